/*
 * Attaches the InterstitialAdEventListener in argument 1 to the Yandex InterstitialAd in argument
 * 0 and returns null. The elements are cast without checks, so a short list throws
 * IndexOutOfBoundsException and a wrong type throws ClassCastException; the owner only gets a null
 * check.
 */
package app.ads;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import java.util.ArrayList;

public final class YandexInterstitialListenerSetter implements ResultExtractor {
    public final ImpressionHolder owner;

    public YandexInterstitialListenerSetter(ImpressionHolder impressionHolder) {
        this.owner = impressionHolder;
    }

    @Override
    public final Object execute(ArrayList arrayList, RequestContext requestContext) {
        InterstitialAd interstitialAd = (InterstitialAd) arrayList.get(0);
        InterstitialAdEventListener interstitialAdEventListener = (InterstitialAdEventListener) arrayList.get(1);
        this.owner.getClass();
        interstitialAd.setAdEventListener(interstitialAdEventListener);
        return null;
    }
}
