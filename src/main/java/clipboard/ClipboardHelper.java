/*
 * Reads the first item of the primary clip as text through the application context. A missing
 * clipboard service, a missing clip, a clip with no items, or null text each give "".
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.gallarex.booker.JiSuApplication;

/**
 * Reads the primary clip as text; "" when the clipboard is empty.
 */
public final class ClipboardHelper {
    public static String getText() {
        ClipboardManager manager = (ClipboardManager) JiSuApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns non-text items, such as a URI or an intent, into text.
        CharSequence text = clip.getItemAt(0).coerceToText(JiSuApplication.instance);
        return text == null ? "" : text.toString();
    }
}
