/*
 * Reads string values from one named nested object inside the JSON document held by the JsonStore
 * base, whose string provider is set at construction. Each read takes the document reference under
 * the object's lock and then works on that reference without holding the lock. Each instance also
 * carries its own UUID-based id.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.UUID;

import org.json.JSONObject;

public final class JsonSectionReader extends JsonStore {

    public final String sectionKey = StringFog.decrypt("", "");

    public final String uniqueId = StringFog.decrypt("", "") + UUID.randomUUID().toString().replace(StringFog.decrypt("", ""), "");

    public JsonSectionReader(StringProvider stringProvider) {
        this.provider = stringProvider;
    }

    public final boolean hasSection() {
        JSONObject json;
        // Only reading the reference is synchronized; a document swapped in after this point is
        // not seen by this call.
        synchronized (this) {
            json = this.json;
        }

        return json.has(sectionKey);
    }

    public final String getSectionValue(String key) {
        JSONObject json;
        synchronized (this) {
            json = this.json;
        }
        JSONObject section = json.optJSONObject(sectionKey);
        // A missing section is treated as empty, so every key then yields null.
        if (section == null) {
            section = new JSONObject();
        }

        String value = null;

        // The result is null when the key has no object entry, and an empty string when the entry
        // lacks the inner field, because optString defaults to an empty string.
        JSONObject valueObj = section.optJSONObject(key);

        if (valueObj != null) {
            value = valueObj.optString(StringFog.decrypt("", ""));
        }

        return value;
    }
}
