/*
 * Tracks WebViews by linking each one to a WebViewTracker shared across instances, plus a
 * WebViewBridgeClient owned by this instance. Setup runs again on every later layout change.
 * trackView registers a view once per instance. processView runs only while this instance is
 * active and the shared tracker's settings are enabled; it attaches a client delegate if none is
 * present and hands a WebViewRunnable to TaskRunner. onLayoutChange sends tracked views back
 * through processView. Base-class event and action callbacks are narrowed to WebView: events lose
 * one report key, and actions gain a window-token flag before the superclass sees them.
 */
package app.ads;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractWebViewTracker extends AbstractTrackingListener implements View.OnLayoutChangeListener {
  public static final String logTag2;
  /**
   * WebViews are held as weak keys, so an entry drops out once its view is garbage collected.
   * Whether a view is in this map is what trackView and onLayoutChange test.
   */
  public final WeakHashMap trackers = new WeakHashMap();
  public String webViewId;

  public final ArrayList listenerList = new ArrayList();
  public List listeners;
  public boolean loaded;
  public AdConfig2 scheduler;

  public WebViewTracker primaryTracker;
  public boolean active;

  /**
   * URL-decodes the string with a fixed charset name, then parses it as JSON. An empty decoded
   * string yields a new empty JSONObject, and so does a decode or parse failure, which is logged
   * first.
   */
  public static JSONObject parseJsonParam(AbstractWebViewTracker abstractWebViewTracker, String str) {
    try {
      str = URLDecoder.decode(str, StringFog.decrypt("", ""));
      if (!TextUtils.isEmpty(str)) {
        return new JSONObject(str);
      }
    } catch (Exception e) {
        String decrypt = StringFog.decrypt("", "");
        AdQualityLogger.logError(logTag2, logTag2, decrypt, e, null, false);
    }
    return new JSONObject();
  }

  @Override
  public final void onViewEvent(JSONObject jSONObject, View view, Object obj) {
    WebView webView = (WebView) view;
    // Removing the excluded key here keeps it out of whatever the superclass reports for this
    // event.
    jSONObject.remove(ReportKeys.webViewExcludedKey);
    super.onViewEvent(jSONObject, webView, obj);
  }

  @Override
  public final String buildPayload(Object obj) {
    // The payload is only the stored webViewId, which stays null until something assigns it.
    return this.webViewId;
  }

  public final void processView(WebView webView) {
    WebViewTracker tracker = (WebViewTracker) trackers.get(webView);
    // Returns with no work while this instance is inactive or the shared tracker's settings are
    // disabled, so layout callbacks then cost nothing.
    if (!this.active || !tracker.settings.enabled) {
      return;
    }
    // A client is attached only when the view's current client is not already a
    // WebViewClientDelegate, so the repeated calls from layout changes don't attach one again.
    if (!(WebViewHooks.createWebViewClient(webView) instanceof WebViewClientDelegate)) {
      tracker.attachWebViewClient();
    }
    AdConfig2 scheduler = this.scheduler;
    try {
      // A failure while scheduling the runnable is logged with its message instead of being
      // thrown, so the layout callback that triggered it carries on.
      TaskRunner.run(new WebViewRunnable(scheduler, webView));
    } catch (Exception e) {
      AdQualityLogger.error(AdConfig2.logTag, StringFog.decrypt("", "") + e.getLocalizedMessage());
    }
  }

  @Override
  public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Catching Throwable keeps any error inside the tracker from escaping into the view system's
    // layout pass; errors are reported through AdUtils instead.
    try {
      if (view instanceof WebView) {
        WebView webView = (WebView) view;
        // Layout changes of views this instance never tracked are ignored, even though the
        // listener may be registered on them by another instance.
        if (trackers.containsKey(webView)) {
          processView(webView);
          return;
        }
      }
    } catch (Throwable th) {
        String decrypt = StringFog.decrypt("", "");
        AdUtils.reportException(th, logTag2, false, decrypt);
    }
  }

  @Override
  public final void onViewAction(JSONObject jSONObject, View view, Object obj) {
    putWindowToken(jSONObject, (WebView) view, obj);
  }

  public final void trackView(WebView webView) {
    if (webView != null && !this.trackers.containsKey(webView)) {
        String decrypt = StringFog.decrypt("", "");
        // Trackers are shared per WebView across all instances
        WeakHashMap instances = WebViewTracker.instances;
        // Reusing the static map's entry means several tracker instances watching the same WebView
        // share one WebViewTracker and its listener list.
        WebViewTracker orCreateTracker = (WebViewTracker) instances.get(webView);
        if (orCreateTracker == null) {
            orCreateTracker = new WebViewTracker(webView, decrypt);
            instances.put(webView, orCreateTracker);
        }
        // The first view tracked by this instance supplies the primary tracker; later views never
        // replace it.
        if (this.primaryTracker == null) {
            this.primaryTracker = orCreateTracker;
      }
        // The view must be in the map before processView runs, because processView reads the
        // tracker back from this map.
        this.trackers.put(webView, orCreateTracker);
        WebViewBridgeClient adViewEventListener = new WebViewBridgeClient(this);
        this.listenerList.add(adViewEventListener);
      orCreateTracker.listeners.add(adViewEventListener);
      processView(webView);
      // Setup runs immediately through processView, and the layout listener then repeats it on
      // every later layout pass.
      webView.addOnLayoutChangeListener(this);
    }
  }

  public final void putWindowToken(JSONObject jSONObject, WebView webView, Object obj) {
    if (webView != null) {
      try {
        // A JSONException while adding the flag is swallowed, and the superclass still receives
        // the action.
        jSONObject.put(ReportKeys.hasWindowTokenKey, webView.getWindowToken() != null);
      } catch (JSONException ignored) {}
    }
    super.onViewAction(jSONObject, webView, obj);
  }

  public abstract Object createSession(WebView webView);

  static {
      logTag2 = StringFog.decrypt("", "");
  }
}
