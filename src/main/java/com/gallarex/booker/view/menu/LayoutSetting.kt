package com.gallarex.booker.view.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import app.booker.misc.ResourceLoader
import app.reader.ReaderSettings
import app.reader.ui.ProgressSeekBarListener
import app.reader.ui.Recreatable
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.data.BackgroundData
import com.gallarex.booker.utils.AppUtils
import com.jisuxs.jsrdapp.R

/**
 * 样式面板：亮度条和跟随系统亮度，面板的颜色随阅读主题。
 */
open class LayoutSetting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    @JvmField val readerSettings: ReaderSettings = ReaderSettings.getInstance()
    @JvmField val followSystemCheck: CheckBox
    @JvmField var listenState: ResourceLoader? = null
    @JvmField val backgroundDataList = ArrayList<BackgroundData>()
    private val lightLevel: SeekBar
    private val brightLabel: TextView
    private var activity: BookContentActivity? = null
    private var themeCallback: Recreatable? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_setting, this)
        lightLevel = view.findViewById<SeekBar>(R.id.lightLevel)!!
        followSystemCheck = view.findViewById<CheckBox>(R.id.checkbox_system)!!
        brightLabel = view.findViewById<TextView>(R.id.tv1)!!
        lightLevel.max = 100
        lightLevel.progress = ReaderSettings.getScreenBrightness()
        followSystemCheck.isChecked = ReaderSettings.isFollowSystem()
        lightLevel.setOnSeekBarChangeListener(ProgressSeekBarListener(this, 1))
        // 背景 0 到 6，6 是夜间
        for (i in 0 until 7) {
            backgroundDataList.add(ReaderSettings.getBackgroundData(i, context))
        }
    }

    /** The reader the panel works for, once setCallback ran. */
    val callback: BookContentActivity?
        get() = activity

    open fun setCallback(activity: BookContentActivity?, theme: Recreatable?) {
        this.activity = activity
        this.themeCallback = theme
    }

    open fun setInternalCallBack(callback: ResourceLoader) {
        this.listenState = callback
    }

    /**
     * Applies a brightness of 0 to 100 to the reader's window.
     */
    open fun setBright(level: Int) {
        val act = activity ?: return
        AppUtils.setScreenBrightness(level, act, "setting")
    }

    open fun setBrightnessProgress(progress: Int) {
        lightLevel.progress = progress
    }

    /**
     * The labels take the theme's text colour, light in night mode.
     */
    open fun setButtonISNightMode() {
        brightLabel.setTextColor(readerSettings.fontColor)
        followSystemCheck.setTextColor(readerSettings.fontColor)
    }

    open fun setStyleBackground() {
        setBackgroundColor(readerSettings.backgroundColor)
        setButtonISNightMode()
    }
}
