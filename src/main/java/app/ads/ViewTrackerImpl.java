/*
 * Finds views of a configured class inside host views. configure loads the class named in the JSON
 * and registers the tracker, and attach events search the host tree depth-first for the first view
 * of that class. A newly found view is kept in a weak map so it is tracked once and dropped when
 * collected, and tracking is refreshed under its hash code in hex. If no match exists yet and a
 * fallback class name is set, a layout listener on the fallback view retries the search and
 * removes itself once the target appears. Detach removes the entry and notifies the host.
 */
package app.ads;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class ViewTrackerImpl extends BaseViewTracker implements ViewTracker, View.OnLayoutChangeListener {

    /**
     * Set only when Class.forName succeeds in configure.
     */
    public Class targetClass;
    /**
     * Keys are views held weakly and values are always true; a key's presence marks a view as
     * already tracked.
     */
    public final WeakHashMap trackedViews;
    public static final String LOG_TAG = StringFog.decrypt("", "");
    public ViewConfig settings;

    /**
     * configure runs during construction, so the tracker registers itself before the constructor
     * returns if the class resolves.
     */
    public ViewTrackerImpl(JSONObject jSONObject) {
        super(null);
        WeakHashMap weakHashMap = new WeakHashMap();
        this.trackedViews = weakHashMap;
        this.settings = new ViewConfig();
        configure(jSONObject);
    }

    @Override
    public final AbstractWebViewTracker createState() {
        return new TrackerState();
    }

    @Override
    public final WebViewCallbacks createStrategy() {
        return this;
    }

    @Override
    public final View findView(Object rootView) {
        // Assumes the root object is a View; any other type throws ClassCastException.
        return (View) rootView;
    }

    @Override
    public final void collectViews(Object root, ArrayList accumulator) {
        View rootView = (View) root;
        ViewConfig settings = this.settings;
        // Collects WebView instances under the root into the accumulator, using the current
        // settings' include and exclude filters.
        ViewUtils.findViews(rootView, WebView.class, settings.includeFilter, true, false, null, settings.excludeFilter, accumulator);
    }

    public final void configure(JSONObject config) {
        ViewConfig rawSettings = new ViewConfig(config);
        String typeName = rawSettings.className;
        // Both config fields point at the same parsed object. Registration happens only after the
        // class resolves, so an unknown name leaves the tracker unregistered and is only logged at
        // debug level.
        this.config = rawSettings;
        this.settings = rawSettings;
        try {
            Class<?> foundClass = Class.forName(typeName);
            this.targetClass = foundClass;
            ViewTrackerRegistry instance = ViewTrackerRegistry.getInstance();
            instance.register(this);
        } catch (ClassNotFoundException e) {
            String msg = StringFog.decrypt("", "") + typeName + StringFog.decrypt("", "") + e.getLocalizedMessage();
            SdkLogger.debug(LOG_TAG, msg);
        }
    }


    @Override
    public final void onViewAttached(View hostView) {
        View matchedView = findViewByClass(hostView, this.targetClass);
        if (matchedView != null) {
            // The containsKey check refreshes tracking only once for a given view across repeated
            // attach events. The id is the view's hash code in hex; for example, 255 gives "ff".
            if (!this.trackedViews.containsKey(matchedView)) {
                Boolean markerValue = true;
                this.trackedViews.put(matchedView, markerValue);
                String hexCode = Integer.toHexString(matchedView.hashCode());
                JSONObject state = new JSONObject();
                Object rootObj = matchedView;
                refreshTracking(state, hexCode, rootObj);
            }
            return;
        }
        // Without a fallback class name there is no view to watch for later layouts, so the attach
        // ends here.
        boolean wasEmpty = TextUtils.isEmpty(this.settings.fallbackClassName);
        if (wasEmpty) {
            return;
        }
        String targetClassName = this.settings.fallbackClassName;
        View fallbackView = findViewByClassName(hostView, targetClassName);
        if (fallbackView != null) {
            fallbackView.addOnLayoutChangeListener(this);
        }
    }


    @Override
    public final void onViewDetached(View hostView) {
        View matchedView = findViewByClass(hostView, this.targetClass);
        if (matchedView != null) {
            // notifyView runs only when the view had been tracked, so detaching a host whose view
            // was never tracked does nothing.
            Object removedEntry = this.trackedViews.remove(matchedView);
            if (removedEntry != null) {
                notifyView(hostView);
            }
        }
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Everything is caught and reported, so a failure here never escapes into the layout pass.
        try {
            View hostView = v;
            Class targetClazz = this.targetClass;
            View matchedView = findViewByClass(hostView, targetClazz);
            if (matchedView != null) {
                View trackedView = matchedView;
                if (!this.trackedViews.containsKey(trackedView)) {
                    this.trackedViews.put(trackedView, true);
                    String hexCode = Integer.toHexString(matchedView.hashCode());
                    JSONObject state = new JSONObject();
                    refreshTracking(state, hexCode, matchedView);
                }
                // The listener is removed only once the target view is found; until then it stays
                // and retries on every layout.
                v.removeOnLayoutChangeListener(this);
            }
        } catch (Throwable uncaught) {
            Throwable t = uncaught;
            String msg = StringFog.decrypt("", "");
            AdUtils.reportException(t, LOG_TAG, false, msg);
        }
    }

    /**
     * Searches depth-first through the children in index order and returns the first descendant
     * whose class is viewClass or a subclass of it. The starting view itself is never tested, and
     * a non-ViewGroup gives null.
     */
    public static View findViewByClass(View view, Class viewClass) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                if (viewClass.isAssignableFrom(child.getClass())) {
                    return child;
                } else {
                    child = findViewByClass(child, viewClass);
                    if (child != null) {
                        return child;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Uses the same traversal but matches on a prefix of the fully qualified class name, so
     * "a.b.Foo" also matches a child of class "a.b.FooView".
     */
    public static View findViewByClassName(View view, String className) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                String childClassName = child.getClass().getName();
                boolean startsWithClassName = childClassName.startsWith(className);
                if (startsWithClassName) {
                    return child;
                } else {
                    child = findViewByClassName(child, className);
                    if (child != null) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

}
