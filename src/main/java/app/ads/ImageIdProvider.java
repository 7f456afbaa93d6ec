/*
 * Returns the SDK resource id R.id.tt_insert_ad_img whatever the arguments are. Its only other
 * effect is a null check on the owning bridge.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.R;

import java.util.ArrayList;

public final class ImageIdProvider implements ResultExtractor {
    public final PangleBridge owner;

    public ImageIdProvider(PangleBridge pangleBridge) {
        this.owner = pangleBridge;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        PangleBridge bridge = this.owner;
        bridge.getClass();
        return R.id.tt_insert_ad_img;
    }
}
