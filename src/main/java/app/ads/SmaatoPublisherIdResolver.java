/*
 * Returns the publisher id from the static SmaatoSdk getter, ignoring both the arguments and the
 * context; only a null stored source makes it throw.
 */
package app.ads;

import com.smaato.sdk.core.SmaatoSdk;

import java.util.ArrayList;

public final class SmaatoPublisherIdResolver implements ValueExtractor
{

    public final CompanionHolder reintSource;

    public SmaatoPublisherIdResolver(CompanionHolder reintSource)
    {
        this.reintSource = reintSource;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext context)
    {
        this.reintSource.getClass();
        return SmaatoSdk.getPublisherId();
    }
}
