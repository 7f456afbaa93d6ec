/*
 * On each view event, this bundles the handler itself, the click wrapper and the view.
 * BridgeCommands then turns the stored value list into an argument list using that bundle. The
 * list is handed to the tracker along with the request, the request's subject and the dispatcher.
 */
package app.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards a view event, together with the arguments built from it, to the tracker.
 */
public final class ViewEventHandler implements ClickArg {
    public final BridgeCommands resolver;
    public final AdNetworkRecord tracker;
    public final Context2 request;
    public final AdEventDispatcher config;
    public final List values;

    public ViewEventHandler(BridgeCommands resolver,
                            AdNetworkRecord tracker,
                            Context2 request,
                            AdEventDispatcher config,
                            List values) {
        this.resolver = resolver;
        this.tracker = tracker;
        this.request = request;
        this.config = config;
        this.values = values;
    }

    @Override
    public final void onView(ClickWrapper wrapper, View view) {
        Object[] argResolver = new Object[] { this, wrapper, view };
        ArrayList args = BridgeCommands.buildArgs(resolver, values, argResolver);
        AdNetworkRecord tracker = this.tracker;
        // getClass throws NullPointerException on a null tracker before handleEvent runs.
        tracker.getClass();
        tracker.handleEvent(request, request.subject, config, args);
    }
}
