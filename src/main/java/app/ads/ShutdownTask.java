/*
 * Task that calls scheduleLoad(false) on the handler's session manager and then notifies the
 * optional ShutdownCallback held as the handler's payload.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ShutdownTask extends Task {
    public final ConfigurableHandler holder;

    public ShutdownTask(ConfigurableHandler handler) {
        this.holder = handler;
    }

    @Override
    public final void execute() {
        ConfigurableHandler handler = this.holder;
        String str = AdSessionManager.TAG_SESSION;
        ((AdSessionManager) handler.context).scheduleLoad(false);
        ShutdownCallback callback = (ShutdownCallback) handler.payload;
        if (callback != null) {
            // An Exception from the callback is reported through AdUtils.reportException and not
            // rethrown, so the task still completes; Errors still propagate.
            try {
                callback.onShutdown();
            } catch (Exception e) {
                AdUtils.reportException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false, false, true);
            }
        }
    }
}
