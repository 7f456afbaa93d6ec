/*
 * Reports a value for a tracked asset. run builds a JSON object with the asset's identifier, a
 * fixed type, the key and, for flagged assets, a flag. It then looks up a command handler through
 * the tracker's primary view handle. Finally it passes the report, the asset's view, that handler
 * and the payload to the tracker's onViewRequest.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.Reference;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportTask3 extends Task {
    public final String key;
    public final TrackedAsset owner;
    public final Object payload;

    public ReportTask3(TrackedAsset owner, String key, Object payload) {
        this.owner = owner;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final void run() {
        JSONException exception;
        TrackedAsset asset = this.owner;
        JSONObject report = new JSONObject();
        try {
            report.put(ReportKeys.KEY_ID, asset.identifier);
            report.put(ReportKeys.KEY_TYPE, StringFog.decrypt("", ""));
            report.put(ReportKeys.KEY_VALUE, this.key);
            if (asset.flagged) {
                report.put(ReportKeys.KEY_FLAG, true);
            }

        } catch (JSONException e) {
            // A failed put is logged, and the report is still sent with whatever fields were added
            // before the failure.
            exception = e;
            AdQualityLogger.error(StringFog.decrypt("", ""), StringFog.decrypt("", "") + exception.getLocalizedMessage());
        }
        AbstractWebViewTracker tracker = asset.trackerHolder.tracker;

        CommandHandler2 dispatcher = null;
        ViewHandle primary = tracker.primaryTracker;
        // The handler is null when there is no primary tracker, no reference, or the reference has
        // been cleared, and onViewRequest still runs with that null handler.
        if (primary != null) {
            Reference handlerRef = primary.viewRef.handlerRef;
            if (handlerRef != null) {
                dispatcher = (CommandHandler2) handlerRef.get();
            }
        }
        tracker.onViewRequest(report, asset.view, dispatcher, this.payload);
    }
}
