/*
 * Runs one ad load request against the loader's shared state. Under that state's lock it reads
 * field b. If b is false, the request is wrapped in an AsyncTask2 and appended to the state's
 * collection c. Otherwise the payload is parsed into an entry, and either a loaded or a missing
 * result is handed to the listener through the task executor. A parse exception reaches the
 * listener directly as a message.
 */
package app.ads;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1ec9;

import org.json.JSONObject;

public final class AdLoadTask2 extends Task {
    public final TaskManager loader;
    public final AdEventListener callback;
    public final AdRequests.LoadParams request;

    public AdLoadTask2(TaskManager loader, AdEventListener callback, AdRequests.LoadParams request) {
        this.loader = loader;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        AdEventListener listener = this.callback;
        AdRequests.LoadParams params = this.request;
        u1ec9 state = this.loader.state;
        Object monitor = state;
        boolean ready;
        // The read of b and the append to c in scheduleRetry lock the same state object, so the
        // two never run at the same time.
        synchronized (monitor) {
            ready = state.b;
        }

        if (!ready) {
            scheduleRetry(listener, params);
        } else {
            try {
                Object payload = params.payload;
                // The payload is cast to JSONObject. Any other type throws ClassCastException,
                // which the catch below reports through onAdEvent with a null first argument.
                TimestampedEntry entry = EntryParser.parse((JSONObject)payload, params.source, (SessionInfo)params.sessionInfo, (Context)params.context, params.options);
                if (entry != null) {
                    String tag = StringFog.decrypt("", "");
                    String name = entry.name;
                    AdQualityLogger.log(tag, StringFog.decrypt("", "") + name);
                    TaskExecutor.submit(new EntryLoadedTask(entry, listener));
                } else {
                    // A null entry still goes through the executor, so the listener hears about a
                    // missing entry asynchronously, just as it hears about a loaded one.
                    TaskExecutor.submit(new EntryMissingTask(entry, listener));
                }
            } catch (Exception e) {
                String message = StringFog.decrypt("", "") + e.getLocalizedMessage();
                listener.onAdEvent(null, message);
            }

        }
    }

    /**
     * Called from run when b is false. The queued AsyncTask2 keeps a reference to this task, the
     * listener and the request.
     */
    public final void scheduleRetry(AdEventListener listener, AdRequests.LoadParams req) {
        u1ec9 lock = this.loader.state;
        AsyncTask2 task = new AsyncTask2(this, listener, req, 0);
        synchronized (lock) {
            lock.c.add(task);
        }
    }
}
