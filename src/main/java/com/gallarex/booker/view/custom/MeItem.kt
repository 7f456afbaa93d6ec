package com.gallarex.booker.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jisuxs.jsrdapp.R

/**
 * One row of the me tab and the settings: a title on the left, a description and an icon on the
 * right. The title and description come from the text and desc attributes.
 */
class MeItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val tvTitle: TextView
    private val tvDesc: TextView
    private val ivRight: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.item_me, this, true)
        tvTitle = findViewById<TextView>(R.id.tv_title)!!
        tvDesc = findViewById<TextView>(R.id.tv_desc)!!
        ivRight = findViewById<ImageView>(R.id.iv_right_arrow)!!
        val a = context.obtainStyledAttributes(attrs, R.styleable.MeItem)
        tvTitle.text = a.getString(R.styleable.MeItem_text)
        tvDesc.text = a.getString(R.styleable.MeItem_desc)
        a.recycle()
    }

    fun setDesc(desc: String?) {
        tvDesc.text = desc
    }

    fun setDesc(res: Int) {
        tvDesc.setText(res)
    }

    fun setRightIcon(res: Int) {
        ivRight.setImageResource(res)
    }

    fun setIvSelected(selected: Boolean) {
        ivRight.isSelected = selected
    }
}
