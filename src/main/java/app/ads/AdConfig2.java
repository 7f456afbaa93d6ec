/*
 * Holds an HTML fragment and a close flag for one render. It also keeps a static label used for
 * logging and a static ConfigListener that TemplateRenderTask reads its template and replacement
 * strings from.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AdConfig2 {
    public static final String label = StringFog.decrypt("", "");
    /**
     * Static and not final. TemplateRenderTask reads it with no null check, so it must be set
     * before such a task runs.
     */
    public static ConfigListener sharedState;
    public final String html;
    public final boolean closeEnabled;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public AdConfig2(String html, boolean closeEnabled) {
        this.html = html;
        this.closeEnabled = closeEnabled;
    }
}
