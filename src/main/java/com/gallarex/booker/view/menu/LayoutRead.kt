/*
 * Builds the reader's menu overlay from menu_read, holding the bottom bar, the day/night, catalog,
 * setting and listen buttons, and the turn-page, setting, listen and mark sub-panels. setCallback
 * has to run before most other methods. It stores the activity and host, hands each callback to
 * its sub-panel and wires the buttons through ReadMenuClickListener. Most methods dereference the
 * looked-up views with !!, and toggleNightMode casts contentHost to the activity. toggleNightMode
 * flips the stored night flag, switches theme and background, and re-lays out the page. A
 * main-thread handler drives the delayed hiding of the chapter title, and detaching clears it and
 * unregisters the brightness observer.
 */
package com.gallarex.booker.view.menu

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.Insets
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.data.BackgroundData
import com.gallarex.booker.listen.ListenTimer
import com.gallarex.booker.local.AppPrefs
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.PrefsHelper
import com.jisuxs.jsrdapp.R
import app.helpers.CommonHelpers
import app.util.AppUtils.localizeTextOrEmpty
import app.booker.misc.ResourceLoader
import app.reader.ReaderSettings
import app.reader.ui.BrightnessObserver
import readmenu.ContentHost
import readmenu.ListenCallback
import readmenu.ReadCallback
import app.reader.ui.ReadMenuClickListener
import app.reader.ui.ReaderHost
import app.reader.ui.ReaderRunnable
import app.reader.ui.Recreatable

open class LayoutRead : FrameLayout {
    private var root: RelativeLayout? = null
    private var btnCatalog: View? = null
    private var btnDayNight: View? = null
    private var btnSetting: View? = null
    private var btnListen: View? = null
    @JvmField var bottomBar: LinearLayout? = null
    @JvmField var listen: LayoutListen? = null
    private var nightText: TextView? = null
    private var nightIcon: ImageView? = null
    @JvmField var mark: LayoutMark? = null
    @JvmField var turnPage: LayoutTurnPage? = null
    @JvmField var setting: LayoutSetting? = null
    private var fakeNav: View? = null
    @JvmField var redDot: ImageView? = null
    @JvmField var listenDot: View? = null
    @JvmField var currentChapter: TextView? = null
    private var listenBook: ImageView? = null
    /**
     * Runs hideTitleTask on the main thread; onDetachedFromWindow removes every pending callback
     * from it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by showChapterTitle to run 3000 ms after the latest title change.
     */
    val hideTitleTask = ReaderRunnable(this, 0)

    /**
     * Listens to the system screen-brightness setting; registered in onAttachedToWindow and
     * setCallback, unregistered in onDetachedFromWindow.
     */
    private val brightnessObserver = BrightnessObserver(this, Handler(Looper.getMainLooper()))
    private var listenTimer: ListenTimer = ListenTimer.empty
    private var readCallback: ReadCallback? = null
    private var themeCallback: Recreatable? = null
    private var listenCallback: ListenCallback? = null
    @JvmField var contentHost: ContentHost? = null
    protected var markListener: ReaderHost? = null
    @JvmField var activity: BookContentActivity? = null

    constructor(context: Context) : super(context) {
        ReaderSettings.getInstance()
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ReaderSettings.getInstance()
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleRes
    ) {
        ReaderSettings.getInstance()
        initViews(context)
    }

    /**
     * The lookups return nullable views, but later methods use them with !!, so menu_read must
     * contain every one of these ids.
     */
    fun initViews(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_read, this)
        root = view.findViewById<RelativeLayout?>(R.id.root)
        btnCatalog = view.findViewById<View?>(R.id.btn_catlog)
        btnDayNight = view.findViewById<View?>(R.id.btn_dayNight)
        btnSetting = view.findViewById<View?>(R.id.btnSetting)
        btnListen = view.findViewById<View?>(R.id.btn_listen)
        bottomBar = view.findViewById<LinearLayout?>(R.id.bottomBar)
        nightText = view.findViewById<TextView?>(R.id.night)
        nightIcon = view.findViewById<ImageView?>(R.id.ivNight)
        redDot = view.findViewById<ImageView?>(R.id.redDot)
        listenDot = view.findViewById<View?>(R.id.listenDot)

        setting = view.findViewById<LayoutSetting?>(R.id.setting_theme)
        turnPage = view.findViewById<LayoutTurnPage?>(R.id.setting_chapter)
        listen = view.findViewById<LayoutListen?>(R.id.voice_setting)
        mark = view.findViewById<LayoutMark?>(R.id.markMenu)
        fakeNav = view.findViewById<View?>(R.id.fakeNav)
        currentChapter = view.findViewById<TextView?>(R.id.current_chapter)
        listenBook = view.findViewById<ImageView?>(R.id.listen_book)
    }

    /**
     * True while the menu's show animation runs, before the layout has turned visible.
     */
    fun isShowing(): Boolean {
        // Returns false when layout_bottom is absent or has no animation attached.
        val animation = findViewById<View>(R.id.layout_bottom)?.animation
        return animation != null && animation.hasStarted() && !animation.hasEnded()
    }

    /**
     * 判断当前是否显示听书界面
     */
    fun isListenShowing(): Boolean {
        // Both the listen panel and this whole menu must be visible; a visible panel inside a
        // hidden menu returns false.
        return listen!!.visibility == VISIBLE && getVisibility() == VISIBLE
    }

    fun updateDayNightButton() {
        val isNight = AppPrefs.isNightMode()
        // The label and icon name the mode a tap switches to: in night mode the button offers
        // "day".
        nightText!!.setText(if (isNight) R.string.day else R.string.night)
        nightIcon!!.setImageResource(if (isNight) R.mipmap.ic_menu_day else R.mipmap.ic_menu_night)
    }

    fun showChapterTitle(title: String?) {
        val localizedTitle = title.localizeTextOrEmpty()
        turnPage!!.chapterTitle.setVisibility(GONE)
        turnPage!!.chapterTitle.setText(localizedTitle)
        currentChapter!!.setText(localizedTitle)
        currentChapter!!.setVisibility(VISIBLE)
        // Removing before posting restarts the 3000 ms countdown on every call instead of queueing
        // several hide tasks.
        handler.removeCallbacks(hideTitleTask)
        handler.postDelayed(hideTitleTask, 3000)
    }

    /**
     * Returns the menu to its first level: only the turn-page panel and the bottom bar stay
     * visible.
     */
    fun showMainMenu() {
        turnPage!!.setVisibility(VISIBLE)
        setting!!.setVisibility(GONE)
        listen!!.visibility = GONE
        mark!!.visibility = GONE
        bottomBar!!.visibility = VISIBLE
    }

    fun toggleNightMode() {
        // isNight holds the state before the toggle, so below, !isNight means night mode is being
        // entered.
        val isNight = AppPrefs.isNightMode()
        AppUtils.trackEventWith1("rd_dh_click", "para", if (isNight) "ri_ye" else "ye_ri")
        PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("KEY_IS_NIGHT", !isNight)
        updateDayNightButton()

        // Fails if contentHost is null or is not a BookContentActivity, so setCallback must
        // already have supplied one.
        val act = contentHost as BookContentActivity
        act.hideMenu()
        val dataList = act.getReadLayout().getBackgroundDataList()
        val settings: ReaderSettings? = act.readerSettings
        if (!isNight/*夜间模式*/) {
            // Entering night mode uses theme index 6 and background entry 6; getOrNull skips the
            // background change when the list has fewer than seven entries.
            settings!!.themeIndex = 6
            CommonHelpers.setTvIndex(6)
            settings.updateTextStyle()
            val backgroundBean: BackgroundData? = dataList.getOrNull(6)
            if (backgroundBean != null) {
                act.applyBackground(backgroundBean)
            }
        } else {
            // Leaving night mode restores the theme index saved under readTextDrawableIndex, with
            // 0 when nothing is saved; the same index then selects the background.
            settings!!.themeIndex = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("readTextDrawableIndex", 0)
            CommonHelpers.setTvIndex(settings.themeIndex)
            settings.updateTextStyle()
            // 日间：根据存储的 readTextDrawableIndex 获取背景
            val backgroundIndex: Int =
                PrefsHelper.getInstance(
                    JiSuApplication.instance).prefs.getInt("readTextDrawableIndex",
                    0)
            val backgroundBean: BackgroundData? =
                ReaderSettings.getBackgroundData(
                    backgroundIndex, act
                )
            PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("readTextDrawableIndex",
                0)
            act.applyBackground(backgroundBean)
        }
        // settings cannot be null here, because both branches above already dereferenced it with
        // !!.
        act.getPageRoot().setBackgroundColor(settings.backgroundColor)
        // 重新布局，应用新的背景色和字体颜色
        act.pageLoader?.recalcLayout()
        // 更新 LayoutSetting 的按钮状态
        setting!!.setButtonISNightMode()
        setting!!.setStyleBackground()

        // 显示提示信息
        if (!isNight/*夜间模式*/) {
            AppUtils.showToast(getContext().getString(R.string.enter_night_mode))
        } else {
            AppUtils.showToast(getContext().getString(R.string.exit_night_mode))
        }
    }

    open fun getBackgroundDataList(): List<BackgroundData> {
        // Delegates to the setting panel's list, which is also the list toggleNightMode reads
        // through the activity.
        return setting!!.backgroundDataList
    }

    open fun getCompatSeekBar(): ProgressBar {
        return turnPage!!.compatSeekBar
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val act: BookContentActivity? = activity
        // Registers only when activity is already set; if the view is attached before setCallback,
        // the registration in setCallback covers that case.
        act?.getContentResolver()
            ?.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity?.getContentResolver()?.unregisterContentObserver(brightnessObserver)
        // Clearing the handler drops a pending hideTitleTask, so it cannot run against a detached
        // view.
        handler.removeCallbacksAndMessages(null)
    }

    open fun setBright() {
        // The stored brightness is pushed into the setting panel only when brightness does not
        // follow the system.
        if (!ReaderSettings.isFollowSystem()) {
            setting!!.setBright(ReaderSettings.getScreenBrightness())
        }
    }

    open fun setCallback(
        act: BookContentActivity,
        host: ContentHost?,
        callback: ReadCallback?,
        theme: Recreatable?,
        listen: ListenCallback?,
        mark: ReaderHost?,
    ) {
        this.readCallback = callback
        this.themeCallback = theme
        this.listenCallback = listen
        this.contentHost = host
        this.markListener = mark
        this.activity = act
        // The parameters listen and mark shadow the panel fields, so this.listen and this.mark
        // refer to the panels and the bare names to the callbacks.
        this.listen!!.setActivity(activity)

        // The second argument tells ReadMenuClickListener which of the four buttons was tapped.
        btnCatalog!!.setOnClickListener(ReadMenuClickListener(this, 0))
        btnDayNight!!.setOnClickListener(ReadMenuClickListener(this, 1))
        btnSetting!!.setOnClickListener(ReadMenuClickListener(this, 2))
        listenBook!!.setOnClickListener(ReadMenuClickListener(this, 3))

        updateDayNightButton()
        setting!!.setCallback(activity, theme)
        setting!!.setInternalCallBack(ResourceLoader(this, 20))
        this.mark!!.setListener(mark)
        turnPage!!.setCallback(callback)

        this.listen!!.setCallBack(listen)

        // On Android, setting even a null click listener makes the view clickable, so taps on the
        // navigation-bar spacer are consumed instead of reaching views below.
        fakeNav!!.setOnClickListener(null)
        // Each dot stays visible until its preference flag has been set to true elsewhere.
        redDot!!.visibility = if (PrefsHelper.getInstance(JiSuApplication.instance).prefs
                .getBoolean("KEY_IS_REDDOT_CLICK", false)
        ) GONE else View.VISIBLE
        listenDot!!.visibility = if (PrefsHelper.getInstance(JiSuApplication.instance).prefs
                .getBoolean("isListenDotClick", false)
        ) GONE else View.VISIBLE

        activity?.getContentResolver()
            ?.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver)
    }


    /**
     * The bottom inset becomes the height of fakeNav, and the side insets become padding on root.
     * For example, insets with left 0, right 48 and bottom 126 give fakeNav a height of 126 and
     * root a right padding of 48.
     */
    open fun setInsets(insets: Insets) {
        val layoutParams = fakeNav!!.getLayoutParams()
        val newHeight = insets.bottom

        // 只有底部边距变化时才更新
        if (layoutParams.height != newHeight) {
            layoutParams.height = newHeight
            fakeNav!!.setLayoutParams(layoutParams)
        }

        // 左右按 insets 留白，底部由 fakeNav 占位
        root!!.setPadding(insets.left, 0, insets.right, 0)
    }

    open fun setNaviH(naviHeight: Int) {
        // Adds the navigation height as bottom padding on fakeNav, on top of whatever height
        // setInsets gave it.
        fakeNav!!.setPadding(0, 0, 0, naviHeight)
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}
