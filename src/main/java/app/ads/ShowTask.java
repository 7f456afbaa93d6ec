/*
 * Completes a show request for a placement id. A null or empty id posts a key-value write of fixed
 * strings to the store reached through the delegate chain. In both cases a ResultTask is queued
 * with the store and whether the id was empty, after any write has been posted.
 */
package app.ads;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ShowTask extends Task {
    public final DeferredPoster loader;
    public final String placementId;

    public ShowTask(DeferredPoster deferredPoster, String str) {
        this.loader = deferredPoster;
        this.placementId = str;
    }

    @Override
    public final void run() {
        PersistentStore persistentStore = this.loader.other;
        boolean isEmpty = TextUtils.isEmpty(this.placementId);
        if (isEmpty) {
            PersistentStore persistentStore2 = ((DeliverTask) persistentStore.delegate).parent.holder.config.store;
            String key = StringFog.decrypt("", "");
            String value = StringFog.decrypt("", "");
            persistentStore2.getClass();
            PersistentStore.getHandler().post(new KeyValueWriter(persistentStore2, key, value));
        }
        TaskExecutor.execute(new ResultTask(persistentStore, isEmpty));
    }
}
