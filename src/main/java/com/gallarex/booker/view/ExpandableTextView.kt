package com.gallarex.booker.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import com.jisuxs.jsrdapp.R
import ui.span.ExpandButtonSpan

/**
 * A text that shows its first collapsedLines lines with an expand button at the end of the last
 * one; a tap shows the whole text with a collapse button, and another tap folds it again. A text
 * that fits in collapsedLines is shown as it is, without a button.
 */
class ExpandableTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    constructor(context: Context) : this(context, null)

    // Read by ExpandButtonSpan when it measures and draws the button.
    var buttonBackground: Drawable? = null
    var buttonBackgroundColor = Color.TRANSPARENT
    var buttonCornerRadius = 0f
    var buttonPaddingHorizontal = 4 * resources.displayMetrics.density
    var buttonPaddingVertical = 0f
    var expandCollapseTextColor = context.getColor(R.color.color_00b175)
    var iconPadding = 2 * resources.displayMetrics.density

    var collapsedLines = 3
    var expanded = false
        private set
    private var content: CharSequence = ""

    init {
        setOnClickListener {
            expanded = !expanded
            updateText()
        }
    }

    fun setContent(text: CharSequence?) {
        content = text ?: ""
        expanded = false
        updateText()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The cut depends on the width, so a new width lays the text out again.
        if (w != oldw) {
            post { updateText() }
        }
    }

    private fun updateText() {
        val width = width - compoundPaddingLeft - compoundPaddingRight
        if (width <= 0) {
            text = content
            return
        }
        val full = StaticLayout.Builder.obtain(content, 0, content.length, paint, width).build()
        if (full.lineCount <= collapsedLines) {
            isClickable = false
            text = content
            return
        }
        isClickable = true
        val label = context.getString(if (expanded) R.string.collapse else R.string.expand)
        val span = ExpandButtonSpan(this, label, null, TextPaint(paint))
        val shown = SpannableStringBuilder()
        if (expanded) {
            shown.append(content).append(' ')
        } else {
            // The last shown line keeps as much text as leaves room for "…" and the button.
            val lineStart = full.getLineStart(collapsedLines - 1)
            var end = full.getLineEnd(collapsedLines - 1)
            val room = width - paint.measureText("…") - span.getSize(paint, label, 0, label.length, null)
            while (end > lineStart && (content[end - 1] == '\n' || paint.measureText(content, lineStart, end) > room)) {
                end--
            }
            shown.append(content, 0, end).append('…')
        }
        val start = shown.length
        shown.append(label)
        shown.setSpan(span, start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = shown
    }
}
