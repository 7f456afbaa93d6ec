/*
 * Describes the AppLovin SDK as an AdapterInfoBase: resolveClass returns AppLovinSdk.class, the
 * label and identifier are decrypted strings, and getProvider builds an AdViewHolder.
 */
package app.ads;

import com.applovin.sdk.AppLovinSdk;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AppLovinAdapter extends AdapterInfoBase {

    @Override
    public Class resolveClass() {
        return AppLovinSdk.class;
    }

    @Override
    public String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public String getIdentifier() {
        return StringFog.decrypt("", "");
    }

    @Override
    public Adapter getProvider() {
        return new AdViewHolder(StringFog.decrypt("", ""));
    }
}
