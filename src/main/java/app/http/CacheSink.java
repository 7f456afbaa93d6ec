/*
 * Forwards cache-entry writes to the editor's sink and commits the entry on close. Because done is
 * checked and set under the HttpCache lock, close returns without closing the delegate or
 * committing if CacheRequestImpl.abort ran first or close is repeated.
 */
package app.http;

import java.io.IOException;

import okio.ForwardingSink;
import okio.Sink;

public final class CacheSink extends ForwardingSink {
        public final HttpCache cache;
        public final CacheRequestImpl cacheRequest;

        public CacheSink(HttpCache cache, CacheRequestImpl cacheRequest, Sink delegate) {
            super(delegate);
            this.cache = cache;
            this.cacheRequest = cacheRequest;
        }

        @Override
        public final void close() throws IOException {
            HttpCache compositeCache = this.cache;
            CacheRequestImpl compositeCacheRequest = this.cacheRequest;

            synchronized (compositeCache) {
                if (compositeCacheRequest.done) {
                    return;
                }
                compositeCacheRequest.done = true;
            }

            super.close();
            cacheRequest.editor.commit();
        }
    }
