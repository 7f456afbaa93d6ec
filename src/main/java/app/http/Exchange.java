/*
 * Immutable pair of Headers and a RequestBody, stored as given without checks.
 */
package app.http;

public final class Exchange {
    public final Headers headers;
    public final RequestBody protocol;

    public Exchange(Headers headers, RequestBody protocol) {
        this.headers = headers;
        this.protocol = protocol;
    }


}
