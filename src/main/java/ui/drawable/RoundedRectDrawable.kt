/*
 * Draws a rounded rectangle with a state-dependent fill color, an optional stroke and an optional
 * blurred drop shadow. The fill and stroke ColorStateLists are turned into paint colors by
 * updateColorsForState when a list is assigned, at construction and on each drawable state change.
 * draw then reads the current bounds and paints the shadow, the fill and the stroke in that order.
 * A corner radius of -1 means fully rounded ends based on the width.
 */
package ui.drawable

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.ColorInt

import app.util.DisplayUtils

class RoundedRectDrawable : Drawable() {
    var fillColor: ColorStateList? = null
        set(value) {
            field = value
            updateColorsForState(state)
        }
    var strokeColor: ColorStateList? = null
        set(value) {
            field = value
            updateColorsForState(state)
        }

    @ColorInt
    var shadowColor = 0
    var strokeWidth = 0f
    var cornerRadius = 0f
    var shadowRadius = 0f

    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    val boundsRect = Rect()
    val boundsF: RectF = RectF()

    init {
        // -1 marks fully rounded ends: draw replaces it with half the bounds width, so 200px wide
        // gives 100px, and stores that value for later draws.
        cornerRadius = -1f
        fillPaint.style = Paint.Style.FILL
        strokePaint.style = Paint.Style.STROKE
        shadowPaint.isAntiAlias = true
        shadowPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        val drawableState = state
        updateColorsForState(drawableState)
    }

    /**
     * The current paint color is the fallback when a list has no entry for the state. Returns true
     * only if a color actually changed, which lets onStateChange ask for a redraw.
     */
    fun updateColorsForState(state: IntArray): Boolean {
        var invalidate = false
        fillColor?.let {
            val currentColor = fillPaint.color
            val newColor = it.getColorForState(state, currentColor)
            if (currentColor != newColor) {
                fillPaint.color = newColor
                invalidate = true
            }
        }

        strokeColor?.let {
            val currentColor = strokePaint.color
            val newColor = it.getColorForState(state, currentColor)
            if (currentColor != newColor) {
                strokePaint.color = newColor
                invalidate = true
            }
        }

        return invalidate
    }

    override fun draw(canvas: Canvas) {
        copyBounds(boundsRect)
        boundsF.set(boundsRect)
        if (cornerRadius == -1f) {
            cornerRadius = boundsF.width() / 2f
        }
        // The radius is capped at half the width, so a cornerRadius of 40 on a 60px-wide rect
        // gives 30.
        val radius = cornerRadius.coerceAtMost(boundsF.width() / 2f)
        // One dp in pixels
        val dp1 = DisplayUtils.roundToPixels(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
        ).toFloat()
        // Draw drop shadow
        if (shadowRadius > 0 && shadowColor != Color.TRANSPARENT) {
            shadowPaint.color = shadowColor

            // The blur is shadowRadius plus 1dp, capped at the corner radius; for example, a
            // shadowRadius of 8, dp1 of 3 and radius of 30 give 11.
            val blurRadius = (shadowRadius + dp1).coerceAtMost(radius)

            shadowPaint.setShadowLayer(
                blurRadius,
                0f, 0f, shadowColor
            )

            // Draw the drop shadow on a rect inset by 1dp, then restore the rect.
            boundsF.inset(dp1, dp1)
            // The shadow shape is 1dp smaller than the bounds, so mostly the blur spreads past the
            // fill. The negative inset that follows restores the full rect for the fill and
            // stroke.
            canvas.drawRoundRect(boundsF, radius, radius, shadowPaint)
            boundsF.inset(-dp1, -dp1)
        }
        // Draw fill
        canvas.drawRoundRect(boundsF, radius, radius, fillPaint)
        // Draw stroke
        if (strokeWidth > 0f) {
            strokePaint.strokeWidth = strokeWidth
            // Android centers a stroke on the path, so half of strokeWidth falls outside boundsF.
            canvas.drawRoundRect(boundsF, radius, radius, strokePaint)
        }
    }


    /**
     * Alpha and color filters are ignored, and getOpacity always reports TRANSLUCENT.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
    }

    override fun isStateful(): Boolean {
        // Stateful when either color list varies by state, so the framework delivers state changes
        // to onStateChange.
        return super.isStateful() || fillColor?.isStateful == true || strokeColor?.isStateful == true
    }

    override fun onStateChange(state: IntArray): Boolean {
        return updateColorsForState(state)
    }
}
