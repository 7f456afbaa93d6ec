/*
 * A ResultExtractor that treats the first argument as an Android Context and returns the AppLovin
 * broadcast manager for it; the owner is only dereferenced, so a null owner throws before the
 * lookup.
 */
package app.ads;

import android.content.Context;

import com.applovin.impl.sdk.AppLovinBroadcastManager;

import java.util.ArrayList;

public final class BroadcastManagerFunction implements ResultExtractor {
    public final AdViewHolder owner;

    public BroadcastManagerFunction(AdViewHolder adViewHolder) {
        this.owner = adViewHolder;
    }

    @Override
    public final Object invoke(ArrayList arrayList, RequestContext requestContext) {
        Context context = (Context) arrayList.get(0);
        this.owner.getClass();
        return AppLovinBroadcastManager.getInstance(context);
    }
}
