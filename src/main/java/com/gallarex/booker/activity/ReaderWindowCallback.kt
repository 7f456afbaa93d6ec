/*
 * Serves the reading activity in two roles: as its close listener, which finishes the activity,
 * and as its window-insets listener, which passes navigation bar insets to the read layout.
 */
package com.gallarex.booker.activity

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.gallarex.booker.utils.AppUtils
import reader.ReaderCloseListener

class ReaderWindowCallback(
    val activity: BookContentActivity
) : ReaderCloseListener, OnApplyWindowInsetsListener {

    override fun closeActivity() {
        activity.finish()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val stableNavBars = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
        // Each side takes the larger of the current and the visibility-ignoring nav bar inset, so
        // a hidden bar still reserves its space. For example, bottom 0 while hidden and 48 stable
        // gives 48. The top is always 0.
        val safeInsets = Insets.of(
            navBars.left.coerceAtLeast(stableNavBars.left),
            0,
            navBars.right.coerceAtLeast(stableNavBars.right),
            navBars.bottom.coerceAtLeast(stableNavBars.bottom)
        )

        activity.getReadLayout().setInsets(safeInsets)
        AppUtils.logDebug(
            "BookContentActivity",
            "nav bottom: ${navBars.bottom}, stable bottom: ${stableNavBars.bottom}"
        )
        // The insets are returned unchanged rather than consumed.
        return insets
    }
}
