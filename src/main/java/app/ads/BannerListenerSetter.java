/*
 * ValueExtractor that attaches a Pangle banner wrapper listener to a BannerExpressView and returns
 * null.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener;
import com.bytedance.sdk.openadsdk.core.bannerexpress.BannerExpressView;

import java.util.ArrayList;

public final class BannerListenerSetter implements ValueExtractor {
    public final PangleContext delegate;

    public BannerListenerSetter(PangleContext pangleContext) {
        this.delegate = pangleContext;
    }

    @Override
    public Object invoke(ArrayList arrayList, RequestContext requestContext) {
        // Expects the view at index 0 and the listener at index 1. A shorter list throws
        // IndexOutOfBoundsException, and wrong types throw ClassCastException.
        BannerExpressView bannerExpressView = (BannerExpressView) arrayList.get(0);
        PAGBannerAdWrapperListener pAGBannerAdWrapperListener = (PAGBannerAdWrapperListener) arrayList.get(1);
        // Throws NullPointerException if delegate is null, before the listener is set.
        this.delegate.getClass();
        bannerExpressView.setExpressInteractionListener(pAGBannerAdWrapperListener);
        return null;
    }
}
