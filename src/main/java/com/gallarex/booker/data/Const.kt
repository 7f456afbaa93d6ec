package com.gallarex.booker.data

import com.gallarex.booker.JiSuApplication
import com.jisuxs.jsrdapp.R

object Const {
    // The most books the shelf holds ("add to shelf" is refused past it).
    @JvmStatic
    val MAX_SELF_BOOK = 100

    // The app's TradPlus ad unit ids, kept in the string resources.
    object TradPlus {
        @JvmStatic
        val inter_id: String
            get() = JiSuApplication.getResString(R.string.inter_id)

        @JvmStatic
        val inter_id_turn_page: String
            get() = JiSuApplication.getResString(R.string.inter_id_turn_page)

        @JvmStatic
        fun appId(): String = JiSuApplication.getResString(R.string.app_id)

        @JvmStatic
        fun bannerId(): String = JiSuApplication.getResString(R.string.banner_id)
    }
}
