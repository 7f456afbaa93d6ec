/*
 * Builds a JSON snapshot of session, app and device state for reporting. collectDeviceData adds
 * fields to a copy of the caller's object. Session identifiers and the app key are always added.
 * The remaining groups are added only when its second flag is set: timezone, SDK version,
 * platform, build, package, permission-gated, network, traffic, memory and extra-data fields. Each
 * group sits in its own try, so a failure drops only that group. collectPayload calls
 * collectDeviceData with every group enabled and no SIM details, then appends a value saved in
 * shared preferences when one exists.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    public static final String logTag = StringFog.decrypt("", "");
    public final Context context;
    public final SessionInfo sessionInfo;
    public final long sessionStart;

    /**
     * The start time is stored as sessionStart and is reported only when positive. The
     * DeviceContext built here is not kept by this class.
     */
    public DeviceInfoCollector(Context context, SessionInfo sessionInfo, long j) {
        this.context = context;
        this.sessionInfo = sessionInfo;
        this.sessionStart = j;
        new DeviceContext(context);
    }

    /**
     * A null input is treated as an empty object. z is written as a boolean field near the end. z2
     * gates everything beyond the identifiers and app key. includeSimInfo adds SIM operator
     * fields, and only when the mobile network is connected.
     */
    public JSONObject collectDeviceData(JSONObject jSONObject, boolean z, boolean z2, boolean includeSimInfo) throws JSONException {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Fields go into the object returned by AdConstants.copyJson, and that object is what gets
        // returned.
        JSONObject d = AdConstants.copyJson(jSONObject, false);
        // primaryId takes precedence, and fallbackId is used only when primaryId is empty. When
        // both are empty, no identifier key is written.
        if (!TextUtils.isEmpty(this.sessionInfo.primaryId)) {
            d.put(StringFog.decrypt("", ""), this.sessionInfo.primaryId);
        } else if (!TextUtils.isEmpty(this.sessionInfo.fallbackId)) {
            d.put(StringFog.decrypt("", ""), this.sessionInfo.fallbackId);
        }
        String str = this.sessionInfo.appKey;
        if (!TextUtils.isEmpty(str)) {
            d.put(StringFog.decrypt("", ""), str);
        }
        if (z2) {
            long j = sessionStart;
            if (j > 0) {
                d.put(StringFog.decrypt("", ""), j);
            }
            d.put(StringFog.decrypt("", ""), sessionInfo.sessionFlags);
            d.put(StringFog.decrypt("", ""), sessionInfo.sessionOptions);
            String decrypt = StringFog.decrypt("", "");
            SessionInfo sessionInfo2 = sessionInfo;
            // sessionId is read while holding the SessionInfo monitor, so the read pairs with any
            // writer that synchronizes on the same object.
            synchronized (sessionInfo2) {
                str = sessionInfo2.sessionId;
            }
            d.put(decrypt, str);
            d.put(StringFog.decrypt("", ""), sessionInfo.userId);
            // The raw offset in milliseconds divided by 3600000.0 gives hours as a double. For
            // example, 19800000 ms becomes 5.5. The raw offset leaves out daylight saving.
            d.put(StringFog.decrypt("", ""),
                    Calendar.getInstance().getTimeZone().getRawOffset() / 3600000.0d);
            d.put(StringFog.decrypt("", ""), IronSourceAdQuality.getSDKVersion());
            String decrypt2 = StringFog.decrypt("", "");
            String str3 = PackageKeys.defaultPlatform;
            // The platform starts as the default. If the first class can be loaded, it becomes the
            // primary value; otherwise, if the second class loads, it becomes the secondary value.
            // The first match wins.
            try {
                Class.forName(StringFog.decrypt("", ""));
                str3 = PackageKeys.primaryPlatform;
            } catch (ClassNotFoundException e) {
                try {
                    Class.forName(StringFog.decrypt("", ""));
                    str3 = PackageKeys.secondaryPlatform;
                } catch (ClassNotFoundException e2) {
                }
            }
            d.put(decrypt2, str3);
            d.put(StringFog.decrypt("", ""), Build.MODEL);
            d.put(StringFog.decrypt("", ""), Build.MANUFACTURER);
            d.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            d.put(StringFog.decrypt("", ""), Build.VERSION.RELEASE);
            Context context2 = this.context;
            String packageTag = PackageKeys.logTag;
            String packageName = context2.getPackageName();
            // Each package field has its own try, so a failed put or lookup skips only that field.
            try {
                d.put(PackageKeys.packageNameKey, packageName);
            } catch (JSONException e) {
                String decrypt3 = StringFog.decrypt("", "");
                AdQualityLogger.logError(packageTag, packageTag, decrypt3, e, null, false);
            }
            PackageManager packageManager = context2.getPackageManager();
            try {
                d.put(PackageKeys.installerKey, packageManager.getInstallerPackageName(packageName));
            } catch (JSONException e) {
                AdQualityLogger.warn(packageTag, StringFog.decrypt("", "") + e.getLocalizedMessage());
            }
            // If the package lookup fails, both version fields are skipped, and the warning
            // includes the package name.
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                d.put(PackageKeys.versionCodeKey, Integer.toString(packageInfo.versionCode));
                d.put(PackageKeys.versionNameKey, packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                StringBuilder builder = new StringBuilder();
                AdUtils.appendParts(builder, "", "", packageName);
                AdQualityLogger.warn(packageTag,
                        builder.append(StringFog.decrypt("", "")).append(e.getLocalizedMessage()).toString());
            } catch (JSONException e) {
                AdQualityLogger.warn(packageTag, StringFog.decrypt("", "") + e.getLocalizedMessage());
            }
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                d.put(PackageKeys.appNameKey, packageManager.getApplicationLabel(applicationInfo).toString());
            } catch (PackageManager.NameNotFoundException e) {
                StringBuilder builder = new StringBuilder();
                AdUtils.appendParts(builder, "", "", packageName);
                AdQualityLogger.warn(packageTag,
                        builder.append(StringFog.decrypt("", "")).append(e.getLocalizedMessage()).toString());
            } catch (JSONException e) {
                AdQualityLogger.warn(packageTag, StringFog.decrypt("", "") + e.getLocalizedMessage());
            }
            Context context3 = this.context;
            try {
                // A result of 0 is PackageManager.PERMISSION_GRANTED, so restricted info is merged
                // only when the permission is held.
                if (context3.checkCallingOrSelfPermission(StringFog.decrypt("", "")) == 0) {
                    AdConstants.mergeJson(d, DeviceKeys.collectRestrictedInfo(context3), false);
                }
            } catch (Throwable th) {
                String deviceTag = DeviceKeys.logTag;
                AdQualityLogger.logError(deviceTag, deviceTag, StringFog.decrypt("", ""), th, null, false);
            }
            Context context4 = this.context;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context4.getSystemService(StringFog.decrypt("", ""));
                TelephonyManager telephonyManager = (TelephonyManager) context4.getSystemService(StringFog.decrypt("", ""));
                // Network type 0 is ConnectivityManager.TYPE_MOBILE. Its state is recorded
                // whenever info exists, but type, operator and country details are added only
                // while it is CONNECTED.
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(0);
                if (networkInfo != null) {
                    d.put(DeviceKeys.networkStateKey, networkInfo.getState());
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        d.put(DeviceKeys.networkTypeKey, networkInfo.getType());
                        d.put(DeviceKeys.networkTypeNameKey, networkInfo.getTypeName());
                        d.put(DeviceKeys.networkSubtypeKey, networkInfo.getSubtype());
                        d.put(DeviceKeys.networkSubtypeNameKey, networkInfo.getSubtypeName());
                        d.put(DeviceKeys.networkOperatorKey, telephonyManager.getNetworkOperator());
                        d.put(DeviceKeys.networkOperatorNameKey, telephonyManager.getNetworkOperatorName());
                        d.put(DeviceKeys.networkCountryIsoKey, telephonyManager.getNetworkCountryIso());
                        if (includeSimInfo) {
                            d.put(DeviceKeys.simOperatorKey, telephonyManager.getSimOperator());
                            d.put(DeviceKeys.simOperatorNameKey, telephonyManager.getSimOperatorName());
                        }
                    }
                }
            } catch (Throwable th) {
                String deviceTag = DeviceKeys.logTag;
                AdQualityLogger.logError(deviceTag, deviceTag, StringFog.decrypt("", ""), th, null, false);
            }
            DeviceKeys.addDeviceInfo(d);
            try {
                // A value of -1 from getTotalRxBytes means unsupported, and then both rate fields
                // are skipped.
                long totalRxBytes = TrafficStats.getTotalRxBytes();
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis1 = System.currentTimeMillis();
                if (totalRxBytes != -1L) {
                    long totalRxBytes1 = TrafficStats.getTotalRxBytes();
                    // The rate is 1000 divided by the elapsed milliseconds, times the bytes
                    // received, which gives bytes per second. For example, 2 ms and 500 bytes give
                    // 0.5 × 500 = 250000.
                    int round = Math.round(1000.0F / (currentTimeMillis1 - currentTimeMillis)
                            * (totalRxBytes1 - totalRxBytes));
                    d.put(DeviceKeys.rxRateKey, round);
                    d.put(DeviceKeys.totalRxBytesKey, totalRxBytes1);
                }
            } catch (Throwable th) {
                String decrypt3 = StringFog.decrypt("", "");
                String deviceTag = DeviceKeys.logTag;
                AdQualityLogger.logError(deviceTag, deviceTag, decrypt3, th, null, false);
            }
            d.put(StringFog.decrypt("", ""), z);
            Context context5 = this.context;
            try {
                ActivityManager activityManager = (ActivityManager) context5.getSystemService(StringFog.decrypt("", ""));
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(info);
                // Memory values are reported in megabytes
                d.put(DeviceKeys.availableMemoryKey, info.availMem / 1048576L);
                // 1048576 bytes are one megabyte. For example, a threshold of 3221225472 bytes is
                // reported as 3072.
                d.put(DeviceKeys.memoryThresholdKey, info.threshold / 1048576L);
                boolean lowMemory = info.lowMemory;
                // The low-memory key is written only when true, so its absence means memory was
                // not low.
                if (lowMemory) {
                    d.put(DeviceKeys.lowMemoryKey, lowMemory);
                }
                d.put(DeviceKeys.totalMemoryKey, info.totalMem / 1048576L);
            } catch (Throwable th) {
                String message = StringFog.decrypt("", "") + th.getLocalizedMessage();
                AdQualityLogger.error(DeviceKeys.logTag, message);
            }
            try {
                d.put(DeviceKeys.extraInfoKey, AdConstants.copyJson(DeviceKeys.buildExtraInfo(), false));
            } catch (JSONException ignored) {
            }
            try {
                // The stored extra data is parsed and two keys are removed. The result is nested
                // only if something remains. A parse failure, including one caused by a null
                // string, is logged and the field is omitted.
                JSONObject jSONObject2 = new JSONObject(this.sessionInfo.extraDataJson);
                jSONObject2.remove(StringFog.decrypt("", ""));
                jSONObject2.remove(StringFog.decrypt("", ""));
                if (jSONObject2.length() > 0) {
                    d.putOpt(StringFog.decrypt("", ""), jSONObject2);
                }
            } catch (Exception e) {
                AdQualityLogger.logError(logTag, logTag, StringFog.decrypt("", ""), e, null, false);
            }
        }
        return d;
    }

    /**
     * Always enables the full device section with SIM details off; z is passed straight through as
     * the boolean field.
     */
    public final JSONObject collectPayload(boolean z) throws JSONException {
        JSONObject collectDeviceData = collectDeviceData(new JSONObject(), z, true, false);
        Context context = this.context;
        try {
            // The saved value is added under a fixed key only when non-empty. A failure reading
            // preferences is logged, and the device data is still returned.
            String string = context.getSharedPreferences(PreferenceKeys.preferencesName, 0).getString(PreferenceKeys.storedValueKey, null);
            if (!TextUtils.isEmpty(string)) {
                collectDeviceData.put(StringFog.decrypt("", ""), string);
                return collectDeviceData;
            }
        } catch (Throwable th) {
            String preferenceTag = PreferenceKeys.logTag;
            AdQualityLogger.logError(preferenceTag, preferenceTag, StringFog.decrypt("", ""), th, null, false);
        }
        return collectDeviceData;
    }
}
