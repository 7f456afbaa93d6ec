/*
 * Reads a string, an object and an array, each under its own fixed key, from the JSONObject held
 * by JsonHolder. Each getter copies the reference while holding this object's lock and then reads
 * outside the lock. The org.json opt methods return an empty string or null instead of throwing
 * when a key is missing or has the wrong type.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonResponseReader extends JsonHolder {
    public static final String stringKey = StringFog.decrypt("", "");
    public static final String arrayKey = StringFog.decrypt("", "");
    public static final String objectKey = StringFog.decrypt("", "");

    public final String getString() {
        JSONObject json;
        synchronized (this) {
            json = this.json;
        }
        return json.optString(stringKey);
    }

    public final JSONObject getObject() {
        JSONObject json;
        synchronized (this) {
            json = this.json;
        }
        return json.optJSONObject(objectKey);
    }

    public final JSONArray getArray() {
        JSONObject json;
        synchronized (this) {
            json = this.json;
        }
        return json.optJSONArray(arrayKey);
    }
}
