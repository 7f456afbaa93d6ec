/*
 * Task that sends its single payload string, wrapped in a one-element list, through the event
 * sender of the init state reached via the holder's target. That target must be an SdkInitTask.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import events.EventHolder;

import java.util.Collections;

public final class PostEventTask extends Task {
    public final EventHolder holder;
    public final String payload;

    public PostEventTask(EventHolder holder, String payload) {
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void execute() {
        ((SdkInitTask) holder.target).sdkState.eventSender
                .sendEvent(StringFog.decrypt("", ""), Collections.singletonList(payload));
    }
}
