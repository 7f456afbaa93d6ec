/*
 * Replays a stored argument list through a LayoutChangeListener later: run gives the listener's
 * record its context, that context's parent, the listener's params and the stored args, reading
 * each field at run time, not at construction.
 */
package app.ads;

import java.util.ArrayList;

public final class DeferredCommandTask extends Task
{

    public final LayoutChangeListener handler;
    public final ArrayList args;

    public DeferredCommandTask(LayoutChangeListener handler, ArrayList args)
    {
        this.handler = handler;
        this.args = args;
    }

    @Override
    public final void run()
    {
        LayoutChangeListener listener = this.handler;
        AdNetworkRecord record = listener.record;
        Context2 context = listener.context;
        Context2 parent = context.parent;
        ArrayList args = this.args;
        record.dispatch(context, parent, listener.params, args);
    }
}
