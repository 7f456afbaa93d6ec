/*
 * Assembles request strings from a prefix, host, path, delimiter, query and suffix. The prefix
 * starts from a fixed value and, when active is true, appends a value from the shared
 * ConfigSettings after a separator. build and buildWith use the same prefix but place the parts in
 * different orders. suffix can be reassigned after construction and is read on every build.
 */
package app.ads;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import helpers.StringBuilders;

import org.json.JSONObject;

public abstract class UrlBuilder {
    public static final String SEPARATOR = StringFog.decrypt("", "");
    public static final String DELIMITER;
    public final String host;
    public final String path;
    public final String query;
    public String suffix;
    public boolean active = true;
    public boolean enabled = true;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        DELIMITER = StringFog.decrypt("", "");
    }

    public UrlBuilder(String host, String path, String query, String suffix) {
        this.host = host;
        this.path = path;
        this.query = query;
        this.suffix = suffix;
    }

    // Starts from a fixed value and appends the configured one when present.
    public final String prefix() {
        String string = StringFog.decrypt("", "");
        // When active is false the settings are never read and the fixed value is returned alone.
        if (this.active) {
            ConfigSettings config = ConfigManager.getSettings();
            JSONObject cached;
            // Only the json reference is taken under the settings lock; optString then runs on
            // that reference outside the lock.
            synchronized (config) {
                cached = config.json;
            }
            String value = cached.optString(config.cacheKey);
            // optString returns an empty string for a missing key, so a missing or empty setting
            // leaves the fixed value without a separator.
            if (!TextUtils.isEmpty(value)) {
                return AdUtils.finish("", "", androidx.camera.camera2.internal.H_2.v(string).append(SEPARATOR).append(value));
            }
        }
        return string;
    }

    /**
     * Parts follow in order: prefix, host, path, delimiter, query, suffix. A null suffix is
     * appended as "null". Not final, so subclasses can change this layout.
     */
    public String build() {
        StringBuilder builder = androidx.camera.camera2.internal.H_2.v(this.prefix());
        StringBuilders.appendAll(builder, this.host, "", "");
        StringBuilders.appendAll(builder, this.path, "", "");
        StringBuilders.appendAll(builder, DELIMITER, "", "");
        StringBuilders.appendAll(builder, this.query, "", "");
        builder.append(this.suffix);
        return builder.toString();
    }

    /**
     * Puts str right after the host and delimiter, then a fixed piece, the path, the delimiter,
     * another fixed piece, the query and the suffix.
     */
    public final String buildWith(String str) {
        StringBuilder builder = androidx.camera.camera2.internal.H_2.v(this.prefix());
        StringBuilders.appendAll(builder, this.host, "", "");
        builder.append(DELIMITER);
        AdUtils.appendAll(builder, "", "", str);
        builder.append(StringFog.decrypt("", ""));
        builder.append(this.path);
        AdUtils.appendAll(builder, "", "", DELIMITER);
        builder.append(StringFog.decrypt("", ""));
        StringBuilders.appendAll(builder, this.query, "", "");
        builder.append(this.suffix);
        return builder.toString();
    }
}
