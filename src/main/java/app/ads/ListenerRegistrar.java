/*
 * Adds a ConfigListener to the settings' pending callbacks. If the settings report loading at that
 * moment, the listener is notified at once.
 */
package app.ads;

public final class ListenerRegistrar extends Task {
    public final ConfigListener listener;
    public final ConfigSettings owner;

    public ListenerRegistrar(ConfigSettings owner, ConfigListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The listener is added before the flag is read, and it stays in pendingCallbacks whether
        // or not onReady is called here.
        this.owner.pendingCallbacks.add(this.listener);
        ConfigSettings configObj = this.owner;
        boolean isLoading;
        // loading is read under the settings object's monitor, the same lock UrlBuilder takes to
        // read the settings' json.
        synchronized (configObj) {
            isLoading = configObj.loading;
        }
        if (isLoading) {
            this.listener.onReady();
        }
    }
}
