/*
 * Returns the creative id of the ImpressionData passed first in the argument list. An empty list
 * makes get(0) throw, and a null helper fails at getClass.
 */
package app.ads;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class CreativeIdExtractor2 implements ResultExtractor {
    public final FairBidContext helper;

    public CreativeIdExtractor2(FairBidContext helper) {
        this.helper = helper;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext ctx) {
        ImpressionData impression = (ImpressionData) args.get(0);
        helper.getClass();
        return impression.getCreativeId();
    }
}
