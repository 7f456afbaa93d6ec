/*
 * A ResultExtractor that casts the first argument to a Smaato AdPresenter and returns its creative
 * ID; the owner is held but not read here.
 */
package app.ads;

import com.smaato.sdk.core.ad.AdPresenter;

import java.util.ArrayList;

public final class CreativeIdFunction implements ResultExtractor {
    public final SmaatoSource owner;

    public CreativeIdFunction(SmaatoSource smaatoSource) {
        this.owner = smaatoSource;
    }

    @Override
    public final Object invoke(ArrayList arrayList, RequestContext requestContext) {
        return ((AdPresenter) arrayList.get(0)).getCreativeId();
    }
}
