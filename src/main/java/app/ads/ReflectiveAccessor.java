/*
 * Walks an object graph by reflection. Each accessor pairs a target object with one Field,
 * Collection or Map and links to the parent accessor it came from. execute takes a command name,
 * turns it into an index through a hash switch and runs one operation on the accessor's state.
 * Operations read or set the field value, test for or return the field, collection or map, or
 * return the parent or target. Unknown names and exceptions end in a null result, so a null return
 * does not tell a failure apart from a real null value.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class ReflectiveAccessor extends AdUtils implements Marker, CommandHandler {
    /**
     * These key strings are decoded once in the static initializer, so they are set before any
     * execute call compares a name against them.
     */
    public static final String KEY_GET_VALUE;
    public static final String KEY_SET_FIELD;
    public static final String KEY_TEST_FIELD;
    public static final String KEY_TEST_COLLECTION;
    public static final String KEY_GET_COLLECTION;
    public static final String KEY_GET_FIELD;
    public static final String KEY_GET_TARGET;
    public static final String KEY_GET_MAP;
    public static final String KEY_GET_PARENT;
    public static final String KEY_GET_TARGET_VALUE;
    public static final String TAG_INVOKE;
    /**
     * Each constructor sets exactly one of field, collection and map; the other two stay null.
     */
    public Field field;
    public final ReflectiveAccessor parent;
    public final Object target;
    public Map map;
    public Collection collection;

    /**
     * With a field, returns that field's value on target, or null if the read throws (for example,
     * access denied or a wrong target type). Without a field, returns the target itself when this
     * accessor wraps a collection or a map, and otherwise null.
     */
    public final Object getValue() {
        Object obj = this.target;
        Field field = this.field;
        if (field != null) {
            try {
                return field.get(obj);
            } catch (Exception e) {
                return null;
            }
        }
        if (this.collection != null || this.map != null) {
            return obj;
        }
        return null;
    }


    // Resolves the command name to an index, then runs the matching operation.
    @Override
    public final Object execute(Session context, String name, ArrayList args, RequestContext session, ScriptNode data) {
        Exception exception;
        handled:
        {
            int index;
            try {
                // Each case matches a name only if its hash equals the case value and it also
                // equals the key; anything else gets index -1. A null name throws here and is
                // reported below.
                switch (name.hashCode()) {
                    case -2039060844:
                        if (name.equals(KEY_GET_FIELD)) {
                            index = 5;
                            break;
                        }
                        index = -1;
                        break;
                    case -1661939189:
                        if (name.equals(KEY_GET_TARGET_VALUE)) {
                            index = 9;
                            break;
                        }
                        index = -1;
                        break;
                    case -1249356250:
                        if (name.equals(KEY_GET_MAP)) {
                            index = 7;
                            break;
                        }
                        index = -1;
                        break;
                    case 100472786:
                        if (name.equals(KEY_GET_TARGET)) {
                            index = 6;
                            break;
                        }
                        index = -1;
                        break;
                    case 429960040:
                        if (name.equals(KEY_GET_COLLECTION)) {
                            index = 4;
                            break;
                        }
                        index = -1;
                        break;
                    case 700591008:
                        if (name.equals(KEY_GET_PARENT)) {
                            index = 8;
                            break;
                        }
                        index = -1;
                        break;
                    case 1406685743:
                        if (name.equals(KEY_SET_FIELD)) {
                            index = 1;
                            break;
                        }
                        index = -1;
                        break;
                    case 1953253188:
                        if (name.equals(KEY_TEST_COLLECTION)) {
                            index = 3;
                            break;
                        }
                        index = -1;
                        break;
                    case 1967798203:
                        if (name.equals(KEY_GET_VALUE)) {
                            index = 0;
                            break;
                        }
                        index = -1;
                        break;
                    case 2058833392:
                        if (name.equals(KEY_TEST_FIELD)) {
                            index = 2;
                            break;
                        }
                        index = -1;
                        break;
                    default:
                        index = -1;
                        break;
                }
            } catch (Exception exception2) {
                exception = exception2;
                break handled;
            }

            Collection collection = this.collection;
            Map map = this.map;
            Object target = this.target;
            Field field = this.field;

            Object obj2;
            try {
                // Index to result: 0 getValue(); 1 set the field to argument 0; 2 whether field is
                // set; 3 field; 4 whether collection is set; 5 collection; 6 whether map is set; 7
                // map; 8 parent; 9 target.
                switch (index) {
                    case 0:
                        return this.getValue();
                    case 1:
                        // The argument is fetched before the null check, so a failure in getArg is
                        // reported even when there is no field to set.
                        obj2 = AdUtils.getArg(args, 0, Object.class);
                        // Only a non-null field leaves the switch; control then goes to the set
                        // below, while every other case returns directly.
                        if (field != null) {
                            break;
                        }
                        return null;
                    case 2:
                        return field != null ? Boolean.TRUE : Boolean.FALSE;
                    case 3:
                        return field;
                    case 4:
                        return collection != null ? Boolean.TRUE : Boolean.FALSE;
                    case 5:
                        return collection;
                    case 6:
                        return map != null ? Boolean.TRUE : Boolean.FALSE;
                    case 7:
                        return map;
                    case 8:
                        return this.parent;
                    case 9:
                        return target;
                    default:
                        new com.ironsource.adqualitysdk.sdk.i.t_2(context, data, ReflectiveAccessor.TAG_INVOKE, name).ﾒ(context.getName());
                        return null;
                }
            } catch (Exception exception3) {
                exception = exception3;
                break handled;
            }
            try {
                // Errors from the reflective set, such as a type mismatch or a final field, are
                // not reported; the result is null either way.
                field.set(target, obj2);
                return null;
            } catch (Exception e) {
                return null;
            }
        }
        // Reached only by breaking out of the try blocks above. The failure is reported with the
        // session name, a message built from the command name and the exception, and then null is
        // returned.
        String sessionName = context.getName();
        StringBuilder builder = new StringBuilder();
        AdUtils.appendAll(builder, "", "", name);
        ErrorReporter.report(sessionName, AdUtils.finish("", "", builder), exception, null);
        return null;
    }


    public ReflectiveAccessor(Field field, Object target, ReflectiveAccessor parent) {
        super(18);
        this.field = field;
        this.target = target;
        this.parent = parent;
    }

    public ReflectiveAccessor(Collection collection, Object target, ReflectiveAccessor parent) {
        super(18);
        this.collection = collection;
        this.target = target;
        this.parent = parent;
    }

    public ReflectiveAccessor(Map map, Object target, ReflectiveAccessor parent) {
        super(18);
        this.map = map;
        this.target = target;
        this.parent = parent;
    }

    static {
        TAG_INVOKE = StringFog.decrypt("", "");
        KEY_GET_VALUE = StringFog.decrypt("", "");
        KEY_SET_FIELD = StringFog.decrypt("", "");
        KEY_TEST_FIELD = StringFog.decrypt("", "");
        KEY_TEST_COLLECTION = StringFog.decrypt("", "");
        KEY_GET_COLLECTION = StringFog.decrypt("", "");
        KEY_GET_FIELD = StringFog.decrypt("", "");
        KEY_GET_TARGET = StringFog.decrypt("", "");
        KEY_GET_MAP = StringFog.decrypt("", "");
        KEY_GET_PARENT = StringFog.decrypt("", "");
        KEY_GET_TARGET_VALUE = StringFog.decrypt("", "");

    }
}
