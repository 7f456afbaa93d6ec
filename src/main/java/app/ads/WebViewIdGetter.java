/*
 * Ignores its inputs and returns the resource id of the inneractive MRAID web view, boxed as an
 * Integer.
 */
package app.ads;

import com.fyber.inneractive.sdk.R;

import java.util.ArrayList;

public final class WebViewIdGetter implements ResultExtractor {
    public final ControllerOwner owner;

    public WebViewIdGetter(final ControllerOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(final ArrayList row, final ExtractContext ctx) {
        return R.id.inneractive_webview_mraid;
    }
}
