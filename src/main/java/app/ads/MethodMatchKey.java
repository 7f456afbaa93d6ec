/*
 * Holds the mutable settings for one reflective field search: classes to match, numeric limits and
 * ranges, a strict flag, a type list and a matcher. equals and hashCode both cover all fourteen
 * fields, so two keys with the same settings compare and hash equal. invokeWrapped in WebViewHooks
 * fills depth, types, modifiers, targetClass and interfaceClass before a search.
 */
package app.ads;

import java.util.List;

public final class MethodMatchKey {
    public Class sourceClass;
    public Class targetClass;
    public Class interfaceClass;
    public int modifiers;
    public int fieldType;
    public int fieldCount;
    public int maxFields;
    public int depth;
    public int maxDepth;
    public int startIndex;
    public int endIndex;
    public boolean strict;
    public List types;
    public AdNetworkRecord matcher;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class comparison. Null or any other type is unequal.
        if (o == null || MethodMatchKey.class != o.getClass()) return false;
        MethodMatchKey that = (MethodMatchKey) o;
        if (this.modifiers != that.modifiers) return false;
        if (this.fieldType != that.fieldType) return false;
        if (this.fieldCount != that.fieldCount) return false;
        if (this.maxFields != that.maxFields) return false;
        if (this.depth != that.depth) return false;
        if (this.maxDepth != that.maxDepth) return false;
        if (this.startIndex != that.startIndex) return false;
        if (this.endIndex != that.endIndex) return false;
        if (this.strict != that.strict) return false;
        // Each reference field is compared null-safely: two nulls count as equal, and one null
        // against a value does not.
        if (this.sourceClass != null ? !this.sourceClass.equals(that.sourceClass) : that.sourceClass != null)
            return false;
        if (this.targetClass != null ? !this.targetClass.equals(that.targetClass) : that.targetClass != null) return false;
        if (this.interfaceClass != null ? !this.interfaceClass.equals(that.interfaceClass) : that.interfaceClass != null)
            return false;
        // The type lists are compared with List.equals, which checks both the elements and their
        // order.
        if (this.types != null ? !this.types.equals(that.types) : that.types != null) return false;
        return this.matcher != null ? this.matcher.equals(that.matcher) : that.matcher == null;
    }

    @Override
    public final int hashCode() {
        // Folds the same fields that equals uses with a multiplier of 31, treating null as 0. For
        // example, if all fields are zero or null except strict = true, the result goes from 0 to
        // 1 at strict and to 31 after the null matcher. The fields are public and mutable, so
        // changing a key while it sits in a hash-based collection leaves it under its old hash.
        int result = sourceClass != null ? sourceClass.hashCode() : 0;
        result = 31 * result + (targetClass != null ? targetClass.hashCode() : 0);
        result = 31 * result + (interfaceClass != null ? interfaceClass.hashCode() : 0);
        result = 31 * result + (types != null ? types.hashCode() : 0);
        result = 31 * result + modifiers;
        result = 31 * result + fieldType;
        result = 31 * result + fieldCount;
        result = 31 * result + maxFields;
        result = 31 * result + depth;
        result = 31 * result + maxDepth;
        result = 31 * result + startIndex;
        result = 31 * result + endIndex;
        result = 31 * result + (strict ? 1 : 0);
        result = 31 * result + (matcher != null ? matcher.hashCode() : 0);
        return result;
    }
}
