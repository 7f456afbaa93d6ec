/*
 * Evaluates the second chain and records its value in the request context under the first
 * resolver's key. It then returns the result unchanged. Equality and hashing cover both parts,
 * each of which may be null.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ChainedRule extends ResultChain {
    public final ReferenceResolver first;
    public final ResultChain second;

    public ChainedRule(final ReferenceResolver resolver, final ResultChain chain) {
        this.first = resolver;
        this.second = chain;
    }

    @Override
    public final AdResult compute(final RequestContext requestContext, final Session session) {
        // The value is stored after resolve succeeds, so a failing resolve stores nothing under
        // the key.
        final AdResult resolve = this.second.resolve(requestContext, session);
        requestContext.store(resolve.value, this.first.key);
        return resolve;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        final ChainedRule other = (ChainedRule)o;
        final ReferenceResolver first = this.first;
        if ((first != null) ? !first.equals(other.first) : (other.first != null)) {
            return false;
        }
        final ResultChain second = this.second;
        final ResultChain evaluator2 = other.second;
        boolean b;
        if (second != null) {
            b = second.equals(evaluator2);
        }
        else {
            b = (evaluator2 == null);
        }
        return b;
    }

    @Override
    public final int hashCode() {
        final ReferenceResolver first = this.first;
        int hashCode = 0;
        int hashCode2;
        if (first != null) {
            hashCode2 = first.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        // Computed as 31 times the hash of first plus the hash of second, using 0 for a null part.
        // For example, hashes 2 and 5 give 67.
        final int n = hashCode2 * 31;
        final ResultChain second = this.second;
        if (second != null) {
            hashCode = second.hashCode();
        }
        return n + hashCode;
    }

    @Override
    public final String toString() {
        return this.first + StringFog.decrypt("", "") + this.second;
    }
}
