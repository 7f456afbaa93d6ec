/*
 * Describes one adapter: resolveClass returns the GDTAdSdk class, getProvider builds a new
 * GdtHolder on each call, and the label and identifier come from StringFog.decrypt.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtSdkAdapter extends AdapterInfoBase {

    @Override
    public final String getLabel()
    {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class resolveClass()
    {
        return GDTAdSdk.class;
    }

    @Override
    public final String getIdentifier()
    {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Adapter getProvider()
    {
        return new GdtHolder(StringFog.decrypt("", ""));
    }
}
