/*
 * Describes the AwesomeAds integration by naming the SDK's entry class for lookup and by supplying
 * a handler for it. The label and identifier are fixed strings.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import tv.superawesome.sdk.publisher.AwesomeAds;

/**
 * Adapter for the AwesomeAds SDK.
 */
public final class AwesomeAdsNetworkAdapter extends Descriptor {
    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class resolveClass() {
        return AwesomeAds.class;
    }

    @Override
    public final String getIdentifier() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Adapter getProvider() {
        // Each call builds a new handler, so callers do not get the same instance back.
        return new AwesomeAdsSdkHandler(StringFog.decrypt("", ""));
    }
}
