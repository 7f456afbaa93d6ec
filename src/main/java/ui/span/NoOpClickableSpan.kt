package ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A `ClickableSpan` that does nothing */
class NoOpClickableSpan : ClickableSpan() {
    // no-op
    override fun onClick(v: View) {}
    /**
     * Not calling super keeps the default link color and underline off the text.
     */
    override fun updateDrawState(ds: TextPaint) {
        // no-op
    }
}
