/*
 * Reserves a fixed horizontal gap of width pixels in text and draws nothing in it.
 */
package ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class FixedWidthSpan(val width: Int) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // no-op
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // fm is left unchanged, so line height comes from the surrounding text.
        return width
    }

}
