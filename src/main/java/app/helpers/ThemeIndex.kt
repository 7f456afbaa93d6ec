package app.helpers

import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.utils.PrefsHelper

/**
 * The reading theme's index and the day theme kept for leaving night mode.
 */
object CommonHelpers {

    @JvmStatic
    fun setDayColorIndex(index:Int){
        PrefsHelper.getInstance(JiSuApplication.instance).putInt("day_color_index",index)
    }

    /**
     * Returns 0 when no index was saved.
     */
    @JvmStatic
    fun getTvIndex():Int{
         return  PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("TV_INDEX_DRAWABLE",0)
    }

    @JvmStatic
    fun setTvIndex(index:Int){
        PrefsHelper.getInstance(JiSuApplication.instance).putInt("TV_INDEX_DRAWABLE",index)
    }
}
