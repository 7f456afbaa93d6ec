/*
 * Builds the profile page: it shows read-time totals, the language, night-mode and sex settings,
 * and a logo, and routes row taps to other screens, dialogs and a share sheet. Read times come
 * from the shared preferences keys KEY_TODAY_TIME and KEY_TOTAL_TIME, and the today counter is
 * reset when AppPrefs reports the day as not yet recorded. That refresh runs on resume and
 * whenever the fragment becomes visible. Toggling night mode writes the preference, swaps the
 * stored text-colour indices and posts a ThemeEvent. The fragment receives that event itself while
 * registered with EventBus between onViewCreated and onDestroyView.
 */
package com.gallarex.booker.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads.SexSelectListener
import app.callbacks.EmptyPresenter
import app.dialog.UpgradeDialog
import events.ThemeEvent
import app.helpers.CommonHelpers
import mvp.BasePresenter
import butterknife.BindView
import butterknife.OnClick
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.activity.BookCacheActivity
import com.gallarex.booker.activity.DeviceMigrationActivity
import com.gallarex.booker.activity.MoreActivity
import com.gallarex.booker.activity.ReportActivity
import com.gallarex.booker.fragment.base.BaseFragment
import com.gallarex.booker.local.AppPrefs
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.PrefsHelper
import com.gallarex.booker.utils.TimeUtils
import com.gallarex.booker.view.custom.MeItem
import com.jisuxs.jsrdapp.R
import dispatch.LanguageListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class MeFragment : BaseFragment<EmptyPresenter>() {

    @BindView(R.id.total_read_time)
    lateinit var totalReadTime: TextView

    @BindView(R.id.today_read_time)
    lateinit var todayReadTime: TextView

    @BindView(R.id.device_migration)
    lateinit var deviceMigration: MeItem

    @BindView(R.id.me_language)
    lateinit var meLanguage: MeItem

    @BindView(R.id.me_night)
    lateinit var meNight: MeItem

    @BindView(R.id.me_sex)
    lateinit var meSex: MeItem

    @BindView(R.id.iv_logo)
    lateinit var ivLogo: ImageView

    /**
     * Returns null, so this page has no presenter logic and all behaviour sits in the fragment.
     */
    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }

    /**
     * Fills every row from current preferences and language state, so the page reflects settings
     * changed elsewhere each time the view is built.
     */
    override fun initView() {
        meNight.setRightIcon(R.drawable.selector_switch)
        meNight.setIvSelected(AppPrefs.isNightMode())
        refreshReadTime()
        //LANGUAGE
        if (AppUtils.isTraditionalChinese()) {
            meLanguage.setDesc(R.string.troditionchinses)
        } else {
            if(AppUtils.isHongKongLanguage()){
                meLanguage.setDesc(R.string.hkchinese)
            }else {
                meLanguage.setDesc(R.string.simplechinese)
            }
        }
        // The logo and the sex row description both follow the same isBoy flag, so they always
        // show the same choice.
        ivLogo.setImageResource(if (isBoy) {
            R.mipmap.ic_boy
        } else {
            R.mipmap.ic_girl
        })
        meSex.setDesc(if (isBoy) {
            R.string.nan_zhujue
        } else {
            R.string.nv_zhujue
        })

        // 获取初始布局参数
        val params = ivLogo.layoutParams as? ViewGroup.MarginLayoutParams
        // 获取原始topMargin
        val originTopMargin = params?.topMargin ?: 0

        // 监听window inset
        ViewCompat.setOnApplyWindowInsetsListener(ivLogo) { v: View, insets: WindowInsetsCompat ->
            val imeInsets =
                insets.getInsets(WindowInsetsCompat.Type.statusBars())

            // 设置顶部topMargin
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            // The margin is the original layout margin plus the status-bar inset. originTopMargin
            // is captured once outside the listener, so repeated inset dispatches replace the
            // margin instead of adding to it again.
            params.topMargin = originTopMargin + imeInsets.top

            v.layoutParams = params

            // Returns the insets unconsumed, so other views still receive them.
            insets
        }
    }



    override fun initData() {
    }

    /**
     * Whole hours win over minutes and the remainder is dropped: 5,400,000 ms gives 1 hour,
     * 7,200,000 ms gives 2 hours, and 90,000 ms gives 1 minute.
     */
    fun formatDuration(millis: Long): String {
        val hours = millis / (1000 * 3600)
        if (hours <= 0) {
            var minutes = millis / (1000 * 60)
            // Any positive or zero time under a minute is shown as 1 minute, so 0 or 30,000 ms
            // both display 1 rather than 0.
            if (minutes < 1) {
                minutes = 1L
            }
            return minutes.toString() + getString(R.string.read_minutes)
        }
        return hours.toString() + getString(R.string.read_hours)
    }

    fun refreshReadTime() {
        // onResume and setUserVisibleHint can call this before the views are bound, so it does
        // nothing until both text views exist.
        if (this::todayReadTime.isInitialized && this::totalReadTime.isInitialized) {
            todayReadTime.text = formatDuration(
                PrefsHelper.getInstance(JiSuApplication.instance).prefs
                    .getLong("KEY_TODAY_TIME", 0)
            )
            totalReadTime.text = formatDuration(
                PrefsHelper.getInstance(JiSuApplication.instance).prefs
                    .getLong("KEY_TOTAL_TIME", 0)
            )
        }
    }

    @OnClick
    fun onClick(v: View) {
        when (v.id) {
            R.id.device_migration -> {
                AppUtils.trackEventWith1("dh_me_click", "para", "qianyi")
                requireActivity().startActivity(Intent(requireActivity(),DeviceMigrationActivity::class.java))
            }
            // Flips the night flag and also swaps the reader text-colour index, with 6 used as the
            // night value.
            R.id.me_night -> {
                val originNight = AppPrefs.isNightMode()
                val newNight = !originNight
                AppUtils.trackEventWith1(
                    "dh_me_click", "para",
                    if (newNight) "ri_ye" else "ye_ri"
                )
                PrefsHelper.getInstance(JiSuApplication.instance)
                    .putBoolean("KEY_IS_NIGHT", newNight)
                meNight.setIvSelected(newNight)
                // When entering night, the current index is kept as the day colour before it is
                // replaced by 6.
                if (newNight) {
                    CommonHelpers.setDayColorIndex(CommonHelpers.getTvIndex())
                    CommonHelpers.setTvIndex(6)
                } else {
                    // When leaving night, the current index is saved only if it is not the night
                    // value 6, so a stale 6 never becomes the remembered day colour.
                    if (CommonHelpers.getTvIndex() != 6) {
                        CommonHelpers.setDayColorIndex(CommonHelpers.getTvIndex())
                    }
                    // Restores the index from the day_color_index preference, which defaults to 0
                    // when it was never stored.
                    CommonHelpers.setTvIndex(
                        PrefsHelper.getInstance(JiSuApplication.instance).prefs
                            .getInt("day_color_index", 0)
                    )
                }
                // Listeners such as updateTheme below react to this event, and this fragment's own
                // switch is re-synced from AppPrefs there.
                EventBus.getDefault().post(ThemeEvent())
            }
            R.id.me_sex -> {
                AppUtils.trackEventWith1("dh_me_click", "para", "male")
                // The static dialog flags are set before the dialog is constructed; multiSelect
                // carries the current boy preference into it.
                UpgradeDialog.selected = false
                UpgradeDialog.multiSelect = AppPrefs.isBoy()
                UpgradeDialog(requireContext(), 1).apply {
                    setOptions(R.string.boyprefer, R.string.girlprefer)
                    setListeners(SexSelectListener(8, this@MeFragment))
                }.show()
            }
            R.id.me_download -> {
                AppUtils.trackEventWith1("dh_me_click", "para", "down")
                requireContext().let {
                    it.startActivity(
                        Intent(
                            it,
                            BookCacheActivity::class.java
                        )
                    )
                }
            }
            R.id.me_feedback -> {
                AppUtils.trackEventWith1("dh_me_click", "para", "feedback")
                requireContext().let {
                    it.startActivity(
                        Intent(
                            it,
                            ReportActivity::class.java
                        ).apply {
                            putExtra("KEY_FEED_BACK", true)
                        }
                    )
                }
            }
            R.id.me_share -> {
                AppUtils.trackEventWith1("dh_me_click", "para", "fenxiang")

                // The share text is an optional server-provided description, falling back to the
                // localized default, followed directly by the share URL preference with no
                // separator.
                val desc = PrefsHelper.getInstance(
                    JiSuApplication.instance
                ).prefs.getString(
                    "KEY_SHARE_DESC",
                    JiSuApplication.getLocalizedString(R.string.me_share_desc)
                )
                val content = desc + PrefsHelper.getInstance(
                    JiSuApplication.instance
                ).prefs.getString(
                    "KEY_URL_SHARE",
                    "https://play.google.com/store/apps/details?id=com.jisuxs.jsrdapp"
                )
                // The chooser uses the full content as its title as well; any failure while
                // launching is only printed, so the tap never crashes the page.
                try {
                    val intent: Intent = Intent()
                    intent.setAction(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_TEXT, content)
                    intent.setType("text/plain")
                    startActivity(Intent.createChooser(intent, content))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.me_language -> {
                AppUtils.trackEventWith1("dh_me_click", "para", "yuyan")
                // This dialog is built with selected set to true and a visible third row, giving
                // the three options traditional, Hong Kong and simplified.
                UpgradeDialog.selected = true
                val upgradeDialog = UpgradeDialog(requireContext(), 1).apply {
                    titleView.setText(R.string.me_read_lan)
                    thirdLayout.visibility = View.VISIBLE
                }
                var traditionalText: String = upgradeDialog.context.getString(R.string.troditionchinses)
                var hongKongText: String = upgradeDialog.context.getString(R.string.hkchinese)
                var simplifiedText : String = upgradeDialog.context.getString(R.string.simplechinese)
                // The option matching the current language is wrapped in the localized selector
                // format string to mark it; the others keep their plain label.
                traditionalText = if(AppUtils.isTraditionalChinese()) String.format(
                        JiSuApplication.getLocalizedString(R.string.selector),
                        traditionalText
                    ) else traditionalText
                hongKongText = if(AppUtils.isHongKongLanguage()) String.format(
                    JiSuApplication.getLocalizedString(R.string.selector),
                    hongKongText
                ) else hongKongText
                // Simplified is marked only when AppUtils.language equals exactly zh_cn.
                simplifiedText = if(("zh_cn" == AppUtils.language)) String.format(
                    JiSuApplication.getLocalizedString(R.string.selector),
                    simplifiedText
                ) else simplifiedText

                upgradeDialog.contentView.setText(traditionalText)
                upgradeDialog.selectorBottom.setText(hongKongText)
                upgradeDialog.thirdOption.setText(simplifiedText)
                upgradeDialog.setListeners(LanguageListener(this))
                upgradeDialog.show()
            }
            R.id.me_more -> {
                AppUtils.trackEventWith1("dh_me_click", "para", "other")
                requireContext().let {
                    it.startActivity(
                        Intent(
                            it,
                            MoreActivity::class.java
                        )
                    )
                }
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard stops a second register call when the view is recreated while the fragment is
        // still registered.
        if (EventBus.getDefault().isRegistered(this)){
            return;
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the registration in onViewCreated, so events stop once the
        // views that updateTheme touches are gone.
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTheme(event: ThemeEvent) {
        meNight.setIvSelected(AppPrefs.isNightMode())
    }


    override fun onResume() {
        super.onResume()
        // On a new day the today counter is zeroed and today's formatted date is stored under
        // KEY_TODAY_IS before the labels are refreshed, so the page never shows yesterday's time
        // as today's.
        if (!AppPrefs.isTodayRecorded()) {
            //大于一天
            PrefsHelper.getInstance(JiSuApplication.instance)
                .putLong("KEY_TODAY_TIME", 0)
            val calendar = Calendar.getInstance()
            val today = TimeUtils.dateFormat.format(calendar.time)
            PrefsHelper.getInstance(JiSuApplication.instance)
                .putString("KEY_TODAY_IS", today)
        }
        refreshReadTime()
    }

    /**
     * Runs the same day-rollover reset as onResume, because in a pager the fragment can become
     * visible without being resumed again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            AppUtils.trackEvent("dh_me_show")
            if (!AppPrefs.isTodayRecorded()) {
                //大于一天
                PrefsHelper.getInstance(JiSuApplication.instance)
                    .putLong("KEY_TODAY_TIME", 0)
                val calendar = Calendar.getInstance()
                val today = TimeUtils.dateFormat.format(calendar.time)
                PrefsHelper.getInstance(JiSuApplication.instance)
                    .putString("KEY_TODAY_IS", today)
            }
            // The night switch may not be bound yet when the hint arrives before view creation.
            if (this::meNight.isInitialized) {
                meNight.setIvSelected(AppPrefs.isNightMode())
            }
            refreshReadTime()
        }
    }
}
