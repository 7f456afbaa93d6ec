/*
 * Wraps one JSON configuration for an ad unit. The constructor parses the text, copies five string
 * fields and passes any nested definitions to the parent Context2. On first call, getTree builds a
 * child Context2 from parsed expressions and declared variables, and getEntries builds a map of
 * AdUnitConfig2 children. Both results are cached in fields, so later calls return the same
 * objects.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdUnitConfig {

    public ConfigListener listener;

    /**
     * Set by the first getTree call and returned unchanged by every call after that.
     */
    public Context2 cachedTree;
    /**
     * Set by getEntries; it stays null when the config has no object under entriesKey.
     */
    public LinkedHashMap entries;
    public Context2 parent;
    /**
     * Starts as an empty object so that the opt lookups in getTree and getEntries still work when
     * the constructor fails to parse its input.
     */
    public JSONObject config = new JSONObject();
    public String name;

    public String tag;
    public String type;
    public String label;
    public String category;
    public String extra;

    public static final String configKey;
    public static final String configField;
    public static final String expressionsKey;
    public static final String declarationsKey;
    public static final String entriesKey;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        configKey = StringFog.decrypt("", "");
        configField = StringFog.decrypt("", "");
        expressionsKey = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        declarationsKey = StringFog.decrypt("", "");
        entriesKey = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public AdUnitConfig(String AdConfig2, Context2 context) {
        JSONObject json;

        try {
            // Invalid JSON throws here, before anything is assigned, so parent and all five
            // strings stay null and config stays the empty object.
            this.config = new JSONObject(AdConfig2);
            this.parent = context;

            json = this.config;
            // optString gives an empty string, not null, for an absent key, so after a successful
            // parse these five fields are never null.
            this.tag = json.optString(StringFog.decrypt("", ""));
            this.type = json.optString(StringFog.decrypt("", ""));
            this.label = json.optString(StringFog.decrypt("", ""));
            this.category = json.optString(StringFog.decrypt("", ""));
            this.extra = json.optString(StringFog.decrypt("", ""));

            // Each key of the nested object is passed to the parent context as define(value, key),
            // in the object's key order.
            if (json.has(StringFog.decrypt("", ""))) {
                JSONObject optJSONObject = json.optJSONObject(StringFog.decrypt("", ""));
                Iterator<String> keys = optJSONObject.keys();

                while (keys.hasNext()) {
                    String next = keys.next();

                    this.parent.define(optJSONObject.opt(next), next);
                }
            }
        } catch (Throwable th) {
            // If parsing failed before the tag was read, the tag logged here is still null.
            AdLog.error(tag, StringFog.decrypt("", ""), th,
                    null);
        }
    }

    public final Context2 getTree() {

        String str = this.tag;

        if (cachedTree == null) {
            LinkedHashMap map = null;
            // The map stays null when this key is absent or its value is not an object, and the
            // tree is then built with a null map.
            JSONObject jSONObject = this.config.optJSONObject(expressionsKey);
            // read but not used further
            String unusedValue = SdkStrings.value;

            if (jSONObject != null) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    ResultChain chain = null;
                    try {
                        String optString = jSONObject.optString(next);
                        // Only values that are JSON strings get the fixed prefix and suffix; a
                        // number such as 5 is tokenized as the plain text "5".
                        if (jSONObject.opt(next) instanceof String) {
                            optString = StringFog.decrypt("", "") + optString + StringFog.decrypt("", "");
                        }
                        chain = new ExpressionParser().parse(RuleParser.tokenize(str, optString, optString));
                    } catch (Throwable th) {
                        StringBuilder builder = new StringBuilder();
                        AdUtils.appendAll(builder, "", "", next);
                        AdLog.error(str, builder.append(StringFog.decrypt("", "")).append(jSONObject.optString(next)).toString(), th, null);
                    }
                    linkedHashMap.put(next, chain);
                }

                map = linkedHashMap;
            }
            Context2 parentTree = this.parent;
            Context2 tree = new Context2(map, parentTree, true);
            // The tree is cached before the declared names are added, so those names go into the
            // cached tree itself.
            this.cachedTree = tree;
            JSONArray optJSONArray = this.config.optJSONArray(declarationsKey);
            ArrayList<String> list = null;
            if (optJSONArray != null) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    String key = StringUtils.normalize(optJSONArray.optString(i));
                    // Entries that normalize to null are dropped; a name listed twice yields a
                    // single key.
                    if (key != null) {
                        arrayList.add(key);
                    }
                }
                list = arrayList;
            }
            if (list != null) {
                for (String key : list) {
                    // Declared names start with no value in the new tree's own variables.
                    tree.variables.put(key, null);
                }
            }
        }
        return this.cachedTree;
    }

    /**
     * Each key of the entries object becomes an AdUnitConfig2 built from the tag, the key and that
     * key's nested object. When the config has no entries object, nothing is cached and the lookup
     * runs again on each call.
     */
    public final LinkedHashMap getEntries() {
        LinkedHashMap linkedHashMap = null;
        if (this.entries == null) {
            String str = this.tag;
            JSONObject optJSONObject = this.config.optJSONObject(entriesKey);

            if (optJSONObject != null) {
                linkedHashMap = new LinkedHashMap();
                Iterator<String> keys = optJSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    linkedHashMap.put(next, new AdUnitConfig2(str, next, optJSONObject.optJSONObject(next)));
                }
            }

            this.entries = linkedHashMap;
        }

        return this.entries;
    }
}
