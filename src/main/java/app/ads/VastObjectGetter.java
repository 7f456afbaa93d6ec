package app.ads;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class VastObjectGetter implements ResultExtractor {
    public final SmaatoBridge owner;

    public VastObjectGetter(SmaatoBridge smaatoBridge) {
        this.owner = smaatoBridge;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        AdResponse adResponse = (AdResponse) arrayList.get(0);
        SmaatoBridge bridge = this.owner;
        bridge.getClass();
        return adResponse.getVastObject();
    }
}
