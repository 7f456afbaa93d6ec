/*
 * Returns the vastScenarioCreativeData field of the VastMediaFileScenario at argument 0. The
 * bridge is only null-checked, and the rest of the list and the request context are ignored.
 */
package app.ads;

import com.smaato.sdk.video.vast.model.VastMediaFileScenario;

import java.util.ArrayList;

public final class CreativeDataGetter implements ResultExtractor {
    public final SmaatoBridge owner;

    public CreativeDataGetter(SmaatoBridge smaatoBridge) {
        this.owner = smaatoBridge;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        SmaatoBridge bridge = this.owner;
        VastMediaFileScenario scenario = (VastMediaFileScenario) arrayList.get(0);
        bridge.getClass();
        return scenario.vastScenarioCreativeData;
    }
}
