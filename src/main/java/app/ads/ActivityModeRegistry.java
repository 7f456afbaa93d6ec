/*
 * Resolves a u2c9 value for an Activity from its fully qualified class name. It checks explicit
 * per-activity entries first, then a map built from remote config, and finally a value derived
 * from the settings' user agent. getConfiguredModes builds that map lazily on its first call and
 * keeps it. All instance methods synchronize on the singleton, so a lookup never sees a half-built
 * cache.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u2c9;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class ActivityModeRegistry {
   public static ActivityModeRegistry instance;
   /**
    * Stays null until the first getConfiguredModes call. After that it is never null: without
    * config it holds an empty map, and later calls don't re-read config.
    */
   public HashMap cachedModes;
   /**
    * Keyed by activity class name; its entries take precedence over configured ones.
    */
   public final HashMap modesByActivity = new HashMap();
   public final Handler mainHandler = new Handler(Looper.getMainLooper());

   public static synchronized ActivityModeRegistry getInstance() {
      if (instance == null) {
         instance = new ActivityModeRegistry();
      }

      return instance;
   }

   public final synchronized HashMap getConfiguredModes() {
      if (this.cachedModes == null) {
         this.cachedModes = new HashMap();
         RemoteConfig config = ConfigManager.getSettings().remoteConfig;
         JSONObject modes = null;
         if (config != null) {
            // The remote object under activityModesKey wins; the config's defaultActivityModes
            // object is used only when that key is absent.
            if ((modes = config.config.optJSONObject(RemoteConfig.activityModesKey)) == null) {
               modes = config.defaultActivityModes;
            }
         }

         if (modes != null) {
            // LinkedHashMap keeps the JSON key order and is still assignable to the HashMap field.
            LinkedHashMap map = new LinkedHashMap();
            Iterator iterator = modes.keys();

            while(iterator.hasNext()) {
               String activityName;
               map.put(activityName = (String)iterator.next(), u2c9.ﾒ(modes.optString(activityName)));
            }

            this.cachedModes = map;
         }
      }

      return this.cachedModes;
   }

   public final synchronized HashMap getModesCopy() {
      return new HashMap(this.modesByActivity);
   }

   public final synchronized u2c9 getModeForActivity(Activity activity) {
      if (activity != null) {
         String name;
         // Each getModesCopy call builds a fresh copy, so the check and the read here copy the map
         // twice.
         if (this.getModesCopy().containsKey(name = activity.getClass().getName())) {
            return (u2c9)this.getModesCopy().get(name);
         }

         if (this.getConfiguredModes().containsKey(name)) {
            return (u2c9)this.getConfiguredModes().get(name);
         }
      }

      // no per-activity entry: fall back to the configured default
      return u2c9.ﾒ(ConfigManager.getSettings().getUserAgent());
   }

   public final synchronized boolean matchesFirstMode(Activity activity) {
      // Compared by reference, so this is true only when the resolved value is the very instance
      // u2c9.ｋ.
      return u2c9.ｋ == this.getModeForActivity(activity);
   }

   public final synchronized boolean matchesSecondMode(Activity activity) {
      return u2c9.ﾇ == this.getModeForActivity(activity);
   }

   static {
      StringFog.decrypt("", "");
      StringFog.decrypt("", "");
      StringFog.decrypt("", "");
      StringFog.decrypt("", "");
   }
}
