/*
 * HTTP request built from a RequestBuilder2: the constructor rejects a null url, builds the
 * headers and stores the method, body and tags, and newBuilder turns these back into a fresh
 * builder for making a changed copy. toString gives a readable summary in which values of
 * sensitive headers are hidden.
 */
package app.http;

import app.collections.CollectionChecks;

import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;

import okhttp3.internal._HeadersCommonKt;
import okhttp3.internal._UtilCommonKt;

public final class Request {
    public CacheControl cacheControl;
    public final HttpUrl url;
    public final String method;
    public final Headers headers;
    public final RequestBody body;
    public final Map tags;

    /**
     * The headers go back through commonNewBuilder, and an empty tags map is replaced by a_2.e()
     * instead of being passed to a_2.y.
     */
    public final RequestBuilder2 newBuilder() {
        RequestBuilder2 requestBuilder = new RequestBuilder2(0);
        requestBuilder.tags = kotlin.collections.a_2.e();
        requestBuilder.url = url;
        requestBuilder.method = method;
        requestBuilder.body = body;
        requestBuilder.tags = tags.isEmpty() ? kotlin.collections.a_2.e() : kotlin.collections.a_2.y(tags);
        requestBuilder.headers = _HeadersCommonKt.commonNewBuilder(headers);
        return requestBuilder;
    }

    @Override
    public final String toString() {
        final StringBuilder s = new StringBuilder(32);
        s.append("Request{method=")
                .append(method)
                .append(", url=")
                .append(url);

        // Headers are listed only when present, e.g. Request{method=GET, url=u,
        // headers=[Accept:text/html, Cookie:██]}.
        if (headers.size() != 0) {
            s
                    .append(", headers=[");
            Iterator iterator = headers.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // index can go negative only if the counter overflows past Integer.MAX_VALUE
                // entries; throwIndexOverflow throws, so the following throw is never reached.
                if (index < 0) {
                    CollectionChecks.throwIndexOverflow();
                    throw null;
                }
                // Each header entry is a Pair of name then value.
                Pair pair = (Pair) next;
                String name = (String) pair.component1();
                String value = (String) pair.component2();
                // The separator goes before every entry but the first.
                if (index > 0) {
                    s.append(", ");
                }
                s.append(name);
                s.append(':');
                // values of sensitive headers are masked
                if (_UtilCommonKt.isSensitiveHeader(name)) {
                    value = "\u2588\u2588";
                }
                s.append(value);
                index = nextIndex;
            }
            s.append(']');
        }

        // Tags are appended only when the map is non-empty.
        if (!tags.isEmpty()) {
            s.append(", tags=").append(tags);
        }

        return s.append('}').toString();
    }

    public Request(RequestBuilder2 builder) {
        // A builder without a url fails here with IllegalStateException before any field is set;
        // the method is not checked.
        if (builder.url == null) throw new IllegalStateException("url == null");
        this.url = builder.url;
        this.method = builder.method;
        this.headers = _HeadersCommonKt.commonBuild(builder.headers);
        this.body = builder.body;
        this.tags = kotlin.collections.a_2.x((Map) builder.tags);
    }

}
