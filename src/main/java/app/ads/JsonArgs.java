/*
 * Static helpers that pull typed values out of an argument list with AdUtils.getArg and pass them
 * to AdConstants JSON copy and merge routines. There is also a getter and setter for the cached
 * JSON kept on an AdEventDispatcher.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONObject;

public final class JsonArgs extends AdUtils {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static JSONObject getCachedJson(AdEventDispatcher sessionMeta) {
        return sessionMeta.cachedJson;
    }

    public static void mergeInto(ArrayList arrayList) {
        // Passes arguments 0 and 1 as JSON objects to AdConstants.merge. The boolean third
        // argument defaults to true when the list has only two entries.
        AdConstants.merge((JSONObject) AdUtils.getArg(arrayList, 0, JSONObject.class), (JSONObject) AdUtils.getArg(arrayList, 1, JSONObject.class),
                arrayList.size() > 2 ? ((Boolean) AdUtils.getArg(arrayList, 2, Boolean.class)).booleanValue() : true);
    }

    public static JSONObject mergeJson(ArrayList arrayList) {
        // The optional boolean at index 1 defaults to true, so a one-element list is copied with
        // the flag set.
        return AdConstants.copy((JSONObject) AdUtils.getArg(arrayList, 0, JSONObject.class),
                arrayList.size() > 1 ? ((Boolean) AdUtils.getArg(arrayList, 1, Boolean.class)).booleanValue() : true);
    }

    public static void setCachedJson(AdEventDispatcher sessionMeta, ArrayList arrayList) {
        JSONObject jSONObject = (JSONObject) AdUtils.getArg(arrayList, 0, JSONObject.class);
        sessionMeta.getClass();
        // Stores the result of AdConstants.copy with the flag true, the same call mergeJson makes
        // by default, rather than the argument itself.
        sessionMeta.cachedJson = AdConstants.copy(jSONObject, true);
    }

    public JsonArgs(int i) {
        super(i);
    }
}
