/*
 * Runs one load attempt for an ad network entry. It builds a status record for the entry and
 * stores it in the loader's record map under the entry's config key. One of three paths is then
 * chosen from the reported version and the placement's loaded state. A version equal to a fixed
 * value, or an already loaded placement, sends a progress task to the worker. Otherwise, unless a
 * settings flag is set, the version is checked against the config's range; a failing entry is
 * reported and a passing one is scheduled as AdLoadTask4 and added to the pending list.
 */
package app.ads;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u5e6;
import com.ironsource.adqualitysdk.sdk.i.u628;

import app.text.StringBuilders;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdLoadTask3 extends Task {
    public final AdLoader manager;
    public final AdSessionRegistry offer;
    public final String placement;
    public final String details;

    public AdLoadTask3(AdLoader loader, AdSessionRegistry offer, String str, String details) {
        this.manager = loader;
        this.offer = offer;
        this.placement = str;
        this.details = details;
    }

    @Override
    public final void run() throws JSONException {
        JSONObject recordForAdNetwork = AdLoader.buildRecord(this.manager, this.offer);
        recordForAdNetwork.put(StringFog.decrypt("", ""), true);
        // The record goes into the loader's map before any branch runs, so it stays there
        // whichever path is taken below.
        AdLoader.getRecords(this.manager).put(this.offer.config.key, recordForAdNetwork);
        String version = this.offer.settings.getVersion();
        WorkerHolder worker = this.manager.worker;
        // A version equal to this fixed value skips the range check entirely; only a debug line
        // and a progress notification follow.
        if (StringFog.decrypt("", "").equals(version)) {
            AdQualityLogger.debugForced(StringFog.decrypt("", ""), this.offer.config.name + StringFog.decrypt("", ""));
            // The worker may be null; then no progress task is sent, but the branch still finishes
            // normally.
            if (worker != null) {
                String placement = this.placement;
                u5e6 state = u5e6.ﻐ;
                TaskExecutor.submit(new ProgressTask(worker, placement, state));
            }
        } else if (this.manager.isPlacementLoaded(this.placement)) {
            AdQualityLogger.debugForced(StringFog.decrypt("", ""), this.offer.config.name + StringFog.decrypt("", ""));
            if (worker != null) {
                String placement = this.placement;
                u5e6 state = u5e6.ﻐ;
                TaskExecutor.submit(new ProgressTask(worker, placement, state));
            }
            recordForAdNetwork.put(StringFog.decrypt("", ""), true);
        } else {
            this.manager.getClass();
            ConfigSettings cfg = ConfigManager.getSettings();
            JSONObject settingsJson;
            // The settings object is locked only while its JSON config is read, so the read does
            // not overlap other code that locks the same object.
            synchronized (cfg) {
                settingsJson = cfg.config;
            }

            // When the flag named by collectKey is true, the range check is bypassed and the entry
            // goes straight to scheduling.
            if (!settingsJson.optBoolean(cfg.collectKey)) {
                AdLoader loader = this.manager;
                AdSessionRegistry loadRequest = this.offer;
                loader.getClass();
                // Reject versions outside the supported range unless the version is exempt.
                if (!AdLoader.EXEMPT_VERSION.equals(version) && (TextUtils.isEmpty(version) || AdUtils.compareVersions(version, loadRequest.config.minVersion) < 0 || AdUtils.compareVersions(version, loadRequest.config.maxVersion) > 0)) {
                    // A rejected entry has its record field set to false, an error task of a fixed
                    // type goes to the worker, and a report is built from details plus the
                    // version.
                    recordForAdNetwork.put(StringFog.decrypt("", ""), false);
                    if (worker != null) {
                        String placement = this.placement;
                        u628 type = u628.ｋ;
                        TaskExecutor.submit(new ErrorTask(worker, placement, type));
                    }
                    String tag = StringFog.decrypt("", "");
                    StringBuilder message = new StringBuilder();
                    message.append(this.details);
                    AdUtils.appendField(message, "", "", version);
                    AdUtils.report(tag, AdUtils.buildString("", "", message), null, true, true, false);
                    // Only enabled entries trigger the init-failed listener callback; a disabled
                    // entry still gets the report and the false status.
                    if (this.offer.isEnabled()) {
                        AdQualityListener adQualityListener = this.manager.getListener();
                        ISAdQualityInitError AD_NETWORK_VERSION_NOT_SUPPORTED_YET_Error = ISAdQualityInitError.AD_NETWORK_VERSION_NOT_SUPPORTED_YET;
                        StringBuilder sb = new StringBuilder();
                        StringBuilders.appendAll(sb, this.offer.config.name, "", "");
                        adQualityListener.adQualitySdkInitFailed(AD_NETWORK_VERSION_NOT_SUPPORTED_YET_Error, AdUtils.buildString("", "", sb.append(this.offer.settings.getVersion())));
                    }
                    recordForAdNetwork.remove(StringFog.decrypt("", ""));
                    // Returning here skips scheduling, so a rejected entry never joins the pending
                    // list.
                    return;
                }
            }
            // The follow-up task is scheduled first, and the entry is then added to the loader's
            // pending list.
            TaskExecutor.schedule(new AdLoadTask4(this));
            AdLoader.getPending(this.manager).add(this.offer);
        }
        recordForAdNetwork.remove(StringFog.decrypt("", ""));
    }

    @Override
    public final void onFailure(Throwable th) {
        // Receives the error thrown during run; if a worker exists it gets an error task of a
        // different fixed type, and the error is reported with the placement appended.
        WorkerHolder worker = this.manager.worker;
        if (worker != null) {
            String placement = this.placement;
            u628 type = u628.ﺙ;
            TaskExecutor.submit(new ErrorTask(worker, placement, type));
        }
        String tag = StringFog.decrypt("", "");
        String details = StringFog.decrypt("", "") + this.placement;
        AdUtils.report(tag, details, th, true, true, true);
    }
}
