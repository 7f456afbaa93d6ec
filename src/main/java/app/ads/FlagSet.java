/*
 * Immutable value object holding four booleans and a list of items. equals, hashCode and toString
 * all use the same five fields.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlagSet {
    public final boolean flagFour;
    public final boolean flagOne;
    public final boolean flagThree;
    public final boolean flagTwo;
    public final List items;

    public FlagSet(boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, ArrayList list) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        // The list is copied and then wrapped, so later changes to the caller's list do not reach
        // items and items cannot be changed; a null list throws NullPointerException.
        this.items = Collections.unmodifiableList((new ArrayList(list)));
    }

    public final boolean equals(Object object) {
        if (this != object) {
            // Only the exact class matches, so an object of a subclass never equals a FlagSet.
            if (object != null && FlagSet.class == object.getClass()) {
                FlagSet other = (FlagSet) object;
                if (this.flagOne != other.flagOne) {
                    return false;
                } else if (this.flagTwo != other.flagTwo) {
                    return false;
                } else if (this.flagThree != other.flagThree) {
                    return false;
                } else if (this.flagFour != other.flagFour) {
                    return false;
                } else if (this.items.equals(other.items)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Folds each flag in as 0 or 1 with factor 31, then adds the items hash. For flags
     * true,false,true,true: 1, 31, 962, 29823, and the result is items.hashCode() + 924513.
     */
    public final int hashCode() {
        int result = this.flagOne ? 1 : 0;
        result *= 31;
        result += (this.flagTwo ? 1 : 0);
        result *= 31;
        result += (this.flagThree ? 1 : 0);
        result *= 31;
        result += this.flagFour ? 1 : 0;
        return this.items.hashCode() + result * 31;
    }

    /**
     * Writes a fixed label before each flag and before the items, then closes with a brace.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringFog.decrypt("", ""));
        builder.append(this.flagOne);
        builder.append(StringFog.decrypt("", ""));
        builder.append(this.flagTwo);
        builder.append(StringFog.decrypt("", ""));
        builder.append(this.flagThree);
        builder.append(StringFog.decrypt("", ""));
        builder.append(this.flagFour);
        builder.append(StringFog.decrypt("", ""));
        builder.append(this.items);
        builder.append("}");
        return builder.toString();
    }
}
