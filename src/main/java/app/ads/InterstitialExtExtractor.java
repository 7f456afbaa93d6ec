/*
 * Casts the first row element to UnifiedInterstitialAD and returns its getExt value. The owner and
 * the context go unused.
 */
package app.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.ArrayList;

public final class InterstitialExtExtractor implements ResultExtractor {
    public final GdtHolder owner;

    public InterstitialExtExtractor(final GdtHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(final ArrayList row, final ExtractContext ctx) {
        final UnifiedInterstitialAD ad = (UnifiedInterstitialAD) row.get(0);
        return ad.getExt();
    }
}
