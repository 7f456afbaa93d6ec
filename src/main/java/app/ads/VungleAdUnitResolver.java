/*
 * Returns the ad unit of the AdPayload in the first argument; the stored source is only
 * null-checked through getClass, and the context is ignored.
 */
package app.ads;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

public final class VungleAdUnitResolver implements ValueExtractor
{

    public final VungleSource unitIntSource;

    public VungleAdUnitResolver(VungleSource unitIntSource)
    {
        this.unitIntSource = unitIntSource;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext context)
    {
        AdPayload payload = (AdPayload)args.get(0);
        this.unitIntSource.getClass();
        return payload.adUnit();
    }
}
