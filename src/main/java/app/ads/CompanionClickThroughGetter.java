/*
 * Casts the first row element to a VAST Companion and returns its click-through value. The owner
 * is kept but not read.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Companion;

public final class CompanionClickThroughGetter implements ResultExtractor {
    public final AdParamsHolder owner;

    public CompanionClickThroughGetter(final AdParamsHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(final ArrayList row, final ExtractContext ctx) {
        final Companion companion = (Companion) row.get(0);
        return companion.getCompanionClickThrough();
    }
}
