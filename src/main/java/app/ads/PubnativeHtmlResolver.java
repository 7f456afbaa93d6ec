/*
 * Returns the HTML of the AdData in the first argument; the stored source is only null-checked
 * through getClass, and the context is ignored.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

public final class PubnativeHtmlResolver implements ValueExtractor
{

    public final AdParamsHolder providerIntSource;

    public PubnativeHtmlResolver(AdParamsHolder providerIntSource)
    {
        this.providerIntSource = providerIntSource;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext context)
    {
        AdData data = (AdData)args.get(0);
        this.providerIntSource.getClass();
        return data.getHtml();
    }
}
