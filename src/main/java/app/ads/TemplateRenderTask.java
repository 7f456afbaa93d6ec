/*
 * Task that builds an HTML page from the shared template and posts it, encoded, to a
 * WebViewLoadTask through TaskExecutor. It replaces placeholders in turn: first with a value from
 * the template config, then with the shared replacement, then with the close markup or an empty
 * string depending on closeEnabled, and finally with this config's html.
 */
package app.ads;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class TemplateRenderTask extends Task {
    public final AdConfig2 config;
    public final WebView webView;

    public TemplateRenderTask(AdConfig2 adConfig, WebView webView2) {
        this.config = adConfig;
        this.webView = webView2;
    }

    @Override
    public final void execute() {
        AdConfig2 adConfig2 = this.config;
        adConfig2.getClass();
        // Reads the static sharedState, so every task uses the same template whichever AdConfig2
        // it holds.
        String str = AdConfig2.sharedState.template;
        try {
            String placeholder = StringFog.decrypt("", "");
            TemplateConfig templateConfig = ConfigManager.getInstance().templateConfig;
            JSONObject json;
            synchronized (templateConfig) {
                json = templateConfig.json;
            }
            str = str.replace(placeholder, json.optString(StringFog.decrypt("", ""), templateConfig.defaultValue));
            str = str.replace(StringFog.decrypt("", ""), AdConfig2.sharedState.replacement);
            if (adConfig2.closeEnabled) {
                str = str.replace(StringFog.decrypt("", ""), AdConfig2.sharedState.closeReplacement);
            } else {
                str = str.replace(StringFog.decrypt("", ""), "");
            }
            str = str.replace(StringFog.decrypt("", ""), adConfig2.html);
        } catch (Throwable th) {
            AdQualityLogger.error(AdConfig2.label, StringFog.decrypt("", "") + th.getLocalizedMessage());
        }
        // getBytes() uses the platform default charset before the bytes are encoded.
        String encoded = AdUtils.encode(str.getBytes());
        TaskExecutor.post(new WebViewLoadTask(this, encoded));
    }
}
