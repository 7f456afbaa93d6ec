/*
 * Retries an ad load for one placement with the context, ad unit, options and extras stored in a
 * LoadRequest, unless the loader has been stopped. A failure is reported three ways. An ErrorTask
 * for the listener goes to TaskExecutor, the root cause's text is recorded under the ad unit, and
 * the full exception goes to AdUtils.reportException.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u628;

import java.util.HashMap;

public final class RetryTask extends Task {
    public final LoadRequest adapter;
    public final String placementId;

    public RetryTask(LoadRequest adapter, String placementId) {
        this.adapter = adapter;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdLoader adLoader = adapter.loader;

        // The stop flag is checked once at the start, so a stop that comes later does not cancel
        // the load.
        if (adLoader.stopped.get()) return;

        AdQualityLogger.debugForced(StringFog.decrypt("", ""), StringFog.decrypt("", "") + placementId);
        try {
            adapter.loader.load(adapter.context, adapter.adUnit, placementId, adapter.options, adapter.extras);
        } catch (Throwable e) {

            //Inform caller
            LoadListener listener = adapter.loader.listener;
            // The listener is optional. The error is handed to TaskExecutor as an ErrorTask rather
            // than being delivered from this call.
            if (listener != null) {
                String placement = placementId;
                u628 errorInfo = u628.ﻐ;
                TaskExecutor.execute(new ErrorTask(listener, placement, errorInfo));
            }

            // This map is keyed by ad unit, not by placement.
            HashMap errors = AdLoader.getErrors(adapter.loader);
            String adUnit = adapter.adUnit;

            // remember the root cause for this ad unit
            Throwable cause;
            // Follows getCause to the innermost throwable. For example, a RuntimeException
            // wrapping an IOException records the IOException's toString, and a later failure for
            // the same ad unit overwrites the entry.
            for (cause = e; cause.getCause() != null; cause = cause.getCause()) {
            }
            errors.put(adUnit, cause.toString());

            // The outer exception e is reported here, not the root cause that was stored above.
            AdUtils.reportException(StringFog.decrypt("", ""), StringFog.decrypt("", "") + placementId, e, true, true, true);
        }
    }
}
