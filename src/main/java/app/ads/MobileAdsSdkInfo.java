/*
 * Describes the Google Mobile Ads SDK. resolveClass returns MobileAds.class, and the label,
 * identifier and description are fixed strings. Each getProvider call builds a new AdSourceOwner
 * from another fixed string.
 */
package app.ads;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class MobileAdsSdkInfo extends Descriptor {
    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class resolveClass() {
        return MobileAds.class;
    }

    @Override
    public final String getIdentifier() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String describe() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Adapter getProvider() {
        return new AdSourceOwner(StringFog.decrypt("", ""));
    }
}
