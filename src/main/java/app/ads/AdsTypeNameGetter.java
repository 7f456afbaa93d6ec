/*
 * Returns the ads-type name from an AdRequestParameters passed as the first argument; the owner is
 * only dereferenced so that a null owner throws NullPointerException before the read.
 */
package app.ads;

import io.bidmachine.AdRequestParameters;

import java.util.ArrayList;

public final class AdsTypeNameGetter implements ValueExtractor {

    public final AdHolder owner;

    public AdsTypeNameGetter(AdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext ctx) {
        AdRequestParameters parameters = (AdRequestParameters) args.get(0);
        this.owner.getClass();
        return parameters.getAdsType().getName();
    }
}
