/*
 * Extractor that casts the first argument to an AdResponse and returns its click URL; a shorter
 * list or another type throws.
 */
package app.ads;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class ClickUrlFunction implements ResultExtractor {
    public final CompanionHolder bridge;

    public ClickUrlFunction(CompanionHolder smaatoBridge) {
        this.bridge = smaatoBridge;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext requestContext) {
        return ((AdResponse) list.get(0)).getClickUrl();
    }
}
