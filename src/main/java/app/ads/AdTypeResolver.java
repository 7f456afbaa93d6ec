/*
 * Maps an ad type name in the first argument to an AdType constant in two steps: the string's hash
 * code plus an equals check pick an index, then the index picks the constant. The context argument
 * and the stored source play no part in the result.
 */
package app.ads;

import com.fyber.fairbid.internal.Constants;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class AdTypeResolver implements ValueExtractor
{

    public final FairBidContext groupIntSource;

    public AdTypeResolver(FairBidContext groupIntSource)
    {
        this.groupIntSource = groupIntSource;
    }

    // maps an ad type name to the matching FairBid ad type, or null if unknown
    @Override
    public final Object extract(ArrayList args, RequestContext context)
    {
        FairBidContext source = this.groupIntSource;
        int index = 0;
        String value = (String)args.get(0);
        source.getClass();
        // The hash narrows the match and equals confirms it; a hash hit with a different string,
        // or any hash outside the four checked, sets index to -1. A null or missing first argument
        // throws here.
        int hashCode = value.hashCode();
        if (hashCode != -1372958932)
        {
            if (hashCode != 433141802)
            {
                if (hashCode != 543046670)
                {
                    if (hashCode == 1951953708 && value.equals(StringFog.decrypt("", "")))
                    {
                        index = 1;
                    } else {
                        index = -1;
                    }
                } else if (value.equals(StringFog.decrypt("", ""))) {
                    index = 3;
                } else {
                    index = -1;
                }
            } else if (!value.equals(StringFog.decrypt("", ""))) {
                index = -1;
            }
        } else if (value.equals(StringFog.decrypt("", ""))) {
            index = 2;
        } else {
            index = -1;
        }

        // Index 0 gives UNKNOWN, 1 BANNER, 2 INTERSTITIAL, 3 REWARDED and -1 null. So the string
        // matched under hash 433141802 resolves to UNKNOWN, while an unrecognised string returns
        // null.
        if (index != 0)
        {
            if (index != 1)
            {
                if (index != 2)
                {
                    if (index != 3)
                    {
                        return null;
                    }

                    return Constants.AdType.REWARDED;
                }

                return Constants.AdType.INTERSTITIAL;
            } else {
                return Constants.AdType.BANNER;
            }
        } else {
            return Constants.AdType.UNKNOWN;
        }
    }
}
