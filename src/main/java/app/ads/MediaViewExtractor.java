/*
 * Returns the media view of the NativeAppInstallAdView obtained from the first argument by
 * AdUtils.argAt with the expected class. The helper gets only a getClass null check.
 */
package app.ads;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class MediaViewExtractor implements ResultExtractor {
    public final NativeAdHolder helper;

    public MediaViewExtractor(NativeAdHolder helper) {
        this.helper = helper;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext ctx) {
        helper.getClass();
        return ((NativeAppInstallAdView) AdUtils.argAt(args, 0, NativeAppInstallAdView.class)).getMediaView();
    }
}
