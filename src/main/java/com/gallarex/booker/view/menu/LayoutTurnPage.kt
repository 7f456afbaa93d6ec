package com.gallarex.booker.view.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import app.reader.ui.PageTurnClickListener
import app.reader.ui.ProgressSeekBarListener
import com.jisuxs.jsrdapp.R
import readmenu.ReadCallback

/**
 * 翻页菜单：上一章、下一章和章节进度条（进度是章节的序号）。
 */
open class LayoutTurnPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    @JvmField val panel: View
    @JvmField val chapterTitle: TextView
    @JvmField val compatSeekBar: SeekBar
    @JvmField var callback: ReadCallback? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_chapter, this)
        panel = view.findViewById<View>(R.id.layoutBar)!!
        chapterTitle = view.findViewById<TextView>(R.id.tvCurrCha)!!
        compatSeekBar = view.findViewById<SeekBar>(R.id.progressPage)!!
        view.findViewById<View>(R.id.tvPre)!!.setOnClickListener(PageTurnClickListener(this, 0))
        view.findViewById<View>(R.id.tvNext)!!.setOnClickListener(PageTurnClickListener(this, 1))
        compatSeekBar.setOnSeekBarChangeListener(ProgressSeekBarListener(this, 2))
    }

    open fun setCallback(callback: ReadCallback?) {
        this.callback = callback
    }
}
