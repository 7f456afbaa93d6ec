/*
 * ResponseBody whose content type, length and source are fixed at construction and returned
 * unchanged; nothing here reads, checks or closes the source, so a length of -1 or one that
 * disagrees with the source passes through as given.
 */
package app.http;

import okio.BufferedSource;

public final class FixedResponseBody extends ResponseBody {
        public final MediaType contentType;
        public final long length;
        public final BufferedSource source;

        public FixedResponseBody(MediaType contentType, long length, BufferedSource source) {
            this.contentType = contentType;
            this.length = length;
            this.source = source;
        }

        @Override
        public final long contentLength() {
            return length;
        }

        @Override
        public final MediaType contentType() {
            return contentType;
        }

        @Override
        public final BufferedSource source() {
            return source;
        }
    }
