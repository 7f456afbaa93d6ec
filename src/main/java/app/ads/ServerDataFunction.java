/*
 * Adapter that reads an AdData at argument index 0 and returns its getServerData() value.
 */
package app.ads;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

import java.util.ArrayList;

public final class ServerDataFunction implements ResultExtractor {
    public final ServerDataProvider owner;

    public ServerDataFunction(ServerDataProvider owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList arrayList, ExtractContext extractContext) {
        AdData adData = (AdData) arrayList.get(0);
        // Only dereferences owner, so a null owner throws NullPointerException.
        this.owner.getClass();
        return adData.getServerData();
    }
}
