/*
 * Inflates the bookmark menu. Once setListener runs, each of its four items gets a
 * MarkMenuClickListener with that host and an action number from 0 to 3. Until then this class
 * sets no click handlers on the items.
 */
package com.gallarex.booker.view.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.reader.ui.MarkMenuClickListener
import app.reader.ui.ReaderHost
import com.jisuxs.jsrdapp.R

/**
 * 书签菜单：刷新目录、书签、详情和反馈，其操作交给阅读页。
 */
open class LayoutMark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var listener: ReaderHost? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.menu_mark, this)
    }

    /**
     * Each call replaces all four click listeners, and a null host is passed on to them as it is.
     */
    open fun setListener(listener: ReaderHost?) {
        this.listener = listener
        // 每项一个动作号，见 MarkMenuClickListener
        findViewById<View>(R.id.menuUpdate)!!.setOnClickListener(MarkMenuClickListener(listener, 0))
        findViewById<View>(R.id.menuAddMark)!!.setOnClickListener(MarkMenuClickListener(listener, 1))
        findViewById<View>(R.id.detail)!!.setOnClickListener(MarkMenuClickListener(listener, 2))
        findViewById<View>(R.id.menuReport)!!.setOnClickListener(MarkMenuClickListener(listener, 3))
    }
}
