/*
 * Returns the VAST ad tag URI of the Wrapper in the first argument; the getClass call on the
 * stored source throws only if that source is null, and the context is ignored.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Wrapper;

public final class VastAdTagUriResolver implements ValueExtractor
{

    public final AdParamsHolder providerIntSource;

    public VastAdTagUriResolver(AdParamsHolder providerIntSource)
    {
        this.providerIntSource = providerIntSource;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext context)
    {
        Wrapper vastAdWrapper = (Wrapper)args.get(0);
        this.providerIntSource.getClass();
        return vastAdWrapper.getVastAdTagURI();
    }
}
