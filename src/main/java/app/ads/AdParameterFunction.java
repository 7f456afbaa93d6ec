/*
 * Extractor that treats the first argument as a FiveAdInterface and returns its ad parameter; the
 * stored adapter is not used by invoke.
 */
package app.ads;

import com.five_corp.ad.FiveAdInterface;

import java.util.ArrayList;

public final class AdParameterFunction implements ResultExtractor {
    public final FiveAdAdapter format;

    public AdParameterFunction(FiveAdAdapter fiveAdAdapter) {
        this.format = fiveAdAdapter;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext requestContext) {
        return ((FiveAdInterface) list.get(0)).getAdParameter();
    }
}
