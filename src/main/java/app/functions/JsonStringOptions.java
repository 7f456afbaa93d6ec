/*
 * quotedOptions builds an okio Options set from strings encoded as JSON string literals. Each
 * string is escaped through a per-character table for ASCII, with explicit escapes for U+2028 and
 * U+2029. Each entry is then stored as the escaped text plus the closing quote, with no opening
 * quote. accept puts a key/value pair into a map, using two functions applied to the same event.
 */
package app.functions;

import java.io.IOException;
import java.util.Map;

import n3.o_2;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

public final class JsonStringOptions implements n3.b_2 {
    public final Object first;
    public final Object second;

    public JsonStringOptions(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static JsonStringOptions quotedOptions(String... strings) {
        try {
            ByteString[] result = new ByteString[strings.length];
            Buffer buffer = new Buffer();

            // One Buffer is reused for all strings. readByte and readByteString drain it on each
            // pass, so entries never mix.
            for (int i = 0; i < strings.length; i++) {
                String sTring = strings[i];
                String[] replacementChars = com.airbnb.lottie.parser.moshi.a_2.e;

                buffer.writeByte(34);
                int stringLength = sTring.length();
                int start = 0;
                for (int index = 0; index < stringLength; ++index) {
                    String replacement;
                    char c = sTring.charAt(index);
                    // Chars below 0x80 go through the table, where null means copy as is. U+2028
                    // and U+2029 get u-escapes, and all other chars are copied unchanged.
                    if (c < '\u0080') {
                        if ((replacement = replacementChars[c]) == null) {
                            continue;
                        }
                    } else if (c == '\u2028') {
                        replacement = "\\u2028";
                    } else if (c == '\u2029') {
                        replacement = "\\u2029";
                    } else {
                        continue;
                    }
                    // Unescaped runs are flushed in bulk. Example: for a"b with a table entry for
                    // the quote, "a" is written, then the replacement, then start becomes 2 and
                    // "b" is written after the loop.
                    if (start < index) {
                        buffer.writeUtf8(sTring, start, index);
                    }
                    buffer.writeUtf8(replacement);
                    start = index + 1;
                }

                if (start < stringLength) {
                    buffer.writeUtf8(sTring, start, stringLength);
                }
                buffer.writeByte(34);
                // drop the leading quote, keep the trailing one
                buffer.readByte();

                ByteString byteString = buffer.readByteString();
                result[i] = byteString;
            }

            // The strings array is cloned, so later changes by the caller don't reach the stored
            // copy. Options.select reports a match by its index in result, which lines up with
            // these strings.
            return new JsonStringOptions(strings.clone() , Options.of(result));
        } catch (IOException e) {
            // Writing to and reading from this in-memory Buffer is not expected to raise
            // IOException, so it is treated as impossible.
            throw new AssertionError(e);
        }
    }

    @Override
    public void accept(Object obj, Object event) {
        // The second function yields the key and the first yields the value, both from the same
        // event. Map.put overwrites an existing key.
        final Map map = (Map) obj;
        Object key = ((o_2) second).apply(event);
        Object value = ((o_2) first).apply(event);
        map.put(key, value);
    }
}
