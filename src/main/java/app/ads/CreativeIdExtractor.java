/*
 * Returns the creative id of the Ad at the first position of the given list.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

public final class CreativeIdExtractor implements ValueExtractor {
  public final AdParamsHolder adParams;

  public CreativeIdExtractor(AdParamsHolder adParamsHolder) {
    this.adParams = adParamsHolder;
  }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        // An empty list throws IndexOutOfBoundsException, and a first element that is not an Ad
        // throws ClassCastException.
        Ad ad = (Ad) arrayList.get(0);
        return ad.getCreativeId();
    }
}
