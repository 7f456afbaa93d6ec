/*
 * Returns the headline view of the NativeContentAdView fetched from the first argument by
 * AdUtils.argAt with the expected class. The helper only gets a null check.
 */
package app.ads;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

public final class HeadlineViewExtractor implements ResultExtractor {
    public final NativeAdHolder helper;

    public HeadlineViewExtractor(NativeAdHolder helper) {
        this.helper = helper;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext ctx) {
        helper.getClass();
        return ((NativeContentAdView) AdUtils.argAt(args, 0, NativeContentAdView.class)).getHeadlineView();
    }
}
