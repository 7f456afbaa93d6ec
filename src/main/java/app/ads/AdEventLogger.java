/*
 * Tracks one ad's lifecycle in public mutable fields and turns state changes into log reports.
 * Callers set fields such as networkName, url, prefix, errorType, errorCode and errorMessage, then
 * call logStateChange. That method stores the state and stamps a time, and for some states builds
 * a multi-line report. The report holds a title line, an optional network and URL line, an
 * optional error line and a state line. It goes to Log.w as a warning, or to AdQualityLogger.info,
 * depending on the state, and formatStatus supplies the optional trailing status text.
 */
package app.ads;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u5e6;
import com.ironsource.adqualitysdk.sdk.i.u628;

import textutil.TextHelpers;

public final class AdEventLogger {
    /**
     * Compared against url when building the report; a url equal to this value is shown as fixed
     * replacement text unless the state is u5e6.ﻐ.
     */
    public static final String TAG = StringFog.decrypt("", "");
    public String key;
    public String adUnitId;
    public u628 errorType;
    public long loadedTime;
    public String networkName;
    public String prefix;
    public long shownTime;
    public long startTime;
    public u5e6 state;
    public String url;
    public boolean loaded = false;
    public String errorCode = null;
    public String errorMessage = null;

    /**
     * Maps the error type by ordinal: 1 formats network name, URL and ad unit id, 2 formats
     * network name and URL, and 3 to 6 give fixed text. Null, 0 and higher ordinals give null, so
     * the caller appends no status line.
     */
    public final String formatStatus(u628 type) {
        if (type == null) {
            return null;
        }
        switch (type.ordinal()) {
            case 1:
                return String.format(StringFog.decrypt("", ""), this.networkName, this.url, this.adUnitId);
            case 2:
                return String.format(StringFog.decrypt("", ""), this.networkName, this.url);
            case 3:
                return StringFog.decrypt("", "");
            case 4:
                return StringFog.decrypt("", "");
            case 5:
                return StringFog.decrypt("", "");
            case 6:
                return StringFog.decrypt("", "");
            default:
                return null;
        }
    }

    public final void logStateChange(u5e6 newState) {
        String networkPrefixDashFormat;
        String str;
        String currentUrl;
        // Stored first, because the report reads this.state back when it writes the state line and
        // picks the log path.
        this.state = newState;
        u5e6 errorState = u5e6.ﻏ;
        // Any state other than errorState resets errorType, so an earlier error type is not
        // reported for a normal state. On errorState the type set by the caller is kept.
        if (newState != errorState) {
            this.errorType = u628.ﾒ;
        }
        // Ordinals 1 and 2 only record a timestamp; 3 to 5 are also logged
        switch (newState.ordinal()) {
            case 1:
                this.startTime = System.currentTimeMillis();
                return;
            case 2:
                this.loadedTime = System.currentTimeMillis();
                return;
            // Ordinal 3 stamps shownTime and then goes on to build the report, unlike 1 and 2.
            case 3:
                this.shownTime = System.currentTimeMillis();
                break;
            case 4:
            case 5:
                break;
            // Ordinal 0 and ordinals above 5 only update the stored state and errorType.
            default:
                return;
        }
        // The whole report is skipped when networkName equals a fixed string; a null networkName
        // does not match, so it is still logged.
        if (!StringFog.decrypt("", "").equals(this.networkName)) {
            StringBuilder sb2 = new StringBuilder();
            StringBuilder header = new StringBuilder();
            String title = AdUtils.buildString("", "",
                    new StringBuilder().append(StringFog.decrypt("", "")).append(this.networkName));
            // When a prefix is set, it is joined to the title with a single space.
            if (this.prefix != null) {
                StringBuilder prefixed = androidx.camera.camera2.internal.H_2.v(title);
                title = TextHelpers.concatTo(this.prefix, " ", prefixed);
            }
            sb2.append(header.append(androidx.camera.camera2.internal.H_2.v(title)
                    .append(StringFog.decrypt("", "")).toString())
                    .append("\n").toString());
            // The network and URL line appears only when both networkName and url are non-null.
            if (this.networkName != null && (currentUrl = this.url) != null) {
                String shownUrl;
                if (currentUrl.equals(TAG) && this.state != u5e6.ﻐ) {
                    shownUrl = StringFog.decrypt("", "");
                } else {
                    shownUrl = currentUrl;
                }
                networkPrefixDashFormat = AdUtils.appendAndBuild(new StringBuilder().append(this.networkName), "", "", shownUrl);
            } else {
                networkPrefixDashFormat = null;
            }
            if (networkPrefixDashFormat != null) {
                sb2.append(networkPrefixDashFormat + "\n");
            }
            // The error line needs both errorCode and errorMessage; if either is null, the line is
            // left out.
            if (this.errorCode != null && this.errorMessage != null) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(StringFog.decrypt("", ""));
                TextHelpers.appendAll(sb3, this.errorCode, "", "");
                str = sb3.append(this.errorMessage).toString();
            } else {
                str = null;
            }
            if (str != null) {
                sb2.append(str + "\n");
            }
            StringBuilder sb4 = new StringBuilder();
            sb4.append(StringFog.decrypt("", ""));
            u5e6 current = this.state;
            // For errorState a fixed label is printed instead of the enum constant's name.
            sb4.append((current == errorState ? StringFog.decrypt("", "") : current.name()) + "\n");
            sb2.append(sb4.toString());
            u5e6 latest = this.state;
            // States u5e6.ﻛ and u5e6.ﻐ skip this branch and are sent as info with no status line;
            // every other logged state goes the warning path.
            if (latest != u5e6.ﻛ && latest != u5e6.ﻐ) {
                String formatStatus = formatStatus(this.errorType);
                if (formatStatus != null) {
                    sb2.append(StringFog.decrypt("", "") + formatStatus);
                }
                String sb5 = sb2.toString();
                String logTag = StringFog.decrypt("", "");
                // When logging is reported disabled, the warning is still written without checking
                // the level; otherwise it is written only if the configured level allows WARNING.
                if (AdQualityLogger.isLoggingDisabled()) {
                    Log.w(AdQualityLogger.tagFor(logTag), sb5);
                    return;
                } else if (!AdQualityLogger.getLogLevel().shouldPrintLog(ISAdQualityLogLevel.WARNING)) {
                    return;
                } else {
                    Log.w(AdQualityLogger.tagFor(logTag), sb5);
                    return;
                }
            }
            String infoTag = StringFog.decrypt("", "");
            AdQualityLogger.info(infoTag, infoTag, sb2.toString(), true);
        }
    }

}
