/*
 * ValueExtractor that loads a Placement from the Vungle Repository at index 0, using the string at
 * index 1 as the key.
 */
package app.ads;

import com.vungle.warren.model.Placement;
import com.vungle.warren.persistence.Repository;

import java.util.ArrayList;

public final class PlacementLoader implements ValueExtractor {
    public final AdDownloadOwner delegate;

    public PlacementLoader(AdDownloadOwner adDownloadOwner) {
        this.delegate = adDownloadOwner;
    }

    @Override
    public Object invoke(ArrayList arrayList, RequestContext requestContext) {
        Repository repository = (Repository) arrayList.get(0);
        String str = (String) arrayList.get(1);
        this.delegate.getClass();
        // The value is read with get() on the load result and cast to Placement; a value of
        // another type throws ClassCastException.
        return (Placement) repository.load(str, Placement.class).get();
    }
}
