/*
 * Routes ad-unit records and ad lifecycle events between configured handlers, background tasks and
 * the host's ad listener. handleEvent is the hub: flushPendingEvents feeds it each record whose ad
 * type is not excluded. For load, show and request records it cleans the parameters with
 * prepareEventParams, queues a task on TaskExecutor, then posts mediation info through
 * notifyCallbacks. prepareEventParams and resolveClassNames replace values ending in a marker
 * suffix with class names from the class resolver. dispatchEvent forwards impression and close
 * events to the listener and posts a report built on buildBaseParams to the reporter's handler.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u2c9;
import com.ironsource.adqualitysdk.sdk.i.u37a;

import F0.StringBuilders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventDispatcher {
    public static final String logTag = StringFog.decrypt("", "");
    /**
     * handleEvent and notifyCallbacks compare a record's event type to these constants with
     * equals, so a type matching none of them is ignored.
     */
    public static final String loadEventType = StringFog.decrypt("", "");
    public static final String showEventType = StringFog.decrypt("", "");
    public static final String requestEventType = StringFog.decrypt("", "");
    public static final String closeEventType = StringFog.decrypt("", "");
    public static final String dispatchKey;
    public static final String boolFlagKey;
    public static final String urlKey;
    public static final String sourceKey;
    public static final String enabledKey;
    public static final String fetchEventType;
    public static final String loadValueKey;
    public static final String showValueKey;
    public static final String requestValueKey;
    /**
     * Assigned only by the fetch branch of handleEvent, and replaced by a new CacheEditor on every
     * fetch record.
     */
    public CacheEditor eventLoader;
    public JSONObject config;
    /**
     * handleEvent creates the filter only while this is null, so later close records do not
     * register a second filter with ActivityTracker.
     */
    public ActivityFilter pendingSessionTracker = null;
    public final ConfigurableHandler settings;
    public final Context2 callbacks;
    public final CommandDispatcher adapterRegistry;
    public final Adapter classResolver;
    public RequestContext scheduler;
    public final AdSessionRegistry session;
    public final ConfigKeyBuilder networkSender;

    static {
        StringFog.decrypt("", "");
        // The static final keys must each be assigned exactly once in this block;
        // prepareEventParams, notifyCallbacks and handleEvent read them.
        dispatchKey = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        boolFlagKey = StringFog.decrypt("", "");
        urlKey = StringFog.decrypt("", "");
        sourceKey = StringFog.decrypt("", "");
        enabledKey = StringFog.decrypt("", "");
        fetchEventType = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        loadValueKey = StringFog.decrypt("", "");
        showValueKey = StringFog.decrypt("", "");
        requestValueKey = StringFog.decrypt("", "");
    }

    public AdEventDispatcher(AdSessionRegistry loader, CommandDispatcher botProcessingManager,
                             Adapter reflectionManager, ConfigurableHandler botManager, Context2 networkEventCenter) {
        this.settings = botManager;
        // The callback context gets its own fresh map and points back to this dispatcher, so its
        // values are not shared with the event center passed in.
        Context2 local = new Context2(new HashMap(), networkEventCenter, null, null, true);
        local.owner = this;
        this.callbacks = local;
        // Each known entry name is put with a null value, so every key exists in the map before
        // any value arrives; duplicate names collapse into one key.
        for (String key : botManager.getAllEntries()) {
            this.callbacks.values.put(key, null);
        }
        // Registers under the ad unit's title; the cast requires settings.payload to be an
        // AdUnitConfig2, or a ClassCastException ends construction here.
        networkEventCenter.register(this, ((AdUnitConfig2) botManager.payload).title);
        this.adapterRegistry = botProcessingManager;
        this.classResolver = reflectionManager;
        // RequestContext receives this before session and networkSender are assigned, so those
        // fields are still null at this point.
        this.scheduler = new RequestContext(this);
        this.session = loader;
        this.networkSender = new ConfigKeyBuilder();
    }

    /**
     * Builds the tag used on every report from this dispatcher: the session's log name, the two
     * fixed pieces appendAll adds, then the ad unit's title.
     */
    public final String getLogPrefix() {
        StringBuilder sb = new StringBuilder();
        StringBuilders.appendAll(sb, session.config.logName, "", "");
        return sb.append(((AdUnitConfig2) this.settings.payload).title).toString();
    }

    // Strips the suffix from the value and resolves the remaining name through the class resolver
    public final String resolveClassName(String value) {
        String suffix = StringFog.decrypt("", "");
        // Callers check endsWith first, so a value made of a name plus the marker leaves just the
        // name; a value shorter than the marker makes substring throw, and that is outside the
        // try.
        String candidateName = value.substring(0, value.length() - suffix.length());
        Adapter mgr = this.classResolver;
        Class<?> resolved = null;
        // Any Throwable from the lookup is swallowed and leaves resolved null, which callers treat
        // as an unresolvable name.
        try {
            String utilsClassName = AdUtils.class.getName();
            // The comparison of this utility class's name decides whether the lookup goes through
            // loadClass with false or through findClass.
            if (utilsClassName.equals("")) {
                resolved = mgr.loadClass(candidateName, false);
            } else {
                resolved = mgr.findClass(candidateName);
            }
        } catch (Throwable ignored) {
        }
        // Returns the found class's own name, not the candidate string.
        return (resolved != null) ? resolved.getName() : null;
    }

    /**
     * Keeps the input order, passes entries without the marker through unchanged and drops marker
     * entries that cannot be resolved; for example, a plain entry followed by an unresolvable
     * marker entry yields a one-element list.
     */
    public final ArrayList<String> resolveClassNames(ArrayList<String> original) {
        ArrayList<String> resolved = new ArrayList<>();
        for (String item : original) {
            if (item.endsWith(StringFog.decrypt("", ""))) {
                String name = resolveClassName(item);
                if (name != null) { resolved.add(name); }
            } else {
                resolved.add(item);
            }
        }
        return resolved;
    }

    public final void notifyCallbacks(String event, AdUnitRecord record) {
        // Runs on the same params object handleEvent already prepared; prepareEventParams removes
        // the source key and may remove the flag key, so this pass sees the cleaned object.
        JSONObject prepared = prepareEventParams(record.params);
        // Records without the mediation key, or whose params fail preparation, post nothing.
        if (prepared == null || !prepared.has(StringFog.decrypt("", ""))) return;
        String mediationKey = StringFog.decrypt("", "");
        String targetKey = null;
        u2c9 info = u2c9.ﾒ(prepared.optString(mediationKey, null));
        // The event type picks which key holds the target; for any other type targetKey stays
        // null, yet the info is still posted when present.
        if (event.equals(loadEventType)) {
            targetKey = prepared.optString(loadValueKey, null);
        } else if (event.equals(showEventType)) {
            targetKey = prepared.optString(showValueKey, null);
        } else if (event.equals(requestEventType)) {
            targetKey = prepared.optString(requestValueKey, null);
        }
        if (info != null) {
            ActivityModeRegistry manager = ActivityModeRegistry.getInstance();
            // mainHandler is read under the registry's lock, and the MapPutTask runs later on that
            // handler, not on the calling thread.
            synchronized (manager) {
                manager.mainHandler.post(new MapPutTask(manager, targetKey, info));
            }
        }
    }

    public final void handleEvent(AdUnitRecord jobRecord) {
        String type = jobRecord.eventType;
        if (type.equals(loadEventType)) {
            // Load branch: the handler tag is optional; an empty tag gives no worker, and an
            // unknown tag is reported but the load task is still queued with a null worker.
            JSONObject params = prepareEventParams(jobRecord.params);
            if (params != null) {
                WorkerHolder prepared;
                String tag = jobRecord.loadHandler;
                if (!TextUtils.isEmpty(tag)) {
                    AdNetworkRecord botEntry = tag != null ? this.settings.findHandler(tag) : null;
                    if (botEntry != null) {
                        prepared = new WorkerHolder(this, botEntry, tag, 6, false);
                    } else {
                        prepared = null;
                        String prefix = getLogPrefix();
                        StringBuilder sb = new StringBuilder();
                        AdUtils.append(sb, "", "", tag);
                        AdLog.report(prefix, AdUtils.finish("", "", sb), null, null);
                    }
                } else {
                    prepared = null;
                }
                // The two callbacks differ only in their flag; LoadCallbacks takes the failure one
                // first and the success one second.
                LoadResultCallback successEvent = new LoadResultCallback(this, false);
                LoadResultCallback failEvent = new LoadResultCallback(this, true);
                ConfigKeyBuilder builder = this.networkSender;
                LoadCallbacks pair = new LoadCallbacks(failEvent, successEvent);
                RevenueListener provider = new RevenueListener(this, 4);
                TaskExecutor.execute(new LoadEventTask(builder, params, prepared, pair, provider));
            }
            // Called whether or not a load task was queued.
            notifyCallbacks(loadEventType, jobRecord);
        } else if (type.equals(showEventType)) {
            // Show branch: unlike load, an unknown handler name is reported and no show task is
            // queued, while an empty name queues the task with a null provider.
            JSONObject params = prepareEventParams(jobRecord.params);
            if (params != null) {
                String pkg = jobRecord.showHandler;
                ActivityEventBridge listener = new ActivityEventBridge(this, true);
                ActivityEventBridge callback = new ActivityEventBridge(this, false);
                if (!TextUtils.isEmpty(pkg)) {
                    AdNetworkRecord botEntry = pkg != null ? this.settings.findHandler(pkg) : null;
                    if (botEntry != null) {
                        ConfigurableHandler provider = new ConfigurableHandler(11, this, botEntry);
                        ConfigKeyBuilder builder = this.networkSender;
                        ShowCallbacks dispatch = new ShowCallbacks(listener, callback);
                        TaskExecutor.execute(new ShowEventTask(builder, params, provider, dispatch));
                    } else {
                        String prefix = getLogPrefix();
                        StringBuilder sb = new StringBuilder();
                        AdUtils.append(sb, "", "", pkg);
                        AdLog.report(prefix, AdUtils.finish("", "", sb), null, null);
                    }
                } else {
                    ConfigKeyBuilder builder = this.networkSender;
                    ShowCallbacks dispatch = new ShowCallbacks(listener, callback);
                    TaskExecutor.execute(new ShowEventTask(builder, params, null, dispatch));
                }
            }
            notifyCallbacks(showEventType, jobRecord);
        } else if (type.equals(requestEventType)) {
            // Request branch: no handler lookup; the true-flag callback goes first into the
            // fanout.
            JSONObject params = prepareEventParams(jobRecord.params);
            if (params != null) {
                RequestResultCallback rewarded = new RequestResultCallback(this, false);
                RequestResultCallback interstitial = new RequestResultCallback(this, true);
                ConfigKeyBuilder builder = this.networkSender;
                WebViewEventFanout merge = new WebViewEventFanout(interstitial, rewarded);
                TaskExecutor.execute(new RequestEventTask(builder, params, merge));
            }
            notifyCallbacks(requestEventType, jobRecord);
        } else if (type.equals(closeEventType)) {
            // Close branch: installs the activity filter once and adds it to ActivityTracker under
            // the tracker's lock; the record's class names are resolved only on that first close.
            if (this.pendingSessionTracker == null) {
                ArrayList<String> adaptersList = resolveClassNames(jobRecord.classNames);
                this.pendingSessionTracker = new ActivityFilter(this, adaptersList);
                ActivityTracker tracker = ActivityTracker.getInstance();
                ActivityFilter filter = this.pendingSessionTracker;
                synchronized (tracker) {
                    tracker.trackers.add(filter);
                }
            }
        } else if (type.equals(fetchEventType)) {
            // Fetch branch: resolves the record's class names on every fetch and rebuilds the
            // cache editor from them.
            ArrayList<String> adaptersList = resolveClassNames(jobRecord.classNames);
            ConfigurableHandler provider = new ConfigurableHandler(16, this, adaptersList);
            eventLoader = new CacheEditor(provider);
        }
    }

    /**
     * Runs in two stages: impression and close names are first forwarded to the ad listener, then
     * each name is posted as a report on the reporter's handler. Known report names post the base
     * fields merged with args; other names post args alone. For example, EVENT_CLICK posts the
     * merged object under EventReporter.CLICK.
     */
    public final void dispatchEvent(String name, JSONObject args) {
        boolean isImpression = name.equals(StringFog.decrypt("", ""));
        AdSessionRegistry sdk = session;
        if (isImpression) {
            EventReporter loader = sdk.loader;
            // optInt gives 0 when the ad type key is missing, and that 0 is still passed through
            // fromInt.
            int rawType = args.optInt(ReportKeys.KEY_AD_TYPE);
            app.ads.AdEventListener listener = loader.adListener;
            if (listener != null) {
                listener.adDisplayed(args.optString(ReportKeys.KEY_ID), ISAdQualityAdType.fromInt(rawType));
            }
        } else if (name.equals(StringFog.decrypt("", ""))) {
            app.ads.AdEventListener listener = sdk.loader.adListener;
            if (listener != null) {
                String adId = args.optString(ReportKeys.KEY_ID);
                int rawType = args.optInt(ReportKeys.KEY_AD_TYPE);
                listener.adClosed(adId, ISAdQualityAdType.fromInt(rawType));
            }
        }
        // The merged log is built before the name check, even for names that end up posting only
        // the raw args.
        JSONObject log = buildBaseParams();
        AdConstants.merge(log, args, false);
        JSONObject finalLog = AdConstants.normalize(log, false);
        if (name.equals(ReportKeys.EVENT_CLICK)) {
            EventReporter loader = sdk.loader;
            String logTag = EventReporter.CLICK;
            loader.handler.post(new ReportEventTask(loader, logTag, finalLog));
        } else if (name.equals(ReportKeys.EVENT_CLOSE)) {
            EventReporter loader = sdk.loader;
            String logTag = EventReporter.CLOSE;
            loader.handler.post(new ReportEventTask(loader, logTag, finalLog));
        } else if (name.equals(ReportKeys.EVENT_SHOW)) {
            EventReporter loader = sdk.loader;
            String logTag = EventReporter.SHOW;
            loader.handler.post(new ReportEventTask(loader, logTag, finalLog));
        } else if (name.equals(ReportKeys.EVENT_LOAD)) {
            EventReporter loader = sdk.loader;
            String logTag = EventReporter.LOAD;
            loader.handler.post(new ReportEventTask(loader, logTag, finalLog));
        } else if (name.equals(ReportKeys.EVENT_REVENUE)) {
            EventReporter loader = sdk.loader;
            String logTag = EventReporter.REVENUE;
            loader.handler.post(new ReportEventTask(loader, logTag, finalLog));
        } else if (name.equals(ReportKeys.EVENT_REWARD)) {
            EventReporter loader = sdk.loader;
            String logTag = EventReporter.REWARD;
            loader.handler.post(new ReportEventTask(loader, logTag, finalLog));
        } else if (name.equals(ReportKeys.EVENT_FAILURE)) {
            EventReporter loader = sdk.loader;
            String logTag = EventReporter.FAILURE;
            loader.handler.post(new ReportEventTask(loader, logTag, finalLog));
        } else {
            // Unknown names skip id, version and session and post args unchanged.
            EventReporter loader = sdk.loader;
            loader.handler.post(new ReportEventTask(loader, name, args));
        }
    }

    /**
     * Edits params in place and returns the same object, or null when a marker string cannot be
     * resolved; in that case earlier keys may already be rewritten. The source value is always
     * taken out. When the flag is true and a session listener exists, a non-empty urlSuffix
     * replaces the flag with url = source + suffix: source "feed" and suffix "?v=2" give
     * "feed?v=2".
     */
    public final JSONObject prepareEventParams(JSONObject params) {
        String label = sourceKey;
        String sourceName = params.optString(label);
        params.remove(label);
        String flagKey = boolFlagKey;
        if (params.optBoolean(flagKey)) {
            AdSessionRegistry sdk = session;
            ConfigListener listener;
            // The listener is read under the session lock and then used after the lock is
            // released.
            synchronized (sdk) {
                listener = sdk.listener;
            }
            if (listener != null) {
                // With an empty suffix the flag key stays in params.
                if (!TextUtils.isEmpty(listener.urlSuffix)) {
                    params.remove(flagKey);
                    try {
                        String urlValue = sourceName + listener.urlSuffix;
                        params.put(urlKey, urlValue);
                    } catch (JSONException ignored) { }
                }
                if (listener.enabled) {
                    try { params.put(enabledKey, true); } catch (JSONException ignored) { }
                }
            }
        }
        // Strings ending in the marker are replaced by resolved class names, and arrays are
        // resolved element by element; other value types are left as they are.
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = params.opt(key);
            if (value instanceof String) {
                String strValue = (String) value;
                if (strValue.endsWith(StringFog.decrypt("", ""))) {
                    String name = resolveClassName(strValue);
                    if (name != null) {
                        try { params.put(key, name); } catch (JSONException ignored) { }
                    } else {
                        String prefix = getLogPrefix();
                        StringBuilder sb = new StringBuilder();
                        AdUtils.append(sb, "", "", strValue);
                        String message = AdUtils.finish("", "", sb);
                        int logLevel = AdLog.logLevel;
                        String tagged = AdUtils.build(new StringBuilder(), "", "", prefix);
                        AdQualityLogger.info(tagged, tagged, message, false);
                        // A single unresolvable marker string rejects the whole parameter set, so
                        // the caller queues no task.
                        return null;
                    }
                }
            } else if (value instanceof JSONArray) {
                try {
                    // Array entries that cannot be resolved are dropped from the list instead of
                    // rejecting the params.
                    ArrayList<String> list = resolveClassNames(AdConstants.toStringList((JSONArray) value));
                    params.put(key, new JSONArray(list));
                } catch (JSONException ignored) { }
            }
        }
        return params;
    }

    /**
     * Returns the id, version and session fields shared by every merged report; on a JSONException
     * the error is logged and a partly filled object is returned.
     */
    public final JSONObject buildBaseParams() {
        AdSessionRegistry finalSdk = session;
        JSONObject ret = new JSONObject();
        try {
            ret.put(ReportKeys.KEY_ID, finalSdk.config.id);
            ret.put(ReportKeys.KEY_VERSION, finalSdk.settings.getVersion());
            ret.put(ReportKeys.KEY_SESSION, finalSdk.config.session);
        } catch (JSONException jException) {
            String logMessage = StringFog.decrypt("", "") + jException.getLocalizedMessage();
            AdQualityLogger.error(logTag, logMessage);
        }
        return ret;
    }

    /**
     * Same fields as buildBaseParams plus the activity's class name; its error log carries no
     * exception detail.
     */
    public static JSONObject buildActivityParams(AdEventDispatcher mgr, Activity activity) {
        AdSessionRegistry loader = mgr.session;
        JSONObject result = new JSONObject();
        try {
            result.put(ReportKeys.KEY_ID, loader.config.id);
            result.put(ReportKeys.KEY_SESSION, loader.config.session);
            result.put(ReportKeys.KEY_VERSION, loader.settings.getVersion());
            result.put(StringFog.decrypt("", ""), activity.getClass().getName());
        } catch (JSONException jException) {
            String logMessage = StringFog.decrypt("", "");
            AdQualityLogger.error(AdEventDispatcher.logTag, logMessage);
        }
        return result;
    }

    // Handles every record whose ad type is not excluded by the current configuration
    public final void flushPendingEvents() {
        // The excluded ad types are parsed from the settings JSON and cached on the settings
        // object. A missing array leaves the cache null, so it is parsed again for the next
        // record. Integers for which fromInt gives null are skipped.
        for (AdUnitRecord record : this.settings.getAllNames()) {
            ConfigSettings cs = ConfigManager.getSettings();
            if (cs.excludedAdTypes == null) {
                JSONObject config;
                synchronized (cs) {
                    config = cs.json;
                }
                JSONArray array = config.optJSONArray(cs.excludedAdTypesKey);
                ArrayList<ISAdQualityAdType> parsed;
                if (array != null) {
                    parsed = new ArrayList<>();
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        ISAdQualityAdType vt = ISAdQualityAdType.fromInt(array.optInt(i));
                        if (vt != null) {
                            parsed.add(vt);
                        }
                    }
                } else {
                    parsed = null;
                }
                cs.excludedAdTypes = parsed;
            }
            List<ISAdQualityAdType> types = cs.excludedAdTypes;
            ISAdQualityAdType adType = record.adType;
            // A record is handled when there is no exclusion list, when its type is UNKNOWN, or
            // when its type is not in the list.
            boolean typeMatches = types == null || adType == ISAdQualityAdType.UNKNOWN || !types.contains(adType);
            if (typeMatches) {
                handleEvent(record);
            }
        }
        // All three tasks share one name and one listener list: DeferredCall goes through
        // executeFirst, ReportTask through execute, and ApplyConfigTask is posted to the main
        // thread, where a failed post is ignored.
        String taskName = StringFog.decrypt("", "");
        ArrayList listeners = new ArrayList<>();
        TaskExecutor.executeFirst(new DeferredCall(this, taskName, listeners));
        TaskExecutor.execute(new ReportTask(this, taskName, listeners));
        ApplyConfigTask task = new ApplyConfigTask(this, taskName, listeners);
        try { TaskExecutor.executeOnMain(new ExecuteTask(task)); }
        catch (Throwable ignored) { }
    }

    public static boolean isActivityAllowed(AdEventDispatcher dispatcher,
                                            Activity activity, ArrayList<String> whitelist) {
        // An empty whitelist allows every activity; otherwise the activity's class name must match
        // an entry exactly.
        return whitelist.isEmpty() || whitelist.contains(activity.getClass().getName());
    }

    /**
     * Quietly returns when no params exist for the name or the banner and immersive flags differ
     * from the config; a missing handler is reported, and any Throwable is caught and reported
     * under the log prefix.
     */
    public static void requestAd(AdEventDispatcher dispatcher, String name,
                                 boolean bottomBanner, boolean immersive, List activities) {
        try {
            ParamRecord config = dispatcher.settings.findByName(name);
            if (config == null) return;
            String handlerName = config.handlerName;
            AdNetworkRecord handler = dispatcher.settings.findHandler(handlerName);
            if (handler == null) {
                String message = StringFog.decrypt("", "") + name;
                new u37a(dispatcher, null, handlerName, message).ﾒ(dispatcher.getLogPrefix());
                return;
            }
            if (bottomBanner != config.bottomBanner || immersive != config.immersive) {
                return;
            }

            ConfigSingleton controller = ConfigSingleton.getInstance();
            boolean useVerbose;
            // The verbose flag is read under the singleton's lock, so the log decision uses one
            // value.
            synchronized (controller) { useVerbose = controller.verbose; }
            if (useVerbose) {
                String logName = dispatcher.getLogPrefix();
                int logLevel = AdLog.logLevel;
                String message = StringFog.decrypt("", "") + logName;
                AdQualityLogger.info(message, message, name, false);
            }
            Context2 networkEventCenter = dispatcher.callbacks;
            // The handler gets the callback context and that context's scope.
            handler.handle(networkEventCenter, networkEventCenter.scope, dispatcher, activities);

        } catch (Throwable throwable) {
            AdLog.report(dispatcher.getLogPrefix(), StringBuilders.concat("", "", name), throwable, null);
        }
    }
}
