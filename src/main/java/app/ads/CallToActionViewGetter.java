/*
 * Returns the call-to-action view of the UnifiedNativeAdView at index 0. The argument is fetched
 * through AdUtils.getArgument with the expected class rather than cast directly from the row.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class CallToActionViewGetter implements ResultExtractor {
    public final NativeAdHolder owner;

    public CallToActionViewGetter(final NativeAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(final ArrayList row, final ExtractContext ctx) {
        final Class<UnifiedNativeAdView> clazz = UnifiedNativeAdView.class;
        return ((UnifiedNativeAdView) AdUtils.getArgument(
                row, 0, clazz)).getCallToActionView();
    }
}
