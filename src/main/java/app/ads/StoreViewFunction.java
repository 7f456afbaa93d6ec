/*
 * A ResultExtractor that fetches the first argument as a UnifiedNativeAdView through
 * AdUtils.getArg and returns that view's store view; the holder is only dereferenced, so a null
 * owner fails first.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class StoreViewFunction implements ResultExtractor {
    public final NativeAdHolder owner;

    public StoreViewFunction(NativeAdHolder nativeAdHolder) {
        this.owner = nativeAdHolder;
    }

    @Override
    public final Object invoke(ArrayList arrayList, RequestContext requestContext) {
        NativeAdHolder nativeAdHolder = this.owner;
        Class<UnifiedNativeAdView> cls = UnifiedNativeAdView.class;
        nativeAdHolder.getClass();
        return ((UnifiedNativeAdView) AdUtils.getArg(arrayList, 0, cls)).getStoreView();
    }
}
