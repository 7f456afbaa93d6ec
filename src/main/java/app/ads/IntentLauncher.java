/*
 * Task that replays an action once run: it builds an argument list from the action, the context
 * and the intent. It then invokes the action's AdNetworkRecord with the action's request context
 * and that context's settings.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import com.ironsource.adqualitysdk.sdk.i.u5e5;

import java.util.ArrayList;
import java.util.List;

public final class IntentLauncher
extends Task { public final u5e5 action;
    public final Context context;
    public final Intent intent;

    @Override
    public final void run() {
        final u5e5 j5e = this.action;
        // The action, the context and the intent are passed to ArgUtils.buildArgs in this fixed
        // order.
        final Object[] values = {j5e, this.context, this.intent};
        final List list = j5e.e;
        final ArrayList args = ArgUtils.buildArgs(j5e.f, list, values);
        final AdNetworkRecord record = j5e.b;
        final RequestContext settings = j5e.c;
        record.invoke(settings, settings.settings, j5e.d, args);
    }

    public IntentLauncher(final u5e5 action, final Context context, final Intent intent) {
        this.action = action;
        this.context = context;
        this.intent = intent;
    }
}
