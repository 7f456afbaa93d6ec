/*
 * Pairs a persistent store with a content string and a label. It builds a log line by appending
 * the content to a fixed prefix, and posts each event with its callback to the store's handler as
 * an EventDispatchRunnable.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class RequestHolder {
    public final String label;
    public final PersistentStore owner;
    public final String content;

    static {
        StringFog.decrypt("", "");
    }

    /**
     * Argument order differs from field order: str becomes content and str2 becomes label.
     */
    public RequestHolder(PersistentStore persistentStore, String str, String str2) {
        this.label = str2;
        this.content = str;
        this.owner = persistentStore;
    }

    public static String buildLogMessage(RequestHolder adRequestHolder) {
        adRequestHolder.getClass();
        return AdUtils.buildString("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(adRequestHolder.content));
    }

    public final void dispatchEvent(EventData persistableEvent, ShutdownTask callback) {
        synchronized (this) {
        }
        PersistentStore.getHandler().post(new EventDispatchRunnable(this, persistableEvent, callback));
    }
}
