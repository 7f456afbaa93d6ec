/*
 * Returns the resourceData field of a VastCompanionScenario given as the first argument; the host
 * is dereferenced first, so a null host throws before the read.
 */
package app.ads;

import com.smaato.sdk.video.vast.model.VastCompanionScenario;

import java.util.ArrayList;

public final class CompanionResourceGetter implements ValueExtractor {

    public final CompanionHolder host;

    public CompanionResourceGetter(CompanionHolder host) {
        this.host = host;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext ctx) {
        CompanionHolder companionWrapper = this.host;
        VastCompanionScenario vastCompanionScenario = (VastCompanionScenario) args.get(0);
        companionWrapper.getClass();
        return vastCompanionScenario.resourceData;
    }
}
