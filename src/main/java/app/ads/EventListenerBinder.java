/*
 * Sets the event listener on the notifications object at argument 0 to the listener at argument 1,
 * and returns null.
 */
package app.ads;

import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotificationsInterface;

import java.util.ArrayList;

public final class EventListenerBinder implements ResultExtractor {
    public final SmaatoBridge owner;

    public EventListenerBinder(SmaatoBridge smaatoBridge) {
        this.owner = smaatoBridge;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        EventListenerNotificationsInterface notifications = (EventListenerNotificationsInterface) arrayList.get(0);
        EventListener listener = (EventListener) arrayList.get(1);
        SmaatoBridge bridge = this.owner;
        // A null bridge throws NullPointerException here, before the listener is set; the bridge
        // is not used otherwise.
        bridge.getClass();
        notifications.setEventListener(listener);
        return null;
    }
}
