/*
 * Returns a device identifier taken from the platform's secure settings, or, when that lookup
 * yields null, from a random UUID kept in private shared preferences. The first fallback call
 * generates and stores the UUID, and later calls read it back, so the value stays stable across
 * runs until the preferences are cleared.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.UUID;

public abstract class DeviceIdProvider {

    public static final String PREFS_KEY_DEVICE_ID = StringFog.decrypt("", "");

    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), StringFog.decrypt("", ""));
        // Only a null result triggers the fallback; an empty string from settings is returned as
        // is.
        if (deviceId == null) {
            SdkLogger.log(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            // fall back to a random id persisted in shared preferences
            SharedPreferences prefs = context.getSharedPreferences(StringFog.decrypt("", ""), Context.MODE_PRIVATE);
            deviceId = prefs.getString(PREFS_KEY_DEVICE_ID, null);

            // Covers both a missing key and a stored empty value.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                // commit writes synchronously, so the ID is stored before it is returned.
                prefs.edit().putString(PREFS_KEY_DEVICE_ID, deviceId).commit();
            }
        }

        return deviceId;
    }
}
