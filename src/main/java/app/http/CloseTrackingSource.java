/*
 * Forwards reads from a cached body; close first closes the owning CacheResponseBody's snapshot,
 * then the delegate source, so the cache entry is released together with the stream.
 */
package app.http;

import java.io.IOException;

import okio.ForwardingSource;
import okio.Source;

public final class CloseTrackingSource extends ForwardingSource {
    public final CacheResponseBody body;

    public CloseTrackingSource(Source delegate, CacheResponseBody body) {
        super(delegate);
        this.body = body;
    }

    @Override
    public final void close() throws IOException {
        this.body.snapshot.close();
        super.close();
    }
}
