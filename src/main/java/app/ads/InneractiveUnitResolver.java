/*
 * Returns the selected unit controller of the InneractiveAdSpot in the first argument; the
 * getClass call on the stored source throws only if that source is null, and the context is
 * ignored.
 */
package app.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;

public final class InneractiveUnitResolver implements ValueExtractor
{

    public final ControllerOwner unitIntSource;

    public InneractiveUnitResolver(ControllerOwner unitIntSource)
    {
        this.unitIntSource = unitIntSource;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext context)
    {
        InneractiveAdSpot spot = (InneractiveAdSpot)args.get(0);
        this.unitIntSource.getClass();
        return spot.getSelectedUnitController();
    }
}
