/*
 * Maps a called function name onto mutations of one PageLoadState, so that a chain of calls builds
 * up that state. A hashCode switch followed by an equals check selects a case index. Setter and
 * accumulator cases return this for chaining, one case resets every field, and one returns the
 * state object itself. An unmatched name is handed to t_2 and yields null. Any exception is logged
 * through AdLog.error together with the function name, and null is returned.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class BuilderCallHandler extends EncryptedStringsBase implements CommandHandler {
    public static final String addClassName = StringFog.decrypt("", "");
    public static final String setBoolName = StringFog.decrypt("", "");
    public static final String setIntName = StringFog.decrypt("", "");
    public static final String setClassName = StringFog.decrypt("", "");
    /**
     * This state lives as long as the handler and is changed in place by every call, and case 8
     * returns this same instance, so later calls keep altering what an earlier caller received.
     */
    public final PageLoadState builderState = new PageLoadState();

    public BuilderCallHandler() {
        super(18);
    }

    @Override
    public final Object invoke(Session session, String functionName, ArrayList arguments, ExtractContext extractContext, RequestContext requestContext) {
        try {
            // The value stays -1 when no name matches, which routes the call to the default
            // branch.
            int count = -1;
            // Each case label must equal the hashCode of the name it guards, and the equals check
            // rejects other strings that share the hash; if a name constant changes, its label has
            // to change with it.
            switch (functionName.hashCode()) {
                case -1347544616:
                    if (functionName.equals(setBoolName)) {
                        count = 2;
                    }
                    break;
                case -923635536:
                    if (functionName.equals(setClassName)) {
                        count = 0;
                    }
                    break;
                case -216533736:
                    if (functionName.equals(setIntName)) {
                        count = 1;
                    }
                    break;
                case 94094958:
                    if (functionName.equals(StringFog.decrypt("", ""))) {
                        count = 8;
                    }
                    break;
                case 108404047:
                    if (functionName.equals(StringFog.decrypt("", ""))) {
                        count = 7;
                    }
                    break;
                case 387034026:
                    if (functionName.equals(StringFog.decrypt("", ""))) {
                        count = 5;
                    }
                    break;
                case 391966482:
                    if (functionName.equals(StringFog.decrypt("", ""))) {
                        count = 3;
                    }
                    break;
                case 1067445448:
                    if (functionName.equals(addClassName)) {
                        count = 6;
                    }
                    break;
                case 1423210564:
                    if (functionName.equals(StringFog.decrypt("", ""))) {
                        count = 4;
                    }
                    break;
            }
            switch (count) {
                case 0:
                    builderState.targetClass = (Class<?>) AdUtils.getArg(arguments, 0, Class.class);
                    return this;
                case 1:
                    builderState.intOption = (Integer) AdUtils.getArg(arguments, 0, Integer.class);
                    return this;
                case 2:
                    builderState.boolOption = (Boolean) AdUtils.getArg(arguments, 0, Boolean.class);
                    return this;
                case 3:
                    // The flags accumulate with OR. For example, flags 0x1 followed by an argument
                    // of 0x4 gives 0x5. Only the reset case clears them.
                    builderState.flags |= ((Integer) AdUtils.getArg(arguments, 0, Integer.class)).intValue();
                    return this;
                case 4:
                    builderState.moreFlags |= ((Integer) AdUtils.getArg(arguments, 0, Integer.class)).intValue();
                    return this;
                case 5:
                    boolean ok = ((Boolean) AdUtils.getArg(arguments, 0, Boolean.class)).booleanValue();
                    // The second argument is optional, and without it the priority becomes -1. For
                    // example, a call with only (true) sets enabled to true and priority to -1.
                    int priority = arguments.size() > 1 ? ((Integer) AdUtils.getArg(arguments, 1, Integer.class)).intValue() : -1;
                    builderState.enabled = ok;
                    builderState.priority = priority;
                    return this;
                case 6:
                    Class<?> type = (Class<?>) AdUtils.getArg(arguments, 0, Class.class);
                    builderState.classes.add(type);
                    return this;
                case 7:
                    // After a reset, boolOption is true while the other fields are zero, false,
                    // null or empty.
                    builderState.flags = 0;
                    builderState.moreFlags = 0;
                    builderState.enabled = false;
                    builderState.priority = 0;
                    builderState.targetClass = null;
                    builderState.intOption = 0;
                    builderState.boolOption = true;
                    builderState.classes.clear();
                    return this;
                case 8:
                    return builderState;
                default:
                    // The unknown name and the session name go to t_2's ﾒ method, and the caller
                    // receives null.
                    new com.ironsource.adqualitysdk.sdk.i.t_2(session, requestContext, StringFog.decrypt("", ""), functionName).ﾒ(session.getName());
                    return null;
            }
        } catch (Exception e2) {
            String name = session.getName();
            StringBuilder builder = new StringBuilder();
            AdUtils.appendParts(builder, "", "", functionName);
            AdLog.error(name, AdUtils.buildMessage("", "", builder), e2, null);
            return null;
        }
    }
}
