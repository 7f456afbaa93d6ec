/*
 * Replaces a range of text with a button-like pill that holds a label and an optional icon, styled
 * from the owning ExpandableTextView. getSize measures the width, stores it in buttonWidth and
 * widens the font metrics by the vertical padding. The framework calls getSize before draw, and
 * draw uses the stored width to size the background.
 */
package ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.style.ReplacementSpan

import com.gallarex.booker.view.ExpandableTextView

class ExpandButtonSpan(
    val view: ExpandableTextView,
    val text: String,
    val icon: Drawable?,
    val textPaint: TextPaint
) : ReplacementSpan() {
    /**
     * Set by getSize and read by draw. It stays 0 until the span has been measured.
     */
    var buttonWidth = 0
    override fun draw(
        canvas: Canvas, sequence: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val background = view.buttonBackground
        if (background != null) {
            // A background drawable takes priority. Otherwise a rounded rect is drawn with the
            // shared paint's color changed for the call and then restored.
            background.setBounds(x.toInt(), top, (x + buttonWidth).toInt(), bottom)
            background.draw(canvas)
        } else {
            val buttonRect = RectF(x, top.toFloat(), x + buttonWidth, bottom.toFloat())
            val originalColor = paint.color
            paint.color = view.buttonBackgroundColor
            canvas.drawRoundRect(
                buttonRect,
                view.buttonCornerRadius,
                view.buttonCornerRadius,
                paint
            )
            // Restore original color
            paint.color = originalColor
        }
        textPaint.color = view.expandCollapseTextColor
        val startX = x + view.buttonPaddingHorizontal
        canvas.drawText(text, startX, y.toFloat(), textPaint)
        icon?.let {
            // With an empty label, the icon starts right after the left padding and no iconPadding
            // is added.
            val textWidth = if (text.isEmpty()) 0f else textPaint.measureText(text)
            val iconStartX =
                startX + textWidth + if (text.isNotEmpty()) view.iconPadding else 0f
            // Centers the icon vertically: top 0, bottom 60 and a 24px icon give iconTop 18.
            val iconTop = top + (bottom - top - it.intrinsicHeight) / 2
            it.setBounds(iconStartX.toInt(), iconTop, (iconStartX + it.intrinsicWidth).toInt(), iconTop + it.intrinsicHeight)
            it.draw(canvas)
        }
    }

    override fun getSize(
        paint: Paint, sequence: CharSequence?, start: Int, end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        val textWidth = textPaint.measureText(text)
        // Get actual icon width
        val iconWidth = icon?.intrinsicWidth ?: 0
        // Spacing between text and icon
        val iconSpacing = if (icon != null && text.isNotEmpty()) view.iconPadding else 0f
        // Width is both paddings plus the text, the spacing and the icon. A padding of 12, a 50px
        // text, 4 spacing and a 24px icon give 102, with any fraction truncated.
        buttonWidth = (view.buttonPaddingHorizontal * 2 + textWidth + iconSpacing + iconWidth).toInt()
        fmi?.let {
            val originalMetrics = textPaint.fontMetricsInt
            val paddingTopBottom = view.buttonPaddingVertical.toInt()
            val originalAscent = originalMetrics.ascent
            // Ascent is negative, so subtracting the padding moves it up. top and bottom are set
            // to match, so the line grows by the padding on both sides.
            it.ascent = originalAscent - paddingTopBottom
            it.top = it.ascent
            val originalDescent = originalMetrics.descent
            it.descent = originalDescent + paddingTopBottom
            it.bottom = it.descent
        }
        return buttonWidth
    }
}
