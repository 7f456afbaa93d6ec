/*
 * Maps the display-type name at index 0 of the row to one of eight UnitDisplayType constants:
 * DEFAULT, SQUARE, INTERSTITIAL, VERTICAL, LANDSCAPE, MRECT, REWARDED and BANNER. Any other name
 * returns null.
 */
package app.ads;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class UnitDisplayTypeResolver implements ResultExtractor {
    public final ControllerOwner owner;

    public UnitDisplayTypeResolver(final ControllerOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(final ArrayList row, final ExtractContext ctx) {
        // The first row element must be a String. A null name throws NullPointerException at the
        // hashCode call.
        final String name = (String) row.get(0);
        // The switch picks a case by string hash, and the equals check then confirms the exact
        // name. A different string that shares a hash breaks out of the switch instead of
        // matching.
        switch (name.hashCode()) {
            case -2032180703: {
                if (name.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.DEFAULT;
                }
                break;
            }
            case -1841345251: {
                if (name.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.SQUARE;
                }
                break;
            }
            case -1372958932: {
                if (name.equals(StringFog.decrypt("",
                        ""))) {
                    return UnitDisplayType.INTERSTITIAL;
                }
                break;
            }
            case -1201514634: {
                if (name.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.VERTICAL;
                }
                break;
            }
            case -77725029: {
                if (name.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.LANDSCAPE;
                }
                break;
            }
            case 73622449: {
                if (name.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.MRECT;
                }
                break;
            }
            case 543046670: {
                if (name.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.REWARDED;
                }
                break;
            }
            case 1951953708: {
                if (name.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.BANNER;
                }
                break;
            }
            default: {
                break;
            }
        }
        // Reached by names outside the eight cases and by hash matches whose text differs.
        return null;
    }
}
