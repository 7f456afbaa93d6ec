/*
 * Returns whatever FairBid.assertStarted() returns, ignoring the arguments and request context.
 * Any exception it throws reaches the caller.
 */
package app.ads;

import com.fyber.FairBid;

import java.util.ArrayList;

public final class StartupAsserter implements ResultExtractor {
    public final FairBidBridge owner;

    public StartupAsserter(FairBidBridge fairBidBridge) {
        this.owner = fairBidBridge;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        FairBidBridge bridge = this.owner;
        bridge.getClass();
        return FairBid.assertStarted();
    }
}
