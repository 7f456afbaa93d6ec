package com.gallarex.booker.view.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.jisuxs.jsrdapp.R

/**
 * A row of stars. When clickable, tapping a star chooses it and its left neighbours, then the
 * bar's own click listener runs with chooseStart set.
 */
class RatingBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    var chooseStart: Float = 0f
        private set
    private val starEmpty: Drawable?
    private val starFill: Drawable?
    private val stars = ArrayList<ImageView>()

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar)
        val clickable = a.getBoolean(R.styleable.RatingBar_clickable, true)
        val starCount = a.getInt(R.styleable.RatingBar_starCount, 5)
        val size = a.getDimensionPixelSize(R.styleable.RatingBar_starImageSize, LayoutParams.WRAP_CONTENT)
        val padding = a.getDimensionPixelSize(R.styleable.RatingBar_starImagePadding, 0)
        starEmpty = a.getDrawable(R.styleable.RatingBar_starEmpty)
        starFill = a.getDrawable(R.styleable.RatingBar_starFill)
        val starNum = a.getInt(R.styleable.RatingBar_starNum, 0)
        a.recycle()
        for (i in 0 until starCount) {
            val star = ImageView(context)
            val params = LayoutParams(size, size)
            if (i > 0) params.marginStart = padding
            star.layoutParams = params
            if (clickable) {
                star.setOnClickListener {
                    setStar(i + 1)
                    performClick()
                }
            }
            stars.add(star)
            addView(star)
        }
        setStar(starNum)
    }

    /**
     * Fills the first num stars and empties the rest.
     */
    fun setStar(num: Int) {
        chooseStart = num.coerceIn(0, stars.size).toFloat()
        for (i in stars.indices) {
            stars[i].setImageDrawable(if (i < num) starFill else starEmpty)
        }
    }
}
