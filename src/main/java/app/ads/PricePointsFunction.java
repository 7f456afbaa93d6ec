/*
 * Extractor that expects a DTBAdResponse at index 0 and a DTBAdSize at index 1 and returns that
 * response's price points for the size; the bridge is unused here.
 */
package app.ads;

import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;

import java.util.ArrayList;

public final class PricePointsFunction implements ResultExtractor {
    public final BidProvider bridge;

    public PricePointsFunction(BidProvider amazonBridge) {
        this.bridge = amazonBridge;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext requestContext) {
        return ((DTBAdResponse) list.get(0)).getPricePoints((DTBAdSize) list.get(1));
    }
}
