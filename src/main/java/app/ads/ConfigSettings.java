/*
 * Holds the SDK configuration as a JSONObject kept by ConfigManager, and offers typed getters that
 * read it, most of them falling back to a fixed default. init must run first: it opens the
 * persistent store, builds the readers that share one ConfigDefaults, and applies the last stored
 * config. load collects a device payload, builds the config URL from the endpoint settings, and
 * runs a ConfigRequest through the task manager on a new single-thread executor; it can also arm
 * an init-timeout reporter. release and postDestroy send teardown work through the main-thread
 * handler or TaskExecutor.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import events.ConfigCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import provider.ProviderInstance;
import request.ConfigRequest;
import text.StringBuilders;

public final class ConfigSettings extends ConfigManager {
    public static final String TAG = StringFog.decrypt("", "");
    public static final String CONFIG_STORE_KEY = StringFog.decrypt("", "");
    public static final String STORE_NAME = StringFog.decrypt("", "");
    public static final String STORE_KEY = StringFog.decrypt("", "");
    /**
     * Store key for the last-load timestamp that load reads; it is assigned in the static block.
     */
    public static final String TIMESTAMP_KEY;
    public PersistentStore store;
    public TaskManager taskManager;
    public Handler handler;
    public NoOpTask noOpTask;
    public ConfigRecord configRecord;
    public JsonSectionReader sectionReader;
    public JsonResponseReader responseReader;
    public SettingsObserver observer;
    public ArrayList listeners;
    public ArrayList callbacks;
    public ConfigCallback callback;
    /**
     * Set to false by init and resetLoading; isLoaded returns it.
     */
    public boolean loading;
    public boolean autoStart;
    public EndpointSettings settings;
    public SessionInfo sessionInfo;
    public final String idKey = StringFog.decrypt("", "");
    public final String initTimeoutKey;
    public final String cacheSizeKey;
    public final String typeKey;
    public final String modeKey;
    public final String testModeKey;
    public final String pollRateKey;
    public final String bannerKey;
    public final String requestTimeoutKey;
    public final String legacyKey;
    public final String secureKey;
    public final String timeoutKey;
    public final String levelKey;
    public final String loggingKey;
    public final String stateKey;
    public final String valueKey;
    public final String limitKey;
    public final String debugKey;
    public final String flagKey;
    public final int shortTimeout;
    public final int refreshInterval;
    public final int defaultInitTimeout;
    public final int defaultCacheSize;
    public final String enabledKey;
    public final String defaultServerUrl;
    /**
     * load compares it with getMaxAttempts to decide whether the request may retry.
     */
    public int attemptCount;
    public ArrayList cachedItems;
    public boolean initialized;
    /**
     * Volatile, so reads on other threads see the time load wrote without taking the lock.
     */
    public volatile long loadStartTime;

    static {
        StringFog.decrypt("", "");
        TIMESTAMP_KEY = StringFog.decrypt("", "");
    }

    public ConfigSettings() {
        StringFog.decrypt("", "");
        this.initTimeoutKey = StringFog.decrypt("", "");
        this.cacheSizeKey = StringFog.decrypt("", "");
        this.typeKey = StringFog.decrypt("", "");
        this.modeKey = StringFog.decrypt("", "");
        this.testModeKey = StringFog.decrypt("", "");
        this.pollRateKey = StringFog.decrypt("", "");
        this.bannerKey = StringFog.decrypt("", "");
        this.requestTimeoutKey = StringFog.decrypt("", "");
        this.legacyKey = StringFog.decrypt("", "");
        this.secureKey = StringFog.decrypt("", "");
        this.timeoutKey = StringFog.decrypt("", "");
        this.levelKey = StringFog.decrypt("", "");
        this.loggingKey = StringFog.decrypt("", "");
        this.stateKey = StringFog.decrypt("", "");
        this.valueKey = StringFog.decrypt("", "");
        this.limitKey = StringFog.decrypt("", "");
        this.debugKey = StringFog.decrypt("", "");
        this.flagKey = StringFog.decrypt("", "");
        TimeUnit hours = TimeUnit.HOURS;
        hours.toMillis(24L);
        TimeUnit seconds = TimeUnit.SECONDS;
        // All values are in milliseconds: 5 s gives 5000, 12 h gives 43,200,000, 3 s gives 3000
        // and 10 s gives 10,000. Each fits in an int, so the casts lose nothing.
        this.shortTimeout = (int) seconds.toMillis(5L);
        this.refreshInterval = (int) hours.toMillis(12L);
        this.defaultInitTimeout = (int) seconds.toMillis(3L);
        this.defaultCacheSize = (int) seconds.toMillis(10L);
        this.enabledKey = StringFog.decrypt("", "");
        this.defaultServerUrl = StringFog.decrypt("", "");
        this.attemptCount = 0;
        this.cachedItems = null;
        this.initialized = false;
        this.loadStartTime = 0L;
    }

    /**
     * Does nothing before init creates the handler or after release has cleared it.
     */
    public final synchronized void postDestroy() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new DestroyTask(this));
        }
    }

    /**
     * The lock guards only the read of the reference; the JSONObject is queried outside it.
     * Because there is no null check here, this throws if no config has been set yet.
     */
    public final boolean isEnabled() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        return config.optBoolean(enabledKey, false);
    }

    public final boolean isTestMode() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        return config.optBoolean(testModeKey);
    }

    public final int getMaxAttempts() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        // Defaults to 3 attempts when the key is absent or not numeric.
        return config.optInt(StringFog.decrypt("", ""), 3);
    }

    @Override
    public final synchronized void applyConfig(JSONObject jSONObject) {
        // When the config carries the nested object under this key, JsonUtils.merge combines it
        // with the config before the base class and the readers see it.
        if (jSONObject.has(StringFog.decrypt("", ""))) {
            JsonUtils.merge(jSONObject, jSONObject.optJSONObject(StringFog.decrypt("", "")), false);
        }
        // The base class handles the config first, then each reader built in init gets the same
        // object. Before init the readers are null, so this call would throw.
        super.applyConfig(jSONObject);
        this.noOpTask.applyConfig(jSONObject);
        this.configRecord.applyConfig(jSONObject);
        this.sectionReader.applyConfig(jSONObject);
        this.responseReader.applyConfig(jSONObject);
    }

    public final synchronized void resetLoading() {
        this.loading = false;
    }

    public final void load(Context background, SessionInfo sessionInfo, boolean withTimeout) {
        String str = ClientConstants.TAG;
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // later elapsed-time checks stay steady.
        this.loadStartTime = SystemClock.elapsedRealtime();
        this.sessionInfo = sessionInfo;
        // The timeout reporter takes its delay from the shared ConfigManager instance, not from
        // this object, and falls back to 3000 ms when the key is absent.
        if (withTimeout) {
            InitErrorReporter reporter = new InitErrorReporter(this);
            ConfigSettings instance = ConfigManager.getInstance();
            JSONObject instanceConfig;
            synchronized (instance) {
                instanceConfig = instance.config;
            }
            TaskExecutor.postDelayed(reporter, instanceConfig.optInt(instance.initTimeoutKey, instance.defaultInitTimeout));
        }
        resetLoading();
        JSONObject jSONObject = new JSONObject();
        try {
            long j;
            // A missing or empty stored timestamp becomes 0. A non-numeric one throws
            // NumberFormatException out of load, since only JSONException is caught.
            String string = this.store.read(TIMESTAMP_KEY);
            if (!TextUtils.isEmpty(string)) {
                j = Long.parseLong(string);
            } else {
                j = 0;
            }
            // The payload includes a snapshot of the dispatcher's queue. If collection throws
            // JSONException, the empty JSONObject made above is sent instead.
            jSONObject = new DeviceInfoCollector(background, sessionInfo, j).collectPayload(dispatcher().queue.snapshot());
        } catch (JSONException e) {
            String tag = TAG;
            AdQualityLogger.logError(tag, tag, StringFog.decrypt("", ""), e, null, false);
        }
        TaskManager dispatcher = dispatcher();
        EndpointSettings settings = this.settings;
        String path = StringFog.decrypt("", "");
        String baseUrl = settings.baseUrl;
        StringBuilder builder = new StringBuilder();
        // The URL is the base URL, or empty when it is null, followed by the path. An empty result
        // ends load after a verbose log, with no request sent.
        StringBuilders.appendAll(builder, baseUrl == null ? "" : baseUrl, "", "");
        String url = builder.append(path == null ? "" : path).toString();
        // Retry is requested only when the config is enabled and attemptCount differs from the
        // maximum. For example, with the default maximum of 3 and attemptCount 3, retry is false.
        boolean retry = isEnabled() && this.attemptCount != getMaxAttempts();
        // Bundles this object, the context and the session for handling the result; 8 and false
        // are passed through as given.
        WorkerHolder success = new WorkerHolder(this, background, sessionInfo, 8, false);
        dispatcher.getClass();
        if (TextUtils.isEmpty(url)) {
            String str3 = TaskManager.TAG;
            AdQualityLogger.verbose(str3, str3, StringFog.decrypt("", ""), true);
            return;
        }
        ConfigRequest configRequest = new ConfigRequest(jSONObject, url, sessionInfo, background, retry);
        // A busy dispatcher makes load log an error and return, so a load that overlaps another is
        // dropped, not queued.
        if (dispatcher.busy) {
            AdQualityLogger.error(TaskManager.TAG, StringFog.decrypt("", ""));
            return;
        }
        AdLoadTask2 task = new AdLoadTask2(dispatcher, success, configRequest);
        String str2 = ClientConstants.TAG;
        try {
            // Each load creates a new single-thread executor; a failure to submit is logged, not
            // rethrown.
            Executors.newSingleThreadExecutor().execute(task);
        } catch (Throwable th) {
            AdUtils.logException(th, ClientConstants.TAG, false, StringFog.decrypt("", ""));
        }
    }

    public final boolean isLegacyEnabled() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        // Unlike isEnabled, this getter and the next return false while no config is set.
        return config != null && config.optBoolean(legacyKey, false);
    }

    public final boolean isSecureEnabled() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        return config != null && config.optBoolean(secureKey, false);
    }

    public final HashMap getEntries() {
        HashMap map = new HashMap<>();
        try {
            JSONObject config;
            synchronized (this) {
                config = this.config;
            }
            // The entries are held as a JSON string, not a nested object; a missing or empty
            // string returns the empty HashMap.
            String entries = config.optString(StringFog.decrypt("", ""));
            if (!TextUtils.isEmpty(entries)) {
                JSONObject jSONObject = new JSONObject(entries);
                // LinkedHashMap keeps the JSON key order. A key whose value is not an object
                // passes null to EntryConfig.
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String str = keys.next();
                    linkedHashMap.put(str, new EntryConfig(jSONObject.optJSONObject(str)));
                }
                return linkedHashMap;
            }
        } catch (JSONException e) {
            // A malformed entries string is logged and the empty map is returned.
            AdUtils.logException(e, TAG, false, StringFog.decrypt("", ""));
        }
        return map;
    }

    public final boolean isVideoEnabled() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        return config.optBoolean(StringFog.decrypt("", ""), false);
    }

    public final boolean isBannerEnabled() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        if (config == null) {
            return false;
        }
        return config.optBoolean(bannerKey, false);
    }

    public final int getTimeoutMillis() {
        JSONObject jSONObject;
        synchronized (this) {
            jSONObject = this.config;
        }
        // Defaults to 2000 ms, both for a missing key and for no config; negative values are
        // clamped, so -50 returns 0.
        return jSONObject != null ? Math.max(0, jSONObject.optInt(timeoutKey, 2000)) : 2000;
    }

    public final int getPollRate() {
        // Unlike most getters, this one holds the lock while querying; the default is 100.
        synchronized (this) {
            return getConfig().optInt(pollRateKey, 100);
        }
    }

    public final boolean isDebugMode() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        return config.optBoolean(debugKey, false);
    }

    public final boolean isLoggingEnabled() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        return config.optBoolean(loggingKey);
    }

    public final int getRequestTimeout() {
        synchronized (this) {
            JSONObject config = getConfig();
            if (config != null) {
                // Returns 20000 ms both when the key is absent and when no config is set.
                return config.optInt(requestTimeoutKey, 20000);
            }
        }
        return 20000;
    }

    public final String getUserAgent() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        // An empty user agent in the config falls back to the defaults' value, then to the
        // built-in default; null comes back only when no config is set.
        if (config != null) {
            String userAgent = getConfig().optString(StringFog.decrypt("", ""));
            return TextUtils.isEmpty(userAgent)
                    ? defaults.values.optString(ConfigDefaults.USER_AGENT_KEY, ConfigDefaults.DEFAULT_USER_AGENT)
                    : userAgent;
        }
        return null;
    }

    public final int getCacheSize() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        // Defaults to defaultCacheSize, which is 10,000.
        return config.optInt(cacheSizeKey, defaultCacheSize);
    }

    public final String getServerUrl() {
        JSONObject jSONObject;
        synchronized (this) {
            jSONObject = this.config;
        }
        // Falls back to defaultServerUrl when the key is absent.
        return jSONObject.optString(StringFog.decrypt("", ""), this.defaultServerUrl);
    }

    /**
     * Synchronized so any thread sees the TaskManager that init stored.
     */
    public final synchronized TaskManager dispatcher() {
        return this.taskManager;
    }

    public final void initProvider() {
        // The provider is built only in debug mode.
        if (isDebugMode()) {
            ProviderCache cache = ProviderCache.INSTANCE;
            cache.getClass();
            try {
                // Double-checked creation: the outer check skips the lock once an instance is
                // cached, and the inner check stops two threads from both creating one. A null
                // factory or a null result leaves the cache empty, so a later call tries again.
                if (cache.instance == null) {
                    synchronized (cache) {
                        if (cache.instance == null) {
                            ProviderFactory factory = ProviderRegistry.INSTANCE.factory;
                            ProviderInstance result;
                            if (factory == null) {
                                result = null;
                            } else {
                                result = factory.create();
                            }
                            if (result != null) {
                                cache.instance = result;
                            }
                            return;
                        }
                    }
                    return;
                }
            } catch (Exception e) {
                String tag = ProviderCache.TAG;
                AdQualityLogger.logError(tag, tag, StringFog.decrypt("", ""), e, null, false);
            }
        }
    }

    public final void init(Context context, TaskManager taskManager, EndpointSettings endpointSettings, ConfigCallback configCallback, boolean z) {
        this.store = new PersistentStore(context, STORE_NAME, STORE_KEY);
        this.taskManager = taskManager;
        this.loading = false;
        this.autoStart = z;
        this.settings = endpointSettings;
        // Bound to the main looper, so work posted by postDestroy runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        // One ConfigDefaults instance is shared by the no-op task, the record and the section
        // reader; it is later kept as defaults, which getUserAgent reads.
        ConfigDefaults configDefaults = new ConfigDefaults();
        NoOpTask task = new NoOpTask();
        task.defaults = configDefaults;
        this.noOpTask = task;
        this.configRecord = new ConfigRecord(configDefaults);
        this.sectionReader = new JsonSectionReader(configDefaults);
        this.responseReader = new JsonResponseReader();
        // A missing or unparsable stored config becomes an empty object, so applyConfig always
        // gets a non-null argument.
        String read = this.store.read(CONFIG_STORE_KEY);
        JSONObject jSONObject = null;
        if (read != null) {
            try {
                jSONObject = new JSONObject(read);
            } catch (JSONException e) {
                // an unreadable stored config falls back to an empty one
            }
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // defaults, callback and the two lists are still unset while applyConfig runs.
        applyConfig(jSONObject);
        this.defaults = configDefaults;
        this.callback = configCallback;
        this.listeners = new ArrayList<>();
        this.callbacks = new ArrayList<>();
    }

    public final boolean isTracking() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        // Defaults to true, as do the next two getters; isSessionEnabled also returns true when no
        // config is set.
        return config.optBoolean(StringFog.decrypt("", ""), true);
    }

    public final boolean isSessionEnabled() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        if (config == null) {
            return true;
        }
        return config.optBoolean(StringFog.decrypt("", ""), true);
    }

    public final boolean isCollectEnabled() {
        JSONObject config;
        synchronized (this) {
            config = this.config;
        }
        return config.optBoolean(StringFog.decrypt("", ""), true);
    }

    /**
     * Reports the loading flag, which init and resetLoading clear.
     */
    public final synchronized boolean isLoaded() {
        return this.loading;
    }

    /**
     * Clears queued handler work and drops the handler, so later postDestroy calls do nothing; a
     * second release throws, because the handler is then null.
     */
    public final synchronized void release() {
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        TaskExecutor.execute(new ReleaseTask(this));
    }
}
