/*
 * Reads a stored integer for the holder's label, wraps it in a ResultRunnable and posts that
 * through TaskExecutor.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ScriptEvalTask extends Task {
    public final RequestHolder parser;
    public final HelperAdapter callback;

    public ScriptEvalTask(RequestHolder stateRepository, HelperAdapter inquiryManager) {
        this.parser = stateRepository;
        this.callback = inquiryManager;
    }

    @Override
    public final void run() {
        RequestHolder requestHolder = this.parser;
        ComponentHolder holder = requestHolder.owner;
        String stateKey = StringFog.decrypt("", "");
        // The lookup key combines the label with a constant string from StringFog.
        String key = StringBuilders.concat(requestHolder.label, stateKey, new StringBuilder());
        // This cast sits outside the try, so a component of another type throws instead of falling
        // back to 0.
        StateStore store = (StateStore) holder.component;
        int value = 0;
        try {
            value = ((KeyValueReader) store.backend).readInt(key);
        } catch (Throwable e) {
            // a failed lookup falls back to 0
        }
        TaskExecutor.post(new ResultRunnable(this, value));
    }
}
