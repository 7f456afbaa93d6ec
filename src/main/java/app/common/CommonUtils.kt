/*
 * Android helpers that convert dp to pixels, turn media-button broadcasts into MediaKeyEvent posts
 * on the default EventBus, and prepare a directory before returning a file path inside it.
 */
package app.common

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.KeyEvent
import app.tts.MediaKeyEvent
import com.gallarex.booker.utils.AppUtils
import java.io.File
import org.greenrobot.eventbus.EventBus

var uiModeService: UiModeManager? = null

/**
 * Scales by the screen density, so 2 dp at density 3 gives 6 px.
 */
fun Context.dpToPx(value: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value,
    resources.displayMetrics
)


//是否时媒体按键
fun handleMediaButton(context: Context?, intent: Intent, from: String?): Boolean {
    val action = intent.action
    if (Intent.ACTION_MEDIA_BUTTON == action) {
        val kEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return false
        val keycode = kEvent.keyCode
        val keyAction = kEvent.action
        AppUtils.logDebug("", "媒体按键：广播action:" + action + " keycode:" + keycode + " action:" + keyAction + " from:" + from + "");
        // Only key-down posts an event, yet key-up still returns true below, so the caller treats
        // both as handled.
        if (keyAction == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(MediaKeyEvent(keycode));
        }
        return true;
    }
    return false;
}

fun ensureFile(locktitle: String, locktitlePre: String): File {
    val direct = File(locktitle)
    // A plain file at the directory path is deleted so mkdirs can make the folder; the returned
    // child file itself is not created.
    if (direct.isFile) direct.delete()
    if (!direct.exists()) {
        direct.mkdirs()
    }
    return File(direct, locktitlePre)
}

fun ensureTempFile(locktitle: String, locktitlePre: String): File {
    val direct = File(locktitle)
    if (direct.isFile) direct.delete()
    if (!direct.exists()) {
        direct.mkdirs()
    }
    val dist = direct
    return File(dist, locktitlePre + ".temp")
}
