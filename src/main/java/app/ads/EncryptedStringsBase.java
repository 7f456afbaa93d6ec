/*
 * Abstract AdUtils subclass whose static initializer makes five StringFog.decrypt calls on first
 * class initialization, discarding each result. The constructor passes availableThreads to
 * AdUtils.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class EncryptedStringsBase extends AdUtils {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public EncryptedStringsBase(int availableThreads) {
        super(availableThreads);
    }
}
