/*
 * Parses one ad unit configuration JSON object into sanitized fields and collections. The title
 * and type come from the constructor arguments. The url, enabled flag, network names, placement
 * records, parameter records and per-key ad network records come from optional JSON members. A
 * missing member becomes an empty collection rather than null. toString sorts the ad network
 * records and prints each one followed by a blank line.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import app.setup.BookComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdUnitConfig2 {
    public final HashMap adUnits;
    public final boolean enabled;
    public final ArrayList networks;
    public final ArrayList placements;
    public final HashMap parameters;
    public final String title;
    public final String type;
    public final String url;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public AdUnitConfig2(String unitTitle, String unitType, JSONObject config) {
        this.type = StringUtils.sanitize(unitType);
        this.title = StringUtils.sanitize(unitTitle);
        this.url = StringUtils.sanitize(config.optString(StringFog.decrypt("", "")));
        this.enabled = config.optBoolean(StringFog.decrypt("", ""));
        JSONArray networksList = config.optJSONArray(StringFog.decrypt("", ""));
        ArrayList arrayListTemp = null;
        // A missing networks array leaves the temporary null, so the field gets a fresh empty
        // list; names that sanitize to null are dropped, so the list can be shorter than the
        // array.
        if (networksList != null) {
            arrayListTemp = new ArrayList();
            for (int i = 0; i < networksList.length(); ++i) {
                String network = StringUtils.sanitize(networksList.optString(i));
                if (network != null) {
                    arrayListTemp.add(network);
                }
            }
        }
        this.networks = arrayListTemp == null ? new ArrayList() : arrayListTemp;
        JSONArray placementsList = config.optJSONArray(StringFog.decrypt("", ""));
        arrayListTemp = null;
        if (placementsList != null) {
            arrayListTemp = new ArrayList();
            for (int i = 0; i < placementsList.length(); ++i) {
                // Every index produces a record, even where optJSONObject yields null for a
                // non-object element, so the list matches the array's length.
                arrayListTemp.add(new AdUnitRecord(placementsList.optJSONObject(i)));
            }
        }
        this.placements = arrayListTemp == null ? new ArrayList() : arrayListTemp;
        JSONObject parameters = config.optJSONObject(StringFog.decrypt("", ""));
        HashMap hashMapTemp = null;
        if (parameters != null) {
            // LinkedHashMap keeps the JSON key iteration order, and the chained ad unit records
            // below rely on that same order.
            hashMapTemp = new LinkedHashMap();
            Iterator<String> keys = parameters.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                hashMapTemp.put(key, new ParamRecord(parameters.optJSONObject(key)));
            }
        }
        this.parameters = hashMapTemp == null ? new HashMap() : hashMapTemp;
        // Each record is linked to the one created before it.
        AdNetworkRecord[] prevA = new AdNetworkRecord[1];
        prevA[0] = null;
        JSONObject adUnitsJ = config.optJSONObject(StringFog.decrypt("", ""));
        HashMap hashMapTemp2 = null;
        if (adUnitsJ != null) {
            hashMapTemp2 = new LinkedHashMap();
            Iterator<String> keys = adUnitsJ.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each record gets this config and the record built just before it, so the first
                // gets null; for keys a, b, c, record b is linked to a and c to b.
                AdNetworkRecord h = new AdNetworkRecord(this, key, adUnitsJ.optJSONObject(key), prevA[0]);
                hashMapTemp2.put(key, h);
                prevA[0] = h;
            }
        }
        this.adUnits = hashMapTemp2 == null ? new HashMap() : hashMapTemp2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The values are copied into a new list so sorting leaves the map untouched; an empty map
        // yields an empty string.
        ArrayList arrayList = new ArrayList(adUnits.values());
        Collections.sort(arrayList, new BookComparator(3));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            sb.append(((AdNetworkRecord) it.next()).toString()).append("\n\n");
        }
        return sb.toString();
    }
}
