/*
 * Returns the video clicks of an AdParams given as the first argument; the owner is dereferenced
 * first, so a null owner throws before the read.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class VideoClicksGetter implements ValueExtractor {

    public final AdParamsHolder owner;

    public VideoClicksGetter(AdParamsHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext ctx) {
        AdParams adParams = (AdParams) args.get(0);
        this.owner.getClass();
        return adParams.getVideoClicks();
    }
}
