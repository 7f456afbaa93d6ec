/*
 * Extractor that removes the ImpressionDataListener in its first argument from IronSource and
 * returns null.
 */
package app.ads;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

import java.util.ArrayList;

public final class ImpressionListenerRemover implements ValueExtractor {
    public final IronSourceHolder owner;

    public ImpressionListenerRemover(IronSourceHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext context) {
        // Reads list.get(0) with a plain cast instead of AdUtils.getArgument. An empty list throws
        // IndexOutOfBoundsException, and a wrong element type throws ClassCastException.
        ImpressionDataListener listener = (ImpressionDataListener)list.get(0);
        owner.getClass();
        IronSource.removeImpressionDataListener(listener);
        return null;
    }
}
