/*
 * Evaluates a subscript: right yields the key or index and left yields the container. JSONObject
 * and Map are looked up by the key value itself. JSONArray, List and object arrays take the key's
 * number as an int index.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u5f2;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonPathAccessor extends PairExpression {
    @Override
    public final AdResult compute(final RequestContext requestContext, final Session session) {
        // The key side is evaluated before the container side, so any side effects of the key
        // happen first.
        final AdResult resolve = this.right.resolve(requestContext, session);
        final AdResult resolve2 = this.left.resolve(requestContext, session);
        Object value = resolve2.value;
        if (value instanceof JSONObject) {
            value = new AdResult(((JSONObject)value).opt((String)resolve.value));
        }
        else if (value instanceof JSONArray) {
            // JSONArray.opt and JSONObject.opt give null for a missing slot. List.get and array
            // indexing throw when the index is out of range.
            value = new AdResult(((JSONArray)value).opt(resolve.asNumber().intValue()));
        }
        else if (value instanceof Map) {
            value = new AdResult(((Map)value).get(resolve.value));
        }
        else if (value instanceof List) {
            value = new AdResult(((List)value).get(resolve.asNumber().intValue()));
        }
        else {
            // Any container that is none of the handled types and is not an array raises u5f2,
            // with a message naming this expression and the value.
            if (!value.getClass().isArray()) {
                throw new u5f2(session, requestContext, StringFog.decrypt("", "") + this + StringFog.decrypt("", "") + value, null);
            }
            value = new AdResult(((Object[])value)[resolve.asNumber().intValue()]);
        }
        return (AdResult)value;
    }

    public JsonPathAccessor(final ResultChain left, final ResultChain right) {
        super(left, right);
    }
}
