/*
 * Identifies a lookup by class, name and parameter list; equals and hashCode both use all three
 * fields, so two keys built from the same parts match in hashed collections.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class CacheKey {

    public final Class type;
    public final String name;
    public final ArrayList params;

    public CacheKey(Object object, String name, ArrayList params) {
        // A Class is used as it stands, and any other object contributes its runtime class. This
        // makes an instance and its class give the same type, and a null object throws
        // NullPointerException.
        if (object instanceof Class) {
            this.type = (Class) object;
        } else {
            this.type = object.getClass();
        }
        this.name = name;
        this.params = params;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only exact CacheKey instances can be equal; subclasses are rejected.
        if (obj == null || CacheKey.class != obj.getClass()) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        if (!this.type.equals(cacheKey.type)) {
            return false;
        }
        if (this.name.equals(cacheKey.name)) {
            // Parameters are compared with ArrayList.equals, element by element and in order.
            return this.params.equals(cacheKey.params);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from the type hash times 31, mixes in the name through a helper, and adds the
        // parameter list's hash.
        return this.params.hashCode() + androidx.datastore.preferences.protobuf.a_2.d(this.type.hashCode() * 31, 31, this.name);
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringFog.decrypt("", "") + StringFog.decrypt("", "") + this.type + StringFog.decrypt("", "") + this.name + '\'' + StringFog.decrypt("", "") + this.params + '}';
    }
}
