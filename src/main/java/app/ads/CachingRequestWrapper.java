/*
 * A ResultChain step that hands resolution to a ReferenceResolver, then advances the context's
 * index for that resolver's key to one past the index of the result it got. Equality and hashing
 * depend only on the delegate, and toString shows just the delegate key.
 */
package app.ads;

public final class CachingRequestWrapper extends ResultChain {
    public final ReferenceResolver delegate;

    public CachingRequestWrapper(ReferenceResolver referenceResolver) {
        this.delegate = referenceResolver;
    }

    @Override
    public final AdResult device(Context2 context2, Session session) {
        ReferenceResolver delegate = this.delegate;
        AdResult result = delegate.resolve(context2, session);
        // Stores the next position under the delegate key; for example, a result at index 4 sets
        // 5. A null index in the result throws when it is unboxed.
        context2.setIndex(result.getIndex().intValue() + 1, delegate.key);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CachingRequestWrapper cachingRequestWrapper = (CachingRequestWrapper) obj;
        ReferenceResolver referenceResolver = this.delegate;
        ReferenceResolver referenceResolver2 = cachingRequestWrapper.delegate;
        if (referenceResolver != null) {
            return referenceResolver.equals(referenceResolver2);
        }
        return referenceResolver2 == null;
    }

    @Override
    public final int hashCode() {
        // Seeding the hash with the class hash keeps these wrappers apart from other types whose
        // delegate has the same hash.
        int hashCode = CachingRequestWrapper.class.hashCode() * 31;
        ReferenceResolver referenceResolver = this.delegate;
        return hashCode + (referenceResolver != null ? referenceResolver.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return AdUtils.buildString("", "", new StringBuilder().append(this.delegate.key));
    }
}
