/*
 * Returns the ad sets of an AdResponse passed as the first call argument, for lookups made through
 * ValueExtractor; an argument of another type throws ClassCastException.
 */
package app.ads;

import com.inmobi.media.ads.network.common.model.AdResponse;

import java.util.ArrayList;

public final class AdSetsMapper implements ValueExtractor {
    public final InMobiSource source;

    public AdSetsMapper(InMobiSource source) {
        this.source = source;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext report) {
        AdResponse data = (AdResponse) args.get(0);
        return data.getAdSets();
    }
}
