/*
 * Returns the data carried by the communicator message passed as the first argument. The stored
 * helper is touched only by getClass, which throws when it is null.
 */
package app.ads;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.CommunicatorMessageImpl;

import java.util.ArrayList;

public final class MessageDataExtractor implements ResultExtractor {
    public final AdViewHolder helper;

    public MessageDataExtractor(AdViewHolder helper) {
        this.helper = helper;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext ctx) {
        CommunicatorMessageImpl message = (AppLovinCommunicatorMessage) args.get(0);
        helper.getClass();
        return message.getMessageData();
    }
}
