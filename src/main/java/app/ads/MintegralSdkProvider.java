/*
 * ValueExtractor that ignores its arguments and context and returns the SDK instance from
 * MIntegralSDKFactory.
 */
package app.ads;

import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.ArrayList;

public final class MintegralSdkProvider implements ValueExtractor {

    public final CampaignProvider sdkHolder;

    public MintegralSdkProvider(CampaignProvider sdkHolder) {
        this.sdkHolder = sdkHolder;
    }

    @Override
    public final Object extract(ArrayList list, RequestContext context) {
        // Throws NullPointerException if sdkHolder is null.
        this.sdkHolder.getClass();

        return MIntegralSDKFactory.getMIntegralSDK();
    }
}
