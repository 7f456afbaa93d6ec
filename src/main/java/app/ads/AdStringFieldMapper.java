/*
 * Reads a named string field from AdData. The first call argument is the AdData and the second is
 * the field name; each is cast, so a mismatched type throws ClassCastException.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

public final class AdStringFieldMapper implements ValueExtractor {
    public final AdParamsHolder source;

    public AdStringFieldMapper(AdParamsHolder source) {
        this.source = source;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext report) {
        AdData data = (AdData) args.get(0);
        // The second argument names the field to read from the AdData.
        String field = (String) args.get(1);
        return data.getStringField(field);
    }
}
