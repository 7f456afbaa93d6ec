package app.booker.widget

import android.content.Intent
import android.widget.TextView
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.listen.ListenService
import com.gallarex.booker.listen.PlayingStateStore
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.PrefsHelper
import com.gallarex.booker.view.menu.LayoutListen
import com.jisuxs.jsrdapp.R
import com.litao.slider.NiftySlider

/**
 * The pace slider: the pace chosen (1 to 15) is shown in the title, kept under speakSpeed and
 * handed to the listening at once. step is the slider's step.
 */
class PaceSliderListener(
    val step: Int,
    val menu: LayoutListen,
    val titleView: TextView
) : NiftySlider.OnValueChangeListener {
    override fun onValueChange(slider: NiftySlider, value: Float, fromUser: Boolean) {
        val pace = Math.round(value / step) * step
        if (pace == menu.pace) return
        menu.pace = pace
        titleView.text = menu.context.getString(R.string.pace_times, pace.toString())
        PrefsHelper.getInstance(JiSuApplication.instance).putInt("speakSpeed", pace)
        AppUtils.trackEventWith1("rd_ts_click", "speed", pace.toString())
        // Only a running listening is told; the next one starts at this pace.
        if (PlayingStateStore.playingState.value == true) {
            val intent = Intent(menu.context, ListenService::class.java).setAction(ListenService.ACTION_CHANGE_SPEED)
            AppUtils.startForegroundServiceCompat(menu.context, intent)
        }
    }
}
