/*
 * Extractor that returns the body view of the UnifiedNativeAdView taken from the first argument
 * slot.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class BodyViewGetter implements ValueExtractor {
    public final NativeAdHolder owner;

    public BodyViewGetter(NativeAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext context) {
        // getArgument fetches index 0 typed as UnifiedNativeAdView. owner.getClass() only makes a
        // null owner throw NullPointerException before the view is read.
        UnifiedNativeAdView view = (UnifiedNativeAdView)AdUtils.getArgument(list, 0, UnifiedNativeAdView.class);
        owner.getClass();
        return view.getBodyView();
    }
}
