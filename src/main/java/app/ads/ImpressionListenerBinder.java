/*
 * Registers an ironSource impression data listener taken from element 0 of the argument list. It
 * returns null.
 */
package app.ads;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

import java.util.ArrayList;

public final class ImpressionListenerBinder implements ResultExtractor {
    public final ImpressionAccessor target;

    public ImpressionListenerBinder(ImpressionAccessor target) {
        this.target = target;
    }

    @Override
    public final Object invoke(ArrayList args, RequestContext context) {
        ImpressionDataListener listener = (ImpressionDataListener) args.get(0);
        this.target.getClass();
        // Registration is global to the IronSource SDK; each invoke adds the listener again, with
        // no check for an earlier registration.
        IronSource.addImpressionDataListener(listener);
        return null;
    }
}
