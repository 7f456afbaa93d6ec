/*
 * Works like the install-ad getter, but for NativeContentAdView: argument 0 is read through
 * AdUtils.getArg and its call-to-action view is returned, after getClass() null-checks the holder.
 */
package app.ads;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

public final class NativeContentAdCtaGetter implements ValueExtractor {
    public final NativeAdHolder delegate;

    public NativeContentAdCtaGetter(NativeAdHolder nativeAdHolder) {
        this.delegate = nativeAdHolder;
    }

    @Override
    public Object invoke(ArrayList arrayList, RequestContext requestContext) {
        NativeAdHolder nativeAdHolder = this.delegate;
        nativeAdHolder.getClass();
        return ((NativeContentAdView) AdUtils.getArg(arrayList, 0, NativeContentAdView.class)).getCallToActionView();
    }
}
