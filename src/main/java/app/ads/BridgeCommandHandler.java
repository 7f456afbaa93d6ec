/*
 * Holds a mutable record of a web view's URL, status, title, description, tags and a JSON extras
 * map, and serves get, set and add commands on it by action name through handle. Setters take
 * their value from the first element of the argument list, and getters return the stored field.
 * HAS_DATA reports whether any of URL, title, description or tags is set, and BUILD_PAYLOAD_ACTION
 * serializes the record through buildPayload. Unknown actions, and any exception thrown while a
 * command is handled, are logged with the session's log prefix and yield null.
 */
package app.ads;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u134;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeCommandHandler extends AdUtils implements CommandHandler {

    public static final String DEFAULT_ACTION_TAG = StringFog.decrypt("", "");

    public static final String GET_URL = StringFog.decrypt("", "");

    public static final String SET_URL = StringFog.decrypt("", "");

    public static final String GET_STATUS = StringFog.decrypt("", "");

    public static final String SET_STATUS = StringFog.decrypt("", "");

    public static final String GET_TITLE = StringFog.decrypt("", "");

    public static final String SET_TITLE = StringFog.decrypt("", "");

    public static final String GET_DESCRIPTION = StringFog.decrypt("", "");

    public static final String SET_DESCRIPTION = StringFog.decrypt("", "");

    public static final String GET_TAGS = StringFog.decrypt("", "");

    public static final String ADD_TAG = StringFog.decrypt("", "");

    public static final String ADD_TAGS = StringFog.decrypt("", "");

    public static final String GET_EXTRA_PRIMARY = StringFog.decrypt("", "");

    public static final String SET_EXTRA_PRIMARY = StringFog.decrypt("", "");

    public static final String GET_EXTRA_SECONDARY = StringFog.decrypt("", "");

    public static final String SET_EXTRA_SECONDARY = StringFog.decrypt("", "");

    public static final String GET_EXTRA_TERTIARY = StringFog.decrypt("", "");

    public static final String SET_EXTRA_TERTIARY = StringFog.decrypt("", "");

    public static final String GET_EXTRA_QUATERNARY = StringFog.decrypt("", "");

    public static final String SET_EXTRA_QUATERNARY = StringFog.decrypt("", "");

    public static final String GET_EXTRA_OBJECT = StringFog.decrypt("", "");

    public static final String HAS_DATA = StringFog.decrypt("", "");

    public static final String BUILD_PAYLOAD_ACTION = StringFog.decrypt("", "");

    /**
     * Set by SET_URL; buildPayload writes it only when status is also set.
     */
    public String url;

    /**
     * Null until SET_STATUS receives a code from -1 to 7; any other code resets it to null.
     */
    public u134 status;

    public String title;

    public String description;

    /**
     * The extras setters store strings here under report keys; GET_EXTRA_OBJECT returns this same
     * instance, so later setter calls show through it.
     */
    public final JSONObject extras = new JSONObject();

    /**
     * ADD_TAG and ADD_TAGS keep this list free of empty and duplicate entries; GET_TAGS returns
     * the list itself rather than a copy.
     */
    public final ArrayList tags = new ArrayList<>();

    public BridgeCommandHandler() {
        super(18);
    }

    @Override
    public final Object handle(Session session, String action, ArrayList arr, RequestContext requestContext, CallContext callContext) {
        try {
            u134 adQualityWebViewStatus;
            if (action.equals(GET_URL)) {
                return url;
            } else if (action.equals(SET_URL)) {
                url = (String) getArgument(arr, 0, String.class);
                return null;
            } else if (action.equals(GET_STATUS)) {
                return status != null ? status.ﾒ : null;
            } else if (action.equals(SET_STATUS)) {
                // The integer is cast from the first argument. Codes -1 through 7 each select one
                // status constant; any other code matches no case, so null is stored. For example,
                // 3 selects the fifth constant listed, while 8 clears the status.
                int status = (Integer) getArgument(arr, 0, Integer.class);
                adQualityWebViewStatus = null;
                switch (status) {
                    case -1:
                        adQualityWebViewStatus = u134.ﾇ;
                        break;
                    case 0:
                        adQualityWebViewStatus = u134.ｋ;
                        break;
                    case 1:
                        adQualityWebViewStatus = u134.ﻛ;
                        break;
                    case 2:
                        adQualityWebViewStatus = u134.ﻐ;
                        break;
                    case 3:
                        adQualityWebViewStatus = u134.ﻏ;
                        break;
                    case 4:
                        adQualityWebViewStatus = u134.ﺙ;
                        break;
                    case 5:
                        adQualityWebViewStatus = u134.ﱡ;
                        break;
                    case 6:
                        adQualityWebViewStatus = u134.ﱟ;
                        break;
                    case 7:
                        adQualityWebViewStatus = u134.ﮐ;
                        break;
                }
                this.status = adQualityWebViewStatus;
                return null;
            } else if (action.equals(GET_TITLE)) {
                return title;
            } else if (action.equals(SET_TITLE)) {
                title = (String) getArgument(arr, 0, String.class);
                return null;
            } else if (action.equals(GET_DESCRIPTION)) {
                return description;
            } else if (action.equals(SET_DESCRIPTION)) {
                description = (String) getArgument(arr, 0, String.class);
                return null;
            } else if (action.equals(GET_TAGS)) {
                return tags;
            } else if (action.equals(ADD_TAG)) {
                String tag = (String) getArgument(arr, 0, String.class);
                // Null and empty tags are skipped and an existing tag is not added again, so two
                // ADD_TAG calls with the same value leave one entry.
                if (!TextUtils.isEmpty(tag) && !tags.contains(tag)) {
                    tags.add(tag);
                }
                return null;
            } else if (action.equals(ADD_TAGS)) {
                // Applies the ADD_TAG filtering to each list element. A non-string element makes
                // the loop's cast throw, which the outer catch logs, and the elements before it
                // stay added.
                for (String tagItem : (List<String>) getArgument(arr, 0, List.class)) {
                    if (!TextUtils.isEmpty(tagItem) && !tags.contains(tagItem)) {
                        tags.add(tagItem);
                    }
                }
                return null;
            } else if (action.equals(GET_EXTRA_PRIMARY)) {
                // optString returns an empty string, not null, when the key was never set.
                return extras.optString(ReportKeys.KEY_URL);
            } else if (action.equals(SET_EXTRA_PRIMARY)) {
                try {
                    // A JSONException from put is swallowed, so the command still returns null; a
                    // null value removes the key, as JSONObject.put does with null.
                    extras.put(ReportKeys.KEY_URL, getArgument(arr, 0, String.class));
                } catch (org.json.JSONException e) {
                    // do nothing
                }
                return null;
            } else if (action.equals(GET_EXTRA_SECONDARY)) {
                return extras.optString(ReportKeys.KEY_TITLE);
            } else if (action.equals(SET_EXTRA_SECONDARY)) {
                try {
                    extras.put(ReportKeys.KEY_TITLE, getArgument(arr, 0, String.class));
                } catch (org.json.JSONException e) {
                    // do nothing
                }
                return null;
            } else if (action.equals(GET_EXTRA_TERTIARY)) {
                return extras.optString(ReportKeys.KEY_DESCRIPTION);
            } else if (action.equals(SET_EXTRA_TERTIARY)) {
                try {
                    extras.put(ReportKeys.KEY_DESCRIPTION, getArgument(arr, 0, String.class));
                } catch (org.json.JSONException e) {
                    // do nothing
                }
                return null;
            } else if (action.equals(GET_EXTRA_QUATERNARY)) {
                return extras.optString(ReportKeys.KEY_TAGS);
            } else if (action.equals(SET_EXTRA_QUATERNARY)) {
                try {
                    extras.put(ReportKeys.KEY_TAGS, getArgument(arr, 0, String.class));
                } catch (org.json.JSONException e) {
                    // do nothing
                }
                return null;
            } else if (action.equals(GET_EXTRA_OBJECT)) {
                return extras;
            } else if (action.equals(HAS_DATA)) {
                // True when at least one of url, title, description or tags holds something;
                // status and extras alone do not count, so with only status set this returns
                // false.
                return !(TextUtils.isEmpty(url) && TextUtils.isEmpty(title) && TextUtils.isEmpty(description) && tags.size() <= 0);
            } else if (action.equals(BUILD_PAYLOAD_ACTION)) {
                return buildPayload();
            } else {
                // An unrecognized action is reported through the session's log prefix and returns
                // null.
                new com.ironsource.adqualitysdk.sdk.i.t_2(session, callContext, DEFAULT_ACTION_TAG, action).ﾒ(session.getLogPrefix());
                return null;
            }
        } catch (Exception e) {
            // Exceptions from argument lookup, casting or any branch end here; the action name
            // goes into the logged message and the method returns null.
            String prefix = session.getLogPrefix();
            StringBuilder builder = new StringBuilder();
            appendLabeled(builder, "", "", action);
            ErrorLogger.log(prefix, toLabeledString("", "", builder), e, null);
        }
        return null;
    }

    /**
     * Builds a new JSON object on each call. putOpt skips null values, so an unset title or
     * description adds no key.
     */
    public final JSONObject buildPayload() {
        JSONObject data = new JSONObject();
        try {
            // URL and status are written only as a pair, so a URL without a status is left out
            // entirely.
            if (url != null && status != null) {
                data.putOpt(ReportKeys.KEY_URL, url);
                data.putOpt(ReportKeys.KEY_STATUS, status.ﾒ);
            }
            data.putOpt(ReportKeys.KEY_TITLE, title);
            data.putOpt(ReportKeys.KEY_DESCRIPTION, description);
            // Tags are written as a JSON array and extras as a JSON string, and each is written
            // only when non-empty.
            if (tags.size() > 0) {
                data.putOpt(ReportKeys.KEY_TAGS, new JSONArray(tags));
            }
            if (extras.length() > 0) {
                data.putOpt(ReportKeys.KEY_EXTRAS, extras.toString());
            }
        } catch (JSONException e) {
            // do nothing
        }

        // If a JSON call fails, the keys added before the failure are still returned.
        return data;
    }
}
