/*
 * ValueExtractor that takes a NativeAppInstallAdView from its arguments and returns that view's
 * store view.
 */
package app.ads;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class StoreViewProvider implements ValueExtractor {

    public final NativeAdHolder nativeAdHolder;

    public StoreViewProvider(NativeAdHolder nativeAdHolder) {
        this.nativeAdHolder = nativeAdHolder;
    }

    @Override
    public final Object extract(ArrayList list, RequestContext context) {
        // Throws NullPointerException if the holder is null.
        this.nativeAdHolder.getClass();

        // The view must be argument 0 of the list.
        NativeAppInstallAdView nativeAppInstallAdView = (NativeAppInstallAdView) AdUtils.getArgument(list, 0, NativeAppInstallAdView.class);

        return nativeAppInstallAdView.getStoreView();
    }
}
