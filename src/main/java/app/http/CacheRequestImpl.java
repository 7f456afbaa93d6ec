/*
 * Writes one cache entry through a DiskLruCache editor: the constructor opens the editor's sink at
 * index 1 and wraps it in a CacheSink, which body() hands out. The done flag, read and set under
 * the HttpCache lock, lets only the first of abort() or CacheSink.close finish the entry.
 */
package app.http;

import java.io.IOException;

import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.DiskLruCache;

import okio.Sink;

public final class CacheRequestImpl implements CacheRequest {

    public final DiskLruCache.Editor editor;
    public final Sink sink;
    public final CacheSink cacheSink;

    public final HttpCache cache;
    public boolean done;

    public CacheRequestImpl(HttpCache cache, DiskLruCache.Editor editor) throws IOException {
        this.cache = cache;
        this.editor = editor;
        this.sink = editor.newSink(1);
        this.cacheSink = new CacheSink(cache, this, this.sink);
    }

    @Override
    public final void abort() {
        // A repeated abort, or an abort after the sink already committed, finds done set and
        // returns before touching the sink or editor.
        synchronized (cache) {
            if (done) {
                return;
            }
            done = true;
        }
        _UtilCommonKt.closeQuietly(this.sink);
        try {
            this.editor.abort();
        } catch (IOException ignore) {
        }
    }

    @Override
    public final Sink body() {
        return cacheSink;
    }
}
