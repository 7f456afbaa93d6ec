/*
 * Replays a Session.requestAd call later: it stores the session, request name and arguments, and
 * on execute issues the request with both boolean flags false.
 */
package app.ads;

import java.util.List;

public final class DeferredCall extends Task2 {
    public final String key;
    public final Session owner;
    public final List args;

    public DeferredCall(Session session, String str, List list) {
        this.owner = session;
        this.key = str;
        this.args = list;
    }

    @Override
    public final void execute() {
        Session.requestAd(this.owner, this.key, false, false, (List<?>) this.args);
    }
}
