/*
 * Returns the URL of an AdPayload.CacheableReplacement passed as the first list element, making it
 * reachable through the ValueExtractor interface.
 */
package app.ads;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

public final class CacheableReplacementUrlFunction implements ValueExtractor {
    public final VungleSource owner;

    public CacheableReplacementUrlFunction(VungleSource owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(ArrayList argList, RequestContext requestContext) {
        // An empty list, a different element type or a null element makes this line throw.
        return ((AdPayload.CacheableReplacement) argList.get(0)).getUrl();
    }
}
