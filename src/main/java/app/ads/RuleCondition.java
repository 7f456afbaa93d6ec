/*
 * Accepts a marker when the binding handler's filter accepts it and the handler's record, invoked
 * with the marker prepended to the stored args, returns true. A null filter accepts every marker.
 * A null record makes every marker the filter accepted a match.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class RuleCondition implements Matcher2 {
    public final int kind;
    public final Binding ruleSet;
    public final RequestContext session;
    public final Session target;
    public final List args;

    @Override
    public final boolean matches(final Marker marker) {
        final ConfigurableHandler handler = this.ruleSet.handler;
        final Filters.MarkerFilter predicate = (Filters.MarkerFilter) handler.first;
        boolean z = false;
        if (predicate == null || predicate.accepts(marker)) {
            if ((AdNetworkRecord) handler.second != null) {
                // The args are copied first, so inserting the marker at position 0 leaves the
                // stored list unchanged across calls.
                List<Marker> args2 = new ArrayList<>(this.args);
                args2.add(0, marker);
                final AdNetworkRecord record = (AdNetworkRecord) handler.second;
                z = record.invoke(this.session, this.session.settings, this.target, args2).asBoolean();
            } else {
                z = true;
            }
        }
        return z;
    }

    public RuleCondition(Binding ruleSet, RequestContext session, Session target, List args, final int kind) {
        this.kind = kind;
        this.ruleSet = ruleSet;
        this.session = session;
        this.target = target;
        this.args = args;
    }
}
