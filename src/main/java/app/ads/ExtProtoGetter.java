/*
 * Returns the ext proto list of the adcom Banner at argument 0. The bridge is only null-checked
 * and the request context is unused.
 */
package app.ads;

import java.util.ArrayList;

public final class ExtProtoGetter implements ResultExtractor {
    public final AdcomBridge owner;

    public ExtProtoGetter(AdcomBridge adcomBridge) {
        this.owner = adcomBridge;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        com.explorestack.protobuf.adcom.Ad.Display.Banner banner = (com.explorestack.protobuf.adcom.Ad.Display.Banner) arrayList.get(0);
        AdcomBridge bridge = this.owner;
        bridge.getClass();
        return banner.getExtProtoList();
    }
}
