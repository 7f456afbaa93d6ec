/*
 * Finds the WebViewClient and WebChromeClient currently set on a WebView. From API 26, if a config
 * flag allows it (default true), it first checks once whether the public getter returns the exact
 * instance set, and uses the getter if so. Otherwise initHooks runs once: it installs known
 * delegates on a temporary WebView and records, through probeClient, whether each is found in a
 * field directly or one level nested. findClient then repeats that search on the real WebView,
 * guided by the recorded ProbeResult. The static one-shot flags make each probe run at most once
 * per process, and they are read and written without locking.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WebViewHooks {
    public static final String tag = StringFog.decrypt("", "");
    /**
     * One-shot flags, each cleared before its probe runs, so a probe that throws is not retried.
     */
    public static boolean clientInitPending = true;
    public static boolean clientProbePending = true;
    public static boolean chromeProbePending = true;
    /**
     * Stay false until a getter probe proves the getter returns the set instance. While false,
     * callers use the reflective path.
     */
    public static boolean clientHookable = false;
    public static boolean chromeHookable = false;
    /**
     * Replaced by initHooks with the probe outcomes that findClient uses to choose its search
     * path.
     */
    public static ProbeResult clientResult = new ProbeResult();
    public static ProbeResult chromeResult = new ProbeResult();

    public static WebViewClient createWebViewClient(WebView webView) {
        if (Build.VERSION.SDK_INT >= 26) {
            JsonConfig config = getConfig();
            JSONObject json;
            // Reads the JSON reference under the config's lock. The lookup below runs on that
            // snapshot.
            synchronized (config) {
                json = config.json;
            }
            // A missing key counts as true, so the getter shortcut is tried unless the config
            // turns it off.
            boolean enabled = json.optBoolean(StringFog.decrypt("", ""), true);
            if (enabled) {
                Context ctx = webView.getContext();
                if (clientProbePending) {
                    try {
                        // The flag is cleared before the probe. If the probe throws, the error is
                        // reported, clientHookable stays false and the probe is not run again.
                        clientProbePending = false;
                        WebView probeView = new WebView(ctx);
                        WebViewClientDelegate delegate = new WebViewClientDelegate(null, new WebViewClientCallback());
                        probeView.setWebViewClient(delegate);
                        // Identity comparison: true only if the getter returns the very delegate
                        // object that was set.
                        clientHookable = (delegate == probeView.getWebViewClient());
                    } catch (Throwable ex) {
                        AdUtils.reportError(ex, tag, false, StringFog.decrypt("", ""));
                    }
                }
                if (clientHookable) {
                    return webView.getWebViewClient();
                }
            }
        }
        // Reflective fallback: runs the one-time probes, then searches the real WebView using the
        // client probe's result.
        initHooks(webView.getContext());
        Marker found = findClient(webView, new providers.ValueProviderA(8), clientResult);
        // A null result, from a failed search or from probes that found neither layout, ends in a
        // RuntimeException.
        if (found == null) throw new RuntimeException(StringFog.decrypt("", ""));
        // The client is the current value of the field the search matched.
        return (WebViewClient) ((ReflectiveAccessor) found).getValue();
    }

    /**
     * Synchronized on the class. Returns the sdkConfig held by the ConfigManager instance.
     */
    public static synchronized SdkConfig getConfig() {
        return ConfigManager.getInstance().sdkConfig;
    }

    /**
     * Searches the WebView's fields with the primary key list and limit (default 7). If the
     * matched value is the installed client itself, direct is set. If not, it searches inside that
     * value with the nested list and limit (default 2) and sets nested if that finds the client.
     * Both stay unset when nothing matches.
     */
    public static ProbeResult probeClient(WebView webView, CommandHandler client, Matcher2 matcher) {
        ProbeResult result = new ProbeResult();
        SdkConfig nodeSettings = getConfig();
        ReflectionSettings behaviorSettings = nodeSettings.reflectionSettings;
        String prefix = AdConstants.PREFIX;
        JSONArray arr = behaviorSettings.json.optJSONArray(behaviorSettings.primaryListKey);
        // Uses the configured JSON array when present and the built-in default list otherwise.
        List keys = (arr == null) ? behaviorSettings.defaultPrimaryList : AdConstants.toList(arr);
        SdkConfig settings = getConfig();
        ReflectionSettings s1 = settings.reflectionSettings;
        Marker wrapped = invokeWrapped(webView, matcher, keys, s1.json.optInt(s1.primaryLimitKey, 7));
        if (wrapped != null) {
            Object value = ((ReflectiveAccessor) wrapped).getValue();
            if (value == client) {
                result.direct = true;
            } else {
                SdkConfig sNode = getConfig();
                ReflectionSettings sSettings = sNode.reflectionSettings;
                JSONArray arr2 = sSettings.json.optJSONArray(sSettings.nestedListKey);
                List keys2 = (arr2 != null) ? AdConstants.toList(arr2) : sSettings.defaultNestedList;
                SdkConfig s2 = getConfig();
                ReflectionSettings ss2 = s2.reflectionSettings;
                Marker wrapped2 = invokeWrapped(value, matcher, keys2, ss2.json.optInt(ss2.nestedLimitKey, 2));
                if (wrapped2 != null && ((ReflectiveAccessor) wrapped2).getValue() == client) {
                    result.nested = true;
                }
            }
        }
        return result;
    }

    public static Marker findClient(WebView webView, Matcher2 matcher, ProbeResult pair) {
        try {
            // Searches only when the probe recorded a layout. Otherwise it returns null and the
            // caller throws.
            if (pair.direct || pair.nested) {
                SdkConfig s1 = getConfig();
                ReflectionSettings s2 = s1.reflectionSettings;
                String prefix = AdConstants.PREFIX;
                JSONArray arr = s2.json.optJSONArray(s2.primaryListKey);
                List keys = (arr != null) ? AdConstants.toList(arr) : s2.defaultPrimaryList;
                SdkConfig s3 = getConfig();
                ReflectionSettings s4 = s3.reflectionSettings;
                Marker currentMarker = invokeWrapped(webView, matcher, keys, s4.json.optInt(s4.primaryLimitKey, 7));
                // Descends one level only in the nested case, and only when the value's runtime
                // class differs from the field's declared type. A value whose class is exactly the
                // declared type is returned as the client.
                if (pair.nested && currentMarker != null) {
                    Object value = ((ReflectiveAccessor) currentMarker).getValue();
                    if (value != null && !value.getClass().equals(((ReflectiveAccessor) currentMarker).field.getType())) {
                        SdkConfig s5 = getConfig();
                        ReflectionSettings s6 = s5.reflectionSettings;
                        JSONArray arr2 = s6.json.optJSONArray(s6.nestedListKey);
                        ArrayList keys2 = (arr2 != null) ? AdConstants.toList(arr2) : s6.defaultNestedList;
                        SdkConfig s7 = getConfig();
                        ReflectionSettings s8 = s7.reflectionSettings;
                        currentMarker = invokeWrapped(value, matcher, keys2, s8.json.optInt(s8.nestedLimitKey, 2));
                    }
                }
                return currentMarker;
            }
        } catch (Throwable ex) {
            AdUtils.reportError(ex, tag, false, StringFog.decrypt("", ""));
        }
        return null;
    }

    /**
     * Builds a search request: a WorkerHolder created with 7, whose executor is cast to
     * MethodMatchKey. It fills that key with the key list, the limit passed as flags (stored in
     * modifiers), the matcher's class and HelperAdapter.class, with depth set to -1. It then runs
     * the search on the shared ConfigurableHandler instance.
     */
    public static Marker invokeWrapped(Object bean, Matcher2 matcher, List keys, int flags) {
        ConfigurableHandler mw = (ConfigurableHandler) ConfigurableHandler.getInstance().context;
        HelperAdapter helperKey = new HelperAdapter(keys);
        mw.getClass();
        WorkerHolder worker = new WorkerHolder(7);
        MethodMatchKey key = (MethodMatchKey) worker.executor;
        key.depth = -1;
        worker.slot = matcher;
        worker.ref = helperKey;
        key.types = keys;
        key.modifiers = flags;
        key.targetClass = matcher.getClass();
        key.interfaceClass = HelperAdapter.class;
        return mw.searchObject(bean, worker);
    }

    /**
     * Mirrors createWebViewClient for chrome clients. Here the getter probe has no try/catch, so
     * an exception while creating the probe WebView reaches the caller, after the flag has already
     * been cleared.
     */
    public static WebChromeClient createWebChromeClient(WebView webView) {
        if (Build.VERSION.SDK_INT >= 26) {
            JsonConfig config = getConfig();
            JSONObject json;
            synchronized (config) {
                json = config.json;
            }
            boolean enabled = json.optBoolean(StringFog.decrypt("", ""), true);
            if (enabled) {
                Context ctx = webView.getContext();
                if (chromeProbePending) {
                    chromeProbePending = false;
                    WebView probeView = new WebView(ctx);
                    WebChromeClientWrapper delegate = new WebChromeClientWrapper(new WebChromeClientCallback(1));
                    probeView.setWebChromeClient(delegate);
                    chromeHookable = (delegate == probeView.getWebChromeClient());
                }
                if (chromeHookable) {
                    return webView.getWebChromeClient();
                }
            }
        }
        initHooks(webView.getContext());
        // Uses the same matcher type that initHooks used for the chrome probe, so the recorded
        // chromeResult applies to this search.
        Marker found = findClient(webView, new SexSelectListener(9), chromeResult);
        if (found == null) throw new RuntimeException(StringFog.decrypt("", ""));
        return (WebChromeClient) ((ReflectiveAccessor) found).getValue();
    }

    /**
     * Runs once per process. It installs both kinds of delegate on one temporary WebView and
     * probes each with its own matcher. If anything throws, the error is reported and both results
     * keep their previous values.
     */
    public static void initHooks(Context ctx) {
        if (clientInitPending) {
            clientInitPending = false;
            try {
                WebView webView = new WebView(ctx);
                WebViewClientDelegate delegate = new WebViewClientDelegate(null, new WebViewClientCallback());
                webView.setWebViewClient(delegate);
                WebChromeClientWrapper chromeDelegate = new WebChromeClientWrapper(new WebChromeClientCallback(0));
                webView.setWebChromeClient(chromeDelegate);
                clientResult = probeClient(webView, delegate, new providers.ValueProviderA(8));
                chromeResult = probeClient(webView, chromeDelegate, new SexSelectListener(9));
            } catch (Throwable ex) {
                String err = StringFog.decrypt("", "");
                AdUtils.reportError(ex, tag, false, err);
            }
        }
    }
}
