/*
 * ValueExtractor that fetches argument 0 as a NativeAppInstallAdView through AdUtils.getArg and
 * returns its call-to-action view. The holder is touched only by getClass(), which throws if it is
 * null.
 */
package app.ads;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class NativeAppInstallCtaGetter implements ValueExtractor {
    public final NativeAdHolder delegate;

    public NativeAppInstallCtaGetter(NativeAdHolder nativeAdHolder) {
        this.delegate = nativeAdHolder;
    }

    @Override
    public Object invoke(ArrayList arrayList, RequestContext requestContext) {
        NativeAdHolder nativeAdHolder = this.delegate;
        nativeAdHolder.getClass();
        return ((NativeAppInstallAdView) AdUtils.getArg(arrayList, 0, NativeAppInstallAdView.class)).getCallToActionView();
    }
}
