/*
 * A task that, through its request's owner, posts a deferred operation on one key of the shared
 * PersistentStore onto the store's handler, along with a new PersistentStore built around this
 * task.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class DeliverTask extends Task {
    public final DeliveryRequest parent;

    public DeliverTask(DeliveryRequest deliveryRequest) {
        this.parent = deliveryRequest;
    }

    @Override
    public final void run() {
        PersistentStore read = this.parent.owner.components.store;
        String key = StringFog.decrypt("", "");
        PersistentStore error = new PersistentStore(this);
        read.getClass();
        PersistentStore.getHandler().post(new DeferredPoster(read, key, error));
    }
}
