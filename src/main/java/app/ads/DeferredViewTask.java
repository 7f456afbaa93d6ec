/*
 * Runnable that first applies view state to the given views. It then passes the first view, as a
 * WebView, with the JSON and argument to the tracker's callSuperTrack step, so state is in place
 * before tracking runs.
 */
package app.ads;

import android.webkit.WebView;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DeferredViewTask implements Runnable {
    public final BaseViewTracker owner;
    public final Object arg;
    public final ArrayList views;
    public final JSONObject json;

    public DeferredViewTask(BaseViewTracker owner, Object arg, ArrayList views, JSONObject json) {
        this.owner = owner;
        this.arg = arg;
        this.views = views;
        this.json = json;
    }

    @Override
    public final void run() {
        BaseViewTracker owner = this.owner;
        ArrayList views = this.views;
        Object arg = this.arg;
        owner.applyViewState(arg, views);
        // The first list element must be a WebView, or the cast throws before tracking.
        WebView view = (WebView) views.get(0);
        BaseViewTracker.callSuperTrack(owner, json, view, arg);
    }
}
