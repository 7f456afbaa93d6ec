/*
 * Runs a handler with a shared argument list that has this runnable pushed in front.
 */
package app.ads;

import java.util.ArrayList;

public final class StackedRunnable implements TaskArg {
    public final ArrayList stack;
    public final AdNetworkRecord handler;
    public final Context2 context;
    public final AdEventDispatcher position;

    public StackedRunnable(ArrayList stack, AdNetworkRecord handler, Context2 context, AdEventDispatcher position) {
        this.stack = stack;
        this.handler = handler;
        this.context = context;
        this.position = position;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.stack;
        // Inserted at index 0, so the handler sees this runnable as its first argument. It is
        // removed after dispatch, so the list returns to its earlier contents when dispatch
        // completes normally.
        arrayList.add(0, this);
        Context2 current = this.context;
        Context2 parent = current.parent;
        this.handler.dispatch(current, parent, this.position, arrayList);
        arrayList.remove(0);
    }
}
