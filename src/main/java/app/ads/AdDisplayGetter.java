/*
 * Extracts the display part of an adcom Ad that arrives as the first argument of a ValueExtractor
 * call; the holder field is only null-checked here.
 */
package app.ads;

import java.util.ArrayList;

public final class AdDisplayGetter implements ValueExtractor {
    public final AdHolder adHolder;

    public AdDisplayGetter(AdHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final Object extract(ArrayList arguments, RequestContext extras) {
        com.explorestack.protobuf.adcom.Ad ad = (com.explorestack.protobuf.adcom.Ad) arguments.get(0);
        this.adHolder.getClass();

        return ad.getDisplay();
    }
}
