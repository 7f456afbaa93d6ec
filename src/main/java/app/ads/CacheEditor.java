/*
 * Serves three separate roles, picked by constructor, that reuse the same four fields with
 * different types. Built from a DiskCache and an entry, it opens the entry's dirty file for
 * writing and commits through DiskCache.completeEdit. Built from an ActivityLifecycleListener, it
 * registers a RevenueListener with the shared ActivityTracker and owns a main-thread Handler until
 * detach. Built from BridgeCommands, a name and a Session, dispatch turns an intercepted method
 * call into a named request plus two deferred load tasks. Calling a method of another role casts a
 * field to the wrong type and throws ClassCastException.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import cache.CacheEntry;
import cache.CacheOutputStream;
import cache.DiskCache;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CacheEditor {

    /**
     * In the bridge role, true wraps the built argument list in one more list before sending. The
     * lifecycle role sets it false and the cache role leaves it false.
     */
    public boolean created;

    /**
     * Holds the DiskCache, the RevenueListener or the BridgeCommands, depending on role. detach
     * sets it to null, so a second detach skips unregistering.
     */
    public Object editor;

    /**
     * Holds per-value written flags for a new cache entry, a main-thread Handler or the Session,
     * depending on role.
     */
    public final Object handler;

    /**
     * Holds the CacheEntry, the ActivityLifecycleListener or the request name prefix, depending on
     * role.
     */
    public final Object key;

    public CacheEditor(DiskCache diskCache, CacheEntry entry) {
        this.editor = diskCache;
        this.key = entry;
        // An entry that is already readable gets no flag array; a new entry gets one flag per
        // value slot of the cache.
        this.handler = entry.readable ? null : new boolean[diskCache.valueCount];
    }

    public void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) this.editor, this, true);
    }

    public OutputStream newOutputStream() {
        DiskCache diskCache = (DiskCache) this.editor;
        // Only value index 0 is ever opened, so a cache with no value slots is rejected.
        if (diskCache.valueCount <= 0) {
            throw new IllegalArgumentException("Expected index 0 to be greater than 0 and less than the maximum value count of " + ((DiskCache) this.editor).valueCount);
        }
        CacheOutputStream outputStream;
        synchronized (diskCache) {
            CacheEntry entry = (CacheEntry) this.key;
            // Writing is refused unless this editor is the entry's current editor.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // Marks value 0 as written for a new entry.
            if (!entry.readable) {
                ((boolean[]) this.handler)[0] = true;
            }
            File dirtyFile = entry.getDirtyFile(0);
            FileOutputStream fileOutputStream = null;
            // If the first open fails, the cache directory is recreated and the open retried once.
            // A second failure returns DiskCache.NULL_OUTPUT_STREAM instead of throwing.
            try {
                FileOutputStream fileOutputStream2 = new FileOutputStream(dirtyFile);
                fileOutputStream = fileOutputStream2;
            } catch (FileNotFoundException e) {
                ((DiskCache) this.editor).directory.mkdirs();
                try {
                    fileOutputStream = new FileOutputStream(dirtyFile);
                } catch (FileNotFoundException e1) {
                    return DiskCache.NULL_OUTPUT_STREAM;
                }
            }
            outputStream = new CacheOutputStream(this, fileOutputStream);
        }
        return outputStream;
    }

    public CacheEditor(ActivityLifecycleListener activityLifecycleListener) {
        this.created = false;
        this.key = activityLifecycleListener;
        // Posted work runs on the main thread; detach removes every pending callback and message
        // on this handler.
        this.handler = new Handler(Looper.getMainLooper());
        // The listener is added under the tracker's lock, the same lock the tracker takes when it
        // copies its listener set for dispatch.
        this.editor = new RevenueListener(this, 2);
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        RevenueListener listener = (RevenueListener) this.editor;
        synchronized (activityTracker) {
            activityTracker.listeners.add(listener);
        }
    }

    /**
     * Until this runs, the tracker's set holds the listener strongly and keeps delivering
     * lifecycle events to it.
     */
    public void detach() {
        ((Handler) this.handler).removeCallbacksAndMessages(null);
        if (this.editor != null) {
            ActivityTracker activityTracker = ActivityTracker.getInstance();
            RevenueListener listener = (RevenueListener) this.editor;
            synchronized (activityTracker) {
                activityTracker.listeners.remove(listener);
            }
            this.editor = null;
        }
    }

    /**
     * The request name is the key, then the decrypted separator, then the method name. For key K
     * and method show, that is K, the separator and show joined.
     */
    public void dispatch(Object obj, Method method, Object[] objArr) {
        Session session = (Session) this.handler;
        String key = (String) this.key;
        DeferredLoadTask loadTask2;
        try {
            String decrypt = com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "");
            StringBuilder sb = new StringBuilder();
            sb.append(key);
            sb.append(decrypt);
            sb.append(method.getName());
            String sb2 = sb.toString();
            ProxyTarget target = (ProxyTarget) obj;
            // A call with no arguments arrives as null and becomes an empty list.
            List asList = objArr != null ? Arrays.asList(objArr) : new ArrayList();
            ArrayList buildArgs = BridgeCommands.buildArgs((BridgeCommands) this.editor, (List<?>) asList, new Object[]{target});
            // Example: [a, b] becomes [[a, b]].
            if (this.created) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(buildArgs);
                buildArgs = arrayList;
            }
            RequestContext requestContext = session.requestContext;
            Session session2 = requestContext.request;

            // The request is first reported synchronously. Then a DeferredLoadTask with flag false
            // is submitted, and finally one with flag true is enqueued inside an ExecuteTask.
            // Failures of either submission are swallowed, so they never reach the proxied call.
            Session.requestAd(session2, sb2, true, false, (List<?>) buildArgs);
            DeferredLoadTask loadTask = new DeferredLoadTask(requestContext, sb2, false, buildArgs);

            session2.getClass();
            try {
                TaskExecutor.submit(loadTask);
            } catch (Throwable ignored) {
            }

            loadTask2 = new DeferredLoadTask(requestContext, sb2, true, buildArgs);
        } catch (Throwable th) {
            // Any failure while building the request is logged with the method name and key, and
            // no task is submitted.
            AdUtils.logError(th, session.getLogPrefix(), false, AdUtils.buildMessage("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(method.getName()).append(StringFog.decrypt("", "")).append(key)));
            return;
        }
        try {
            TaskExecutor.enqueue(new ExecuteTask(loadTask2));
        } catch (Throwable ignored) {
        }
    }

    public CacheEditor(BridgeCommands bridgeCommands, String str, boolean z, Session session) {
        this.editor = bridgeCommands;
        this.key = str;
        this.created = z;
        this.handler = session;
    }
}
