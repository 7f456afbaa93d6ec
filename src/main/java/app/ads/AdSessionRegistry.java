/*
 * Owns the sessions of one ad unit config. clear tears each session down through tasks on
 * TaskExecutor and then queues a ListClearer to empty the list, so sessions stay listed until that
 * task runs. getConfigValue picks a value by the current settings version and caches it in
 * config.name. refresh attaches a snapshot of the sessions to the config tree when the settings
 * are active. resolve builds a nested handler chain by following entry urls.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Keeps the sessions of an ad unit config and resolves config values
 * for the current version.
 */
public final class AdSessionRegistry {
    public ConfigListener listener;
    public final AdUnitConfig config;
    public final ConfigKeyLoader loader;
    public final CommandDispatcher tracker;
    public final Adapter settings;
    public final Context context; // application context
    public final ArrayList<Session> sessions;

    public AdSessionRegistry(
            final Context context,
            final AdUnitConfig config,
            final ConfigKeyLoader loader,
            final CommandDispatcher tracker,
            final Adapter settings) {
        this.config = config;
        this.loader = loader;
        this.tracker = tracker;
        this.settings = settings;
        this.context = context.getApplicationContext();
        this.sessions = new ArrayList<>();
    }

    public final void clear() {
        ArrayList<Session> list2 = this.sessions;
        // For each session, three tasks are queued on its networkSender. Any pending lifecycle
        // callback is removed from ActivityTracker and the event loader is detached. The scheduler
        // is dropped last.
        for (Session session : list2) {
            final ConfigKeyBuilder sender = session.networkSender;
            TaskExecutor.execute(new CacheClearTask(sender));
            final ConfigKeyBuilder sender2 = session.networkSender;
            TaskExecutor.execute(new PendingFlushTask(sender2));
            final ConfigKeyBuilder sender3 = session.networkSender;
            TaskExecutor.execute(new CacheClearer(sender3));
            if (session.pendingBatch != null) {
                final ActivityTracker instance = ActivityTracker.getInstance();
                final LifecycleCallback task = session.pendingBatch;
                // This holds the tracker instance's monitor, the same one PendingRegistrar holds
                // when it adds a listener, so add and remove do not interleave.
                synchronized (instance) {
                    instance.listeners.remove(task);
                }
                session.pendingBatch = null;
            }
            final CacheEditor headerBuilder = session.eventLoader;
            if (headerBuilder != null) {
                headerBuilder.detach();
                session.eventLoader = null;
            }
            session.scheduler = null;
        }
        TaskExecutor.execute(new ListClearer(this));
    }

    public final synchronized boolean isEnabled() {
        return this.settings.isActive();
    }

    /**
     * Returns null when the version is empty or equals either of two fixed strings. Otherwise the
     * value is computed once and kept in config.name for later calls.
     */
    public final String getConfigValue() {
        final String current = this.settings.getVersion();
        if (TextUtils.isEmpty(current)) {
            return null;
        }
        if (StringFog.decrypt("", "").equals(current)) {
            return null;
        }
        if (StringFog.decrypt("", "").equals(current)) {
            return null;
        }
        final String version = this.settings.getVersion();
        final AdUnitConfig preferencesFile = this.config;
        // If the config has no such JSON object, map stays null and name is left unset. Each later
        // call then repeats this lookup.
        if (preferencesFile.name == null) {
            final JSONObject optJSONObject = preferencesFile.config.optJSONObject(AdUnitConfig.unusedClassName);
            LinkedHashMap<String, String> map;
            if (optJSONObject == null) {
                map = null;
            }
            else {
                map = new LinkedHashMap<>();
                final Iterator<String> keys = optJSONObject.keys();
                while (keys.hasNext()) {
                    final String next = keys.next();
                    map.put(next, optJSONObject.optString(next, null));
                }
            }
            if (map != null) {
                String name = null;
                final ArrayList<String> values = new ArrayList<>(map.keySet());
                // Keys are ordered by KeyComparator(2). Each key for which
                // compareVersions(version, key) is non-negative overwrites name, so the last such
                // key in sorted order wins.
                Collections.sort(values, new Sorting.KeyComparator(2));
                for (final String s : values) {
                    if (AdUtils.compareVersions(version, s) >= 0) {
                        name = map.get(s);
                    }
                }
                // This stores null when no key passed the version test. The name check above then
                // runs the loop again on the next call.
                preferencesFile.name = name;
            }
        }
        return preferencesFile.name;
    }

    /**
     * Copies the list under the registry monitor so that callers such as refresh iterate a copy,
     * not the live list.
     */
    public final synchronized ArrayList<Session> snapshot() {
        ArrayList<Session> c = null;
            final ArrayList<Session> leis = this.sessions;
            if (leis != null) {
                c = new ArrayList<>(leis);
            }
            else {
                c = new ArrayList<>();
            }
        return c;
    }

    /**
     * Recurses on the entry found under ue.url and stops when that lookup yields null. Each
     * handler wraps its parent's handler and is given 14 and false at every level.
     */
    public final ConfigurableHandler resolve(AdUnitConfig2 ue) {
        if (ue == null) {
            return null;
        }
        final AdUnitConfig2 parentEntry = (AdUnitConfig2) this.config
                        .getEntries().get(ue.url);
        return new ConfigurableHandler(ue, 14, this.resolve(parentEntry), false);
    }

    public final synchronized void refresh() {
        // isEnabled is synchronized on the same monitor, and Java monitors are reentrant, so
        // calling it here does not block.
        if (!this.isEnabled()) {
            return;
        }
        for (final Session session : this.snapshot()) {
            this.config.getTree()
                    .root.attach(session, ((AdUnitConfig2) session.settings.first)
                            .title);
        }
    }
}
