package dispatch

import app.dialog.DialogActionListener
import com.gallarex.booker.activity.MainActivity
import com.gallarex.booker.fragment.MeFragment
import com.gallarex.booker.utils.AppUtils

/**
 * Options of the me tab's language dialog: traditional, Hong Kong, then simplified (the third
 * option). The choice is stored and the main screen opens again on the me tab in that language.
 */
class LanguageListener(val fragment: MeFragment) : DialogActionListener {

    override fun onFirstAction() {
        choose("zh_tw")
    }

    override fun onSecondAction() {
        choose("zh_hk")
    }

    override fun onDefaultAction() {
        choose("zh_cn")
    }

    private fun choose(lang: String) {
        val activity = fragment.activity ?: return
        AppUtils.trackEventWith1("dh_me_click", "yuyan", lang)
        if (lang == AppUtils.language) {
            return
        }
        AppUtils.setLanguage(activity, lang)
        MainActivity.launch(3, activity)
        activity.finish()
    }
}
