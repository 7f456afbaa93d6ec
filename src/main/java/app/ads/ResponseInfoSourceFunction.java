/*
 * A ResultExtractor that fetches the first argument as a Google mobile ads ResponseInfo through
 * AdUtils.getArg, passing the expected class, and returns the response info of the ad source that
 * loaded.
 */
package app.ads;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

import java.util.ArrayList;

public final class ResponseInfoSourceFunction implements ResultExtractor {
    public final AdSourceOwner owner;

    public ResponseInfoSourceFunction(AdSourceOwner adSourceOwner) {
        this.owner = adSourceOwner;
    }

    @Override
    public final Object invoke(ArrayList arrayList, RequestContext requestContext) {
        AdSourceOwner adSourceOwner = this.owner;
        Class<ResponseInfo> cls = ResponseInfo.class;
        adSourceOwner.getClass();
        return ((ResponseInfo) AdUtils.getArg(arrayList, 0, cls)).getLoadedAdSourceResponseInfo();
    }
}
