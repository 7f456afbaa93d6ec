/*
 * Task that empties the registry's session list. AdSessionRegistry.clear queues it after the
 * teardown tasks for each session.
 */
package app.ads;

public final class ListClearer extends Task {
    public final AdSessionRegistry target;

    public ListClearer(final AdSessionRegistry target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.sessions.clear();
    }
}
