/*
 * Holds one Charset, looked up by name once when the class loads.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.nio.charset.Charset;

public abstract class CharsetConstants { public static final Charset CHARSET = Charset.forName(StringFog.decrypt("", "")); }
