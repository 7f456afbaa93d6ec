/*
 * Expression node that builds a JSONObject by resolving each keyed sub-expression against a
 * context and dispatcher. Keys are normalized once at construction, so equality, hashing and the
 * text form all work on normalized keys. A JSONException on a value is rethrown as u5f2, carrying
 * the logger, the context and a message built from the value and the key.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u5f2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An expression that creates a JSON object ({@link JSONObject}) from the values of its keyed sub-expressions.
 */
public final class JsonObjectTemplate extends ResultChain {

    public final HashMap entries;

    /**
     * Constructs a JSON object expression.
     *
     * @param keyValuePairs the map of keys to value expressions.
     */
    public JsonObjectTemplate(HashMap keyValuePairs) {
        entries = new HashMap();
        for (Object key : keyValuePairs.keySet()) {
            // If two input keys normalize to the same string, the later one in the map's iteration
            // order replaces the earlier.
            entries.put(StringUtils.normalize((String) key), (ResultChain) keyValuePairs.get(key));
        }
    }

    @Override
    public final AdResult evaluate(Context2 context, AdEventDispatcher logger) {
        JSONObject object = new JSONObject();
        for (Object keyObj : entries.keySet()) {
            String key = (String) keyObj;
            // Values are resolved in HashMap iteration order, which is unspecified, so the order
            // in which sub-expressions run is not fixed.
            AdResult value = ((ResultChain) entries.get(key)).resolve(context, logger);
            try {
                object.put(key, value.data);
            } catch (JSONException e) {
                StringBuilder msgBuilder = new StringBuilder();
                msgBuilder.append(StringFog.decrypt("", "")).append(value.data);
                String message = AdUtils.concat(msgBuilder, "", "", key);
                throw new u5f2(logger, context, message, e);
            }
        }
        return new AdResult(object);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;

        JsonObjectTemplate that = (JsonObjectTemplate) o;

        return entries != null
                ? entries.equals(that.entries)
                : that.entries == null;
    }

    @Override
    public final int hashCode() {
        // The hash uses only the entries, which matches the part of equals that this class adds
        // after the superclass check.
        return entries != null ? entries.hashCode() : 0;
    }

    @Override
    public final String toString() {
        if (entries.isEmpty()) {
            return StringFog.decrypt("", "");
        } else {
            StringBuilder bld = new StringBuilder();
            bld.append(StringFog.decrypt("", ""));
            boolean first = true;

            for (Object keyObj : entries.keySet()) {
                String key = (String) keyObj;
                // The separator goes before every entry except the first, so the two entries a and
                // b produce exactly one separator.
                if (!first) {
                    bld.append(StringFog.decrypt("", ""));
                }
                bld.append(StringFog.decrypt("", ""))
                        .append(key)
                        .append(StringFog.decrypt("", ""))
                        .append(entries.get(key));
                first = false;
            }

            return bld.append(StringFog.decrypt("", "")).toString();
        }
    }
}
