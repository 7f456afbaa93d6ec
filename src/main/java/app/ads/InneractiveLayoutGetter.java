/*
 * Returns the layout of the InneractiveFullscreenAdActivity in argument 0; a wrong type there
 * throws ClassCastException, and the owner is touched only by getClass, which throws if it is
 * null.
 */
package app.ads;

import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;

import java.util.ArrayList;

public final class InneractiveLayoutGetter implements ResultExtractor {
    public final ControllerOwner owner;

    public InneractiveLayoutGetter(ControllerOwner controllerOwner) {
        this.owner = controllerOwner;
    }

    @Override
    public final Object execute(ArrayList arrayList, RequestContext requestContext) {
        InneractiveFullscreenAdActivity inneractiveFullscreenAdActivity = (InneractiveFullscreenAdActivity) arrayList.get(0);
        this.owner.getClass();
        return inneractiveFullscreenAdActivity.getLayout();
    }
}
