/*
 * Returns the HTTP response held by the TJPlacementData in the first argument; the stored source
 * is only null-checked through getClass, and the context is ignored.
 */
package app.ads;

import com.tapjoy.TJPlacementData;

import java.util.ArrayList;

public final class TapjoyHttpResponseResolver implements ValueExtractor
{

    public final TapjoySource streamIntSource;

    public TapjoyHttpResponseResolver(TapjoySource streamIntSource)
    {
        this.streamIntSource = streamIntSource;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext context)
    {
        TJPlacementData data = (TJPlacementData)args.get(0);
        this.streamIntSource.getClass();
        return data.getHttpResponse();
    }
}
