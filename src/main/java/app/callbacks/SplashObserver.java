/*
 * Handles the startup requests chosen by mode: 0 only logs a registration result, 1 copies the
 * server configuration into shared preferences, and any other mode stores an UninsLocal object to
 * disk under CACHE_UNINS. Errors in every mode are only logged, and onComplete and onSubscribe do
 * nothing, so no subscription is kept. Preference writes go through PrefsHelper on the application
 * instance, so other screens can read these keys later without this observer.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.beans.RegisterResult;
import com.gallarex.booker.data.Configs;
import com.gallarex.booker.data.ConfitRoot;
import com.gallarex.booker.data.LevelInfo;
import com.gallarex.booker.data.Shares;
import com.gallarex.booker.data.TtsResource;
import com.gallarex.booker.data.UninsLocal;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ObjectDiskCache;
import com.gallarex.booker.utils.PrefsHelper;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SplashObserver implements Observer {
   public SplashObserver(final int mode) {
      this.mode = mode;
   }

   public void onComplete() {
   }

   /**
    * All three modes only log the message under the same tag; nothing is retried or stored.
    */
   public void onError(final Throwable t) {
      switch (mode) {
         case 0: {
            AppUtils.logError("SplashPresenter", t.getMessage());
            break;
         }
         case 1: {
            AppUtils.logError("SplashPresenter", t.getMessage());
            break;
         }
         default: {
            AppUtils.logError("SplashPresenter", t.getMessage());
         }
      }
   }

   public void onNext(final Object object) {
      switch (mode) {
         case 0: {
            // The registration result is logged and otherwise discarded.
            final RegisterResult registerResult = (RegisterResult) object;
            AppUtils.logDebug("SplashPresenter", "" + registerResult);
            break;
         }
         case 1: {
            final ConfitRoot confitRoot = (ConfitRoot) object;
            AppUtils.logDebug("SplashPresenter", "" + confitRoot);
            // Nothing is written unless both data and share_con are present; the sound and
            // app-info blocks sit inside that check, so a missing share_con skips them too.
            final Configs data = confitRoot.data;
            if (data != null) {
               final Shares shareCon = data.share_con;
               if (shareCon != null) {
                  // Share type 0 stores a fixed built-in store link; any other type stores the url
                  // sent by the server, even if that is null.
                  if (shareCon.type == 0) {
                     PrefsHelper.getInstance(JiSuApplication.instance).putString("KEY_URL_SHARE", "https://play.google.com/store/apps/details?id=com.jisuxs.jsrdapp");
                  }
                  else {
                     final String url = shareCon.url;
                     PrefsHelper.getInstance(JiSuApplication.instance).putString("KEY_URL_SHARE", url);
                  }
                  // The share text is localised before being stored as the share description.
                  final String localizeText = app.util.AppUtils.localizeText(confitRoot.data.share_con.text);
                  PrefsHelper.getInstance(JiSuApplication.instance).putString("KEY_SHARE_DESC", localizeText);
                  final TtsResource soundResV2 = confitRoot.data.sound_res_v2;
                  if (soundResV2 != null) {
                     final String tts = soundResV2.tts;
                     PrefsHelper.getInstance(JiSuApplication.instance).putString("listen_resource_url", tts);
                     final String tts2 = soundResV2.tts_md5;
                     PrefsHelper.getInstance(JiSuApplication.instance).putString("listen_md5", tts2);
                     final boolean ttsOn = soundResV2.tts_on;
                     PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("listen_online_available", ttsOn);
                  }
                  else {
                     // Without sound_res_v2 the checksum is cleared to an empty string and online
                     // listening is still marked available, while the resource url keeps its old
                     // value.
                     PrefsHelper.getInstance(JiSuApplication.instance).putString("listen_md5", "");
                     PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("listen_online_available", true);
                  }
                  // Update fields, the two ad counts, the full config as JSON under AppSync and
                  // SwitchGood are all written only when app_info exists, although the ad counts
                  // and renew_star are read from data itself.
                  final LevelInfo appInfo = confitRoot.data.app_info;
                  if (appInfo != null) {
                     final int verType = appInfo.ver_type;
                     PrefsHelper.getInstance(JiSuApplication.instance).putInt("KEY_UPDATESTATUS", verType);
                     final int verVc = confitRoot.data.app_info.ver_vc;
                     PrefsHelper.getInstance(JiSuApplication.instance).putInt("KEY_CLOULDVC", verVc);
                     final String verInfo = confitRoot.data.app_info.ver_info;
                     PrefsHelper.getInstance(JiSuApplication.instance).putString("KEY_CLOUDCONTENT", verInfo);
                     final String verUrl = confitRoot.data.app_info.ver_url;
                     PrefsHelper.getInstance(JiSuApplication.instance).putString("KEY_CLOUDURL", verUrl);
                     final String appName = confitRoot.data.app_info.app_name;
                     PrefsHelper.getInstance(JiSuApplication.instance).putString("KEY_CLOUD_PACKAGENAME", appName);
                     final int adReaderNum = confitRoot.data.ad_reader_num;
                     PrefsHelper.getInstance(JiSuApplication.instance).putInt("KEY_NATIVEPAGE", adReaderNum);
                     final int adReaderInter = confitRoot.data.ad_reader_inter;
                     PrefsHelper.getInstance(JiSuApplication.instance).putInt("MAX_TURN_PAGE", adReaderInter);
                     final Configs data2 = confitRoot.data;
                     // Gson turns the whole Configs object, share, sound and app info included,
                     // into one JSON string.
                     PrefsHelper.getInstance(JiSuApplication.instance).putString("AppSync", new Gson().toJson((Object)data2));
                     final boolean renewStar = confitRoot.data.renew_star;
                     PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("SwitchGood", renewStar);
                  }
               }
            }
            break;
         }
         default: {
            // The cast assumes any mode other than 0 or 1 receives an UninsLocal.
            final UninsLocal uninsLocal = (UninsLocal) object;
            ObjectDiskCache.getInstance().putObject("CACHE_UNINS", uninsLocal);
         }
      }
   }

   public void onSubscribe(final Disposable disposable) {
   }

   private final int mode;
}
