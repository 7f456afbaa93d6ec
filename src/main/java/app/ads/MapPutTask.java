/*
 * Stores one value under a key in the registry's modesByActivity map. It holds the registry's
 * monitor so the write is serialized with other code that locks the same object.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.i.u2c9;

public final class MapPutTask extends Task {
    public final ActivityModeRegistry map;
    public final String key;
    public final u2c9 value;

    public MapPutTask(ActivityModeRegistry map, String key, u2c9 value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        synchronized (map) {
            // put replaces any earlier value stored for the same key.
            map.modesByActivity.put(key, value);
        }
    }
}
