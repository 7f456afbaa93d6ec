/*
 * Deferred task that keeps a source and a list, then hands the source's target and the list to
 * Dispatcher.dispatch when executed.
 */
package app.ads;

import java.util.ArrayList;

public final class ListDispatchTask extends Task {
    public final DispatchSource owner;
    public final ArrayList items;

    public ListDispatchTask(DispatchSource owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void execute() {
        // owner.target is read at execution time, not at construction, so it sees any change made
        // to the target in between.
        DispatchSource owner = this.owner;
        ArrayList items = this.items;
        Dispatcher.dispatch(owner.target, items);
    }
}
