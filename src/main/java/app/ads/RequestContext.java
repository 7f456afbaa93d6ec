/*
 * Wraps the Session that an extraction or command call belongs to.
 */
package app.ads;

public final class RequestContext {
    public final Session request;

    public RequestContext(Session request) {
        this.request = request;
    }
}
