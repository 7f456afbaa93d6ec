/*
 * An immutable log record of three text parts, an integer code and an optional detail, which
 * toString renders as one labeled message.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import text.LogFormat;

public final class LogEntry {
    public final String prefix;

    public final String middle;

    public final String suffix;

    public final int code;

    public final String detail;

    public LogEntry(String log1, String log2, String log3, int code, String detail) {
        prefix = log1;
        middle = log2;
        suffix = log3;
        this.code = code;
        this.detail = detail;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        LogFormat.appendField(sb, prefix, "", "");
        LogFormat.appendField(sb, middle, "", "");
        LogFormat.appendField(sb, suffix, "", "");
        // The code is appended last, after the three labeled fields.
        sb.append(code);

        final String message = AdUtils.toLabeledString("", "", sb);
        // A non-null detail is appended to the base message after a separator; with a null detail
        // the base message is returned unchanged.
        return detail != null
                ? AdUtils.toLabeledString("", "",
                androidx.camera.camera2.internal.H_2.v(message).append(StringFog.decrypt("", "")).append(detail))
                : message;
    }
}
