/*
 * Reads the environment variables from a CreativeParams object passed as the first argument of a
 * ValueExtractor call.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vpaid.CreativeParams;

public final class EnvironmentVarsGetter implements ValueExtractor {
    public final AdParamsHolder creativeParamsHolder;

    public EnvironmentVarsGetter(AdParamsHolder paramsHolder) {
        this.creativeParamsHolder = paramsHolder;
    }

    @Override
    public final Object extract(ArrayList arguments, RequestContext extras) {
        CreativeParams creativeParams = (CreativeParams) arguments.get(0);
        // Throws NullPointerException before any read if the holder was constructed as null.
        this.creativeParamsHolder.getClass();

        return creativeParams.getEnvironmentVars();
    }
}
