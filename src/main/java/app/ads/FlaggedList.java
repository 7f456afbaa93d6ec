/*
 * Immutable value holding two booleans and a snapshot of a list, with equality and hashing over
 * all three fields.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlaggedList {
    public final boolean flagOne;
    public final boolean flagTwo;
    public final List values;

    public FlaggedList(boolean flagOne, boolean flagTwo, ArrayList arrayList) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        // Copies the argument before wrapping it, so later changes to the caller's list are not
        // seen. A null argument throws NullPointerException.
        this.values = Collections.unmodifiableList(new ArrayList(arrayList));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FlaggedList.class != obj.getClass()) {
            return false;
        }
        FlaggedList other = (FlaggedList) obj;
        if (this.flagOne != other.flagOne || this.flagTwo != other.flagTwo) {
            return false;
        }
        return this.values.equals(other.values);
    }

    @Override
    public final int hashCode() {
        // The flags fold as (flagOne*31 + flagTwo)*31, which is then added to the list hash. For
        // example, true and false with a list hash of 5 give (31+0)*31+5 = 966.
        return this.values.hashCode() + ((((this.flagOne ? 1 : 0) * 31) + (this.flagTwo ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "") + this.flagOne + StringFog.decrypt("", "") + this.flagTwo + StringFog.decrypt("", "") + this.values + "}";
    }
}
