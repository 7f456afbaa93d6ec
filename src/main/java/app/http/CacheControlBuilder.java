/*
 * Mutable holder of cache directive settings; maxAgeSeconds starts at -1, and every boolean starts
 * false.
 */
package app.http;

public final class CacheControlBuilder {
        public boolean noCache;
        public boolean noStore;
        public int maxAgeSeconds = -1;
        public boolean isPublic;
        public boolean mustRevalidate;
        public boolean onlyIfCached;
    }
