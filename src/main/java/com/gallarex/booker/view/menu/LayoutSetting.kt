/*
 * Builds the reading style panel from menu_setting and fills each control from ReaderSettings or
 * the preferences file. Every control gets a ReaderSettingClickListener with its own action
 * number, except the brightness bar, which gets a ProgressSeekBarListener. The seven backgrounds
 * are loaded into a horizontal list, and its adapter marks the stored index. setCallback hands
 * over the reader, which setBright and selectTheme need and skip when it is absent.
 */
package com.gallarex.booker.view.menu

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booker.misc.ResourceLoader
import app.reader.ReaderSettings
import app.reader.ui.ProgressSeekBarListener
import app.reader.ui.ReaderSettingClickListener
import app.reader.ui.Recreatable
import app.helpers.CommonHelpers
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.adapter.read.ReadBackgroundAdapter
import com.gallarex.booker.data.BackgroundData
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.PrefsHelper
import com.jisuxs.jsrdapp.R

/**
 * 样式面板：亮度和跟随系统，字号、行距、加粗、主题 0 到 3，音量键翻页、导航栏和刘海屏；
 * 面板的颜色随阅读主题。
 */
open class LayoutSetting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    @JvmField val readerSettings: ReaderSettings = ReaderSettings.getInstance()
    /**
     * The same object as readerSettings, exposed under a second name.
     */
    @JvmField val settings: ReaderSettings = readerSettings
    @JvmField val followSystemCheck: CheckBox
    @JvmField val autoBrightnessBox: CheckBox
    @JvmField val brightnessSeekBar: SeekBar
    @JvmField val fontSizeText: TextView
    @JvmField val lineSpacingText: TextView
    @JvmField val boldBox: CheckBox
    @JvmField val volumeKeyBox: CheckBox
    @JvmField val navBarBox: CheckBox
    @JvmField val notchBox: CheckBox
    @JvmField var listenState: ResourceLoader? = null
    @JvmField val backgroundDataList = ArrayList<BackgroundData>()
    @JvmField val backgroundAdapter = ReadBackgroundAdapter(this)
    /** 阅读页，setCallback 之后才有。 */
    @JvmField var host: Activity? = null
    /**
     * setCallback sets this, host and activity to the same reader; all three stay null until then.
     */
    @JvmField var context: Activity? = null
    private val lightLevel: SeekBar
    private val brightLabel: TextView
    private var activity: BookContentActivity? = null
    private var themeCallback: Recreatable? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_setting, this)
        lightLevel = view.findViewById<SeekBar>(R.id.lightLevel)!!
        // brightnessSeekBar and lightLevel are one view under two names, and autoBrightnessBox and
        // followSystemCheck are another.
        brightnessSeekBar = lightLevel
        followSystemCheck = view.findViewById<CheckBox>(R.id.checkbox_system)!!
        autoBrightnessBox = followSystemCheck
        brightLabel = view.findViewById<TextView>(R.id.tv1)!!
        fontSizeText = view.findViewById<TextView>(R.id.fontSize)!!
        lineSpacingText = view.findViewById<TextView>(R.id.lineSpace)!!
        boldBox = view.findViewById<CheckBox>(R.id.fontBold)!!
        volumeKeyBox = view.findViewById<CheckBox>(R.id.tv_volume_turn)!!
        navBarBox = view.findViewById<CheckBox>(R.id.hide_nav)!!
        notchBox = view.findViewById<CheckBox>(R.id.liuhai_full)!!
        // The bar runs 0 to 100, the same range that setBright applies to the window.
        lightLevel.max = 100
        lightLevel.progress = ReaderSettings.getScreenBrightness()
        followSystemCheck.isChecked = ReaderSettings.isFollowSystem()
        lightLevel.setOnSeekBarChangeListener(ProgressSeekBarListener(this, 1))
        fontSizeText.text = readerSettings.wordsSize.toString()
        // Shows one decimal in the default locale's format, for example 1.25 becomes 1.3.
        lineSpacingText.text = String.format("%.1f", readerSettings.lineSpacing)
        boldBox.isChecked = readerSettings.bold
        volumeKeyBox.isChecked = readerSettings.canVoiceKeyTurn
        val prefs = PrefsHelper.getInstance(JiSuApplication.instance).prefs
        // When the keys are absent, the navigation bar is shown and the notch option starts
        // unchecked.
        navBarBox.isChecked = prefs.getBoolean("IS_SHOW_NAVI", true)
        notchBox.isChecked = prefs.getBoolean("IS_SUPPORT_LIUHAI", false)
        // 每个控件一个动作号，见 ReaderSettingClickListener
        followSystemCheck.setOnClickListener(ReaderSettingClickListener(this, 1))
        // The numbers do not follow screen order: font size uses 0 and 4, and line spacing uses 2
        // and 3.
        view.findViewById<TextView>(R.id.remove_fontsize)!!.setOnClickListener(ReaderSettingClickListener(this, 0))
        view.findViewById<TextView>(R.id.add_fontsize)!!.setOnClickListener(ReaderSettingClickListener(this, 4))
        view.findViewById<TextView>(R.id.remove_linespace)!!.setOnClickListener(ReaderSettingClickListener(this, 2))
        view.findViewById<TextView>(R.id.add_linespace)!!.setOnClickListener(ReaderSettingClickListener(this, 3))
        boldBox.setOnClickListener(ReaderSettingClickListener(this, 5))
        volumeKeyBox.setOnClickListener(ReaderSettingClickListener(this, 6))
        navBarBox.setOnClickListener(ReaderSettingClickListener(this, 7))
        notchBox.setOnClickListener(ReaderSettingClickListener(this, 8))
        val themes = view.findViewById<ViewGroup>(R.id.themeList)!!
        for (i in 0 until themes.childCount) {
            // Theme child i gets action 9 + i, so the first child gets 9, the second 10, and so
            // on. Every number stays clear of the controls' 0 to 8.
            themes.getChildAt(i).setOnClickListener(ReaderSettingClickListener(this, 9 + i))
        }
        // 背景 0 到 6，6 是夜间
        for (i in 0 until 7) {
            // The list keeps index order, which selectTheme relies on when it takes the entry at
            // the theme index.
            backgroundDataList.add(ReaderSettings.getBackgroundData(i, context))
        }
        backgroundAdapter.backgrounds = backgroundDataList
        // The adapter marks the index that selectTheme stores through CommonHelpers.setTvIndex.
        backgroundAdapter.selected = CommonHelpers.getTvIndex()
        val backgroundRecycler = view.findViewById<RecyclerView>(R.id.backgroundRecycler)!!
        backgroundRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        backgroundRecycler.adapter = backgroundAdapter
    }

    /** The reader the panel works for, once setCallback ran. */
    val callback: BookContentActivity?
        get() = activity

    open fun setCallback(activity: BookContentActivity?, theme: Recreatable?) {
        this.activity = activity
        this.host = activity
        this.context = activity
        this.themeCallback = theme
    }

    open fun setInternalCallBack(callback: ResourceLoader) {
        this.listenState = callback
    }

    /**
     * Applies a brightness of 0 to 100 to the reader's window.
     */
    open fun setBright(level: Int) {
        // Without a reader the call returns at once and the window keeps its brightness.
        val act = activity ?: return
        AppUtils.setScreenBrightness(level, act, "setting")
    }

    /**
     * The window follows the system brightness again.
     */
    open fun setBright() {
        val act = activity ?: return
        // The same call as setBright(level), but with a fixed level and the tag "system"; before
        // setCallback it does nothing.
        AppUtils.setScreenBrightness(-100, act, "system")
    }

    open fun setBrightnessProgress(progress: Int) {
        // Setting progress in code also reaches the bar's change listener, with fromUser false.
        lightLevel.progress = progress
    }

    /**
     * Theme 0 to 3: stored as the day theme and its background, and taken by the settings.
     */
    open fun selectTheme(index: Int) {
        // The index goes first to the preferences file, then to CommonHelpers, then to the
        // settings object, and only then is the text style rebuilt.
        PrefsHelper.getInstance(JiSuApplication.instance).putInt("readTextDrawableIndex", index)
        CommonHelpers.setTvIndex(index)
        readerSettings.themeIndex = index
        readerSettings.updateTextStyle()
        // getOrNull passes null for an index outside 0 to 6. When no reader is set nothing runs
        // here, but the index has already been stored.
        activity?.applyBackground(backgroundDataList.getOrNull(index))
    }

    /**
     * The labels take the theme's text colour, light in night mode.
     */
    open fun setButtonISNightMode() {
        // Both labels take the same colour from the current theme, so they follow any change that
        // updateTextStyle made.
        brightLabel.setTextColor(readerSettings.fontColor)
        followSystemCheck.setTextColor(readerSettings.fontColor)
    }

    open fun setStyleBackground() {
        // The background is set first and then the labels, so the whole panel takes its colours
        // from readerSettings at the time of the call.
        setBackgroundColor(readerSettings.backgroundColor)
        setButtonISNightMode()
    }
}
