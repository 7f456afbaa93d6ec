/*
 * Wraps a byte array that must be exactly 65 bytes long with 4 as its first byte, keeping its own
 * copy so later writes to the caller's array do not reach it. fromHex builds one from hex text,
 * and equality and hashing follow the bytes.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

public final class UncompressedPublicKey {
    public final byte[] encoded;

    public UncompressedPublicKey(byte[] bytes) {
        // Length is checked first, so an empty or short array is rejected with its length in the
        // message before bytes[0] is read.
        if (bytes.length != 65) {
            throw new IllegalArgumentException(StringFog.decrypt("", "") + bytes.length);
        }
        if (bytes[0] == 4) {
            this.encoded = Arrays.copyOf(bytes, bytes.length);
        } else {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }
    }

    public static UncompressedPublicKey fromHex(String str) {
        // When the text starts with either of the two prefixes, the first two characters are
        // dropped.
        if (str.startsWith(StringFog.decrypt("", "")) || str.startsWith(StringFog.decrypt("", ""))) {
            str = str.substring(2);
        }
        // Each pair of hex digits becomes one byte, so "04ff" gives 4 and -1 (parseInt yields 255
        // and the cast wraps it) and then fails the 65-byte check. A non-hex pair throws
        // NumberFormatException, and odd-length text is rejected.
        if (str.length() % 2 == 0) {
            int length = str.length() / 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                bytes[i] = (byte) Integer.parseInt(str.substring(offset, offset + 2), 16);
            }
            return new UncompressedPublicKey(bytes);
        }
        throw new IllegalArgumentException(StringFog.decrypt("", ""));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UncompressedPublicKey)) {
            return false;
        }
        return Arrays.equals(this.encoded, ((UncompressedPublicKey) obj).encoded);
    }

    @Override
    public final int hashCode() {
        // The content hash plus 31, consistent with equals comparing only the bytes.
        return Arrays.hashCode(this.encoded) + 31;
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "") + 1 + StringFog.decrypt("", "") + Arrays.toString(this.encoded) + '}';
    }
}
