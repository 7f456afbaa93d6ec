/*
 * Describes the myTarget SDK, keyed to MyTargetManager.class with a fixed label and identifier. It
 * does not override describe, and getProvider returns a new MyTargetAdapter on each call.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.my.target.common.MyTargetManager;

public final class MyTargetSdkInfo extends Descriptor {
    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class resolveClass() {
        return MyTargetManager.class;
    }

    @Override
    public final String getIdentifier() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Adapter getProvider() {
        return new MyTargetAdapter(StringFog.decrypt("", ""));
    }
}
