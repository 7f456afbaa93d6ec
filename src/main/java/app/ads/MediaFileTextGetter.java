/*
 * ValueExtractor that returns the text of the VAST MediaFile at index 0, after getClass()
 * null-checks the delegate.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.MediaFile;

public final class MediaFileTextGetter implements ValueExtractor {
    public final AdParamsHolder delegate;

    public MediaFileTextGetter(AdParamsHolder adParamsHolder) {
        this.delegate = adParamsHolder;
    }

    @Override
    public Object invoke(ArrayList arrayList, RequestContext requestContext) {
        MediaFile mediaFile = (MediaFile) arrayList.get(0);
        this.delegate.getClass();
        return mediaFile.getText();
    }
}
