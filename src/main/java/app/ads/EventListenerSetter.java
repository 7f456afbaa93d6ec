/*
 * Installs a rewarded-ad EventListener on a notifications object given in the arguments, and
 * returns null.
 */
package app.ads;

import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;

import java.util.ArrayList;

public final class EventListenerSetter implements ValueExtractor {

    public final CompanionHolder notifier;

    public EventListenerSetter(CompanionHolder companionHolder) {
        this.notifier = companionHolder;
    }

    @Override // app.ads.ValueExtractor
    public final Object invoke(ArrayList args, RequestContext context) {
        // Argument 0 must be the notifications object and argument 1 the listener; any other type
        // fails the cast.
        RewardedAdEventListenerNotifications rewardedAdEventListenerNotifications = (RewardedAdEventListenerNotifications) args.get(0);
        EventListener eventListener = (EventListener) args.get(1);
        // Throws NullPointerException when the holder is null, before the listener is set.
        this.notifier.getClass();
        rewardedAdEventListenerNotifications.setEventListener(eventListener);
        return null;
    }
}
