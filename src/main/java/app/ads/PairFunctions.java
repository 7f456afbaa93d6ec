/*
 * Static accessors that fetch an android.util.Pair at argument index 0 through AdUtils.getArg and
 * return its first or second element. The static initializer makes seven StringFog.decrypt calls
 * and discards their results. The constructor passes its int straight to AdUtils.
 */
package app.ads;

import android.util.Pair;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class PairFunctions extends AdUtils {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    /**
     * The returned element can be null when the Pair holds null.
     */
    public static Object getFirst(ArrayList arrayList) {
        return ((Pair) AdUtils.getArg(arrayList, 0, Pair.class)).first;
    }

    public static Object getSecond(ArrayList arrayList) {
        return ((Pair) AdUtils.getArg(arrayList, 0, Pair.class)).second;
    }

    public PairFunctions(int i) {
        super(i);
    }
}
