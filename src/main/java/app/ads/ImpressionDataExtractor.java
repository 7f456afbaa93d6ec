/*
 * Returns the raw data of the Yandex ImpressionData passed as the first argument; the holder is
 * only checked for null through getClass, and the context is ignored.
 */
package app.ads;

import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

public final class ImpressionDataExtractor implements ResultExtractor {
    public final ImpressionHolder source;

    public ImpressionDataExtractor(ImpressionHolder impressionHolder) {
        this.source = impressionHolder;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext context) {
        ImpressionData impressionData = (ImpressionData) args.get(0);
        this.source.getClass();
        return impressionData.getRawData();
    }
}
