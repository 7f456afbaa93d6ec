/*
 * Attaches a banner event listener: list element 0 must be a BannerView and element 1 its
 * EventListener. It always returns null.
 */
package app.ads;

import com.smaato.sdk.banner.widget.BannerView;

import java.util.ArrayList;

public final class BannerListenerBinder2 implements ResultExtractor {
    public final CompanionHolder target;

    public BannerListenerBinder2(CompanionHolder target) {
        this.target = target;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext callback) {
        BannerView view = (BannerView) list.get(0);
        // A missing or wrongly typed element throws here, before the listener is set.
        BannerView.EventListener listener = (BannerView.EventListener) list.get(1);
        this.target.getClass();
        view.setEventListener(listener);
        return null;
    }
}
