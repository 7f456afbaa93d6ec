/*
 * Wraps a FullScreenContentCallback so that each full-screen event is first reported to the
 * NativeAdHolder tracker and then passed on to the wrapped callback. Each of the five event
 * methods reports this forwarder, the stored RequestContext, an event name and any event
 * arguments. It forwards only when the delegate is non-null, so a forwarder without a delegate
 * still records events. getDelegate exposes the wrapped callback through the ProxyTarget
 * interface.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class FullScreenCallbackForwarder extends FullScreenContentCallback implements ProxyTarget {
    public final NativeAdHolder tracker;
    /**
     * May be null; every event method checks it before forwarding.
     */
    public final FullScreenContentCallback delegate;
    public final RequestContext callbackInfo;

    public FullScreenCallbackForwarder(NativeAdHolder tracker, FullScreenContentCallback delegate, RequestContext callbackInfo) {
        this.tracker = tracker;
        this.delegate = delegate;
        this.callbackInfo = callbackInfo;
    }

    @Override
    public final void onAdClicked() {
        // Reporting happens before forwarding, so the tracker sees the event even if the delegate
        // then throws.
        tracker.reportEvent(this, this.callbackInfo, StringFog.decrypt("", ""), new Object[0]);
        FullScreenContentCallback cb = this.delegate;
        if (cb != null) {
            cb.onAdClicked();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        NativeAdHolder owner = this.tracker;
        RequestContext info = this.callbackInfo;
        String ev = StringFog.decrypt("", "");

        owner.reportEvent(this, info, ev, new Object[0]);
        FullScreenContentCallback cb = this.delegate;
        if (cb != null) {
            cb.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        NativeAdHolder owner = this.tracker;
        String ev = StringFog.decrypt("", "");
        // The AdError is the only event argument ever passed to the tracker; the other four events
        // report an empty array.
        Object[] eventArgs = new Object[]{error};
        owner.reportEvent(this, this.callbackInfo, ev, eventArgs);
        FullScreenContentCallback cb = this.delegate;
        if (cb != null) {
            cb.onAdFailedToShowFullScreenContent(error);
        }
    }

    @Override
    public final void onAdImpression() {
        String ev = StringFog.decrypt("", "");
        Object[] eventArgs = new Object[0];
        tracker.reportEvent(this, this.callbackInfo, ev, eventArgs);

        FullScreenContentCallback cb = this.delegate;
        if (cb != null) {
            cb.onAdImpression();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        NativeAdHolder owner = this.tracker;
        RequestContext info = this.callbackInfo;
        String ev = StringFog.decrypt("", "");
        Object[] eventArgs;
        eventArgs = new Object[0];

        owner.reportEvent(this, info, ev, eventArgs);
        FullScreenContentCallback cb = this.delegate;
        if (cb != null) {
            cb.onAdShowedFullScreenContent();
        }
    }

    @Override
    public final Object getDelegate() {
        return this.delegate;
    }
}
