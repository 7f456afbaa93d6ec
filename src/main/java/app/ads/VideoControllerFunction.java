/*
 * A ResultExtractor that fetches the first argument as a Google AdView through AdUtils.getArg and
 * returns its video controller; the owner is only null-checked.
 */
package app.ads;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public final class VideoControllerFunction implements ResultExtractor {
    public final NativeAdHolder owner;

    public VideoControllerFunction(NativeAdHolder nativeAdHolder) {
        this.owner = nativeAdHolder;
    }

    @Override
    public final Object invoke(ArrayList arrayList, RequestContext requestContext) {
        this.owner.getClass();
        return ((AdView) AdUtils.getArg(arrayList, 0, AdView.class)).getVideoController();
    }
}
