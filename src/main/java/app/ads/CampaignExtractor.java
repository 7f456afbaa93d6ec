/*
 * Reads the first argument as a Vungle Advertisement and returns its campaign value; the context
 * argument is never consulted, and the holder only has to be non-null.
 */
package app.ads;

import com.vungle.warren.model.Advertisement;

import java.util.ArrayList;

public final class CampaignExtractor implements ResultExtractor {
    public final AdDownloadOwner source;

    public CampaignExtractor(AdDownloadOwner adDownloadOwner) {
        this.source = adDownloadOwner;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext context) {
        Advertisement advertisement = (Advertisement) args.get(0);
        this.source.getClass();
        return advertisement.getCampaign();
    }
}
