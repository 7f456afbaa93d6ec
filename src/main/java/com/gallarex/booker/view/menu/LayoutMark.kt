package com.gallarex.booker.view.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.reader.ui.ReaderHost

/**
 * 书签菜单，其操作交给阅读页。
 */
open class LayoutMark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var listener: ReaderHost? = null

    open fun setListener(listener: ReaderHost?) {
        this.listener = listener
    }
}
