/*
 * Extractor that returns the video file URL list of the AdParams at index 0 of the argument list.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class VideoUrlsGetter implements ValueExtractor {
    public final AdParamsHolder owner;

    public VideoUrlsGetter(AdParamsHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext context) {
        // Plain list.get and cast: an empty list throws IndexOutOfBoundsException.
        AdParams params = (AdParams)list.get(0);
        owner.getClass();
        return params.getVideoFileUrlsList();
    }
}
