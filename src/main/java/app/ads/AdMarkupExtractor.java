/*
 * Returns the markup string of the display ad given as the first argument. The helper field is
 * touched only by getClass, which throws if it is null.
 */
package app.ads;

import java.util.ArrayList;

public final class AdMarkupExtractor implements ResultExtractor {
    public final AdHolder helper;

    public AdMarkupExtractor(AdHolder helper) {
        this.helper = helper;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext ctx) {
        com.explorestack.protobuf.adcom.Ad.Display display = (com.explorestack.protobuf.adcom.Ad.Display) args.get(0);
        helper.getClass();
        return display.getAdm();
    }
}
