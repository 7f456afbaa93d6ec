/*
 * Serves a cached response body from a DiskLruCache snapshot: the constructor takes source index
 * 1, wraps it in a CloseTrackingSource so closing the body also closes the snapshot, and buffers
 * it once, so each source() call returns the same stream.
 */
package app.http;

import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.cache.DiskLruCache;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class CacheResponseBody extends ResponseBody {
    public final DiskLruCache.Snapshot snapshot;
    public final String contentTypeHeader;
    public final String contentLengthHeader;
    public final BufferedSource bodySource;

    public CacheResponseBody(DiskLruCache.Snapshot snapshot, String contentTypeHeader, String contentLengthHeader) {
        this.snapshot = snapshot;
        this.contentTypeHeader = contentTypeHeader;
        this.contentLengthHeader = contentLengthHeader;
        Source rawSource = snapshot.getSource(1);
        Source closeTrackingSource = new CloseTrackingSource(rawSource, this);
        this.bodySource = Okio.buffer(closeTrackingSource);
    }

    @Override
    public final long contentLength() {
        // A missing or unparsable Content-Length gives -1, e.g. "512" gives 512 and "abc" gives
        // -1.
        return contentLengthHeader != null ? _UtilCommonKt.toLongOrDefault(contentLengthHeader, -1L) : -1L;
    }

    @Override
    public final MediaType contentType() {
        return contentTypeHeader != null ? com.facebook.appevents.g.j(contentTypeHeader) : null;
    }

    @Override
    public final BufferedSource source() {
        return this.bodySource;
    }
}
