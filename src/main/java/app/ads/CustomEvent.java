/*
 * UrlBuilder built from a name and a value plus two fixed strings.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public class CustomEvent extends UrlBuilder {
    public CustomEvent(String name, String value) {
        super(name, StringFog.decrypt("", ""), value, StringFog.decrypt("", ""));
    }

    /**
     * The new instance reuses host as its name and takes the new value, and it carries over the
     * enabled and active flags.
     */
    public CustomEvent copyWith(String value) {
        CustomEvent copy = new CustomEvent(this.host, value);
        copy.enabled = this.enabled;
        copy.active = this.active;
        return copy;
    }
}
