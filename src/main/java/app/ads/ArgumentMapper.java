/*
 * Applies one AdNetworkRecord to each element of a list and collects the evaluated values in
 * order, like a map over arguments.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class ArgumentMapper extends AdUtils {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    /**
     * Argument layout: index 0 is the list, index 1 the record, an optional Session at index 2
     * that replaces the passed one, then extra arguments. For example, [L, R, S, x] uses session S
     * with extras [x], while [L, R, x] keeps the passed session with extras [x].
     */
    public static ArrayList mapAll(Session session, ArrayList arrayList) {
        List list = (List) getArg(arrayList, 0, List.class);
        AdNetworkRecord record = (AdNetworkRecord) getArg(arrayList, 1, AdNetworkRecord.class);
        List list2 = new ArrayList();
        if (arrayList.size() > 2) {
            if (isArg(arrayList, 2, Session.class)) {
                session = (Session) getArg(arrayList, 2, Session.class);
                if (arrayList.size() > 3) {
                    list2 = argsFrom(arrayList, 3);
                }
            } else {
                list2 = argsFrom(arrayList, 2);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // The element is pushed at position 0 and popped after evaluation, so the extras keep
            // their positions. For L = [a, b] with extras [x], the record sees [a, x] and then [b,
            // x].
            list2.add(0, list.get(i));
            Context2 context2 = session.callbacks;
            record.getClass();
            arrayList2.add(record.evaluate(context2, context2.scope, session, list2).value);
            list2.remove(0);
        }
        return arrayList2;
    }

    public ArgumentMapper(int i) {
        super(i);
    }
}
