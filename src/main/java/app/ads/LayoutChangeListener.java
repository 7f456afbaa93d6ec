/*
 * Forwards Android layout changes to a script handler, either at once on the calling thread or
 * deferred as a posted task.
 */
package app.ads;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final BridgeCommands bridge;
    public final List args;
    public final boolean sync;
    public final AdNetworkRecord handler;
    public final Context2 context;
    public final AdEventDispatcher position;

    public LayoutChangeListener(BridgeCommands bridgeCommands, AdNetworkRecord handler, AdEventDispatcher position, Context2 context, List args, boolean sync) {
        this.bridge = bridgeCommands;
        this.args = args;
        this.sync = sync;
        this.handler = handler;
        this.context = context;
        this.position = position;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        AdEventDispatcher dispatcher = this.position;
        AdNetworkRecord record = this.handler;
        try {
            // Builds the call's argument list from the stored args plus this listener, the view
            // and the eight bounds (new left, top, right, bottom, then the old ones).
            ArrayList dynamicArgs = BridgeCommands.buildArgs(this.bridge, this.args, new Object[]{this, view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8)});
            // In sync mode the handler is dispatched with the stored context and its parent.
            // Otherwise a DeferredCommandTask carries the built arguments to TaskExecutor.
            if (this.sync) {
                Context2 current = this.context;
                record.dispatch(current, current.parent, dispatcher, dynamicArgs);
            } else {
                TaskExecutor.post(new DeferredCommandTask(this, dynamicArgs));
            }
        } catch (Throwable error) {
            // Any Throwable is logged with the dispatcher's prefix and the handler name, so a
            // failing handler does not escape into the view's layout pass.
            AdUtils.logError(error, dispatcher.getLogPrefix(), false, StringFog.decrypt("", "") + record.name);
        }
    }
}
