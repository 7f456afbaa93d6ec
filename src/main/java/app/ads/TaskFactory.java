/*
 * Builds a helper bound to the BidProvider and the current request context. Kind 0 wraps a
 * ThreadPoolExecutor from argument 0 in an ExecutorBinding; any other kind wraps a HashMap from
 * argument 0 in a ufb25.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.i.ufb25;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskFactory implements ResultExtractor {
    public final int kind;
    public final BidProvider owner;

    public TaskFactory(BidProvider bidProvider, int i) {
        this.kind = i;
        this.owner = bidProvider;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        // Every kind other than 0 takes the default branch, so a kind of 1 or 7 both build a
        // ufb25.
        switch (this.kind) {
            case 0:
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) arrayList.get(0);
                BidProvider provider = this.owner;
                provider.getClass();
                return new ExecutorBinding(provider, threadPoolExecutor, requestContext);
            default:
                HashMap hashMap = (HashMap) arrayList.get(0);
                BidProvider provider2 = this.owner;
                provider2.getClass();
                return new ufb25(provider2, hashMap, requestContext);
        }
    }
}
