/*
 * Expression node that assigns a value into a container: left yields the container, right the key
 * or index, and value the new element. evaluate resolves right and value before left, writes
 * according to the container's type, and returns the value's result. equals and hashCode extend
 * PairExpression's with the value chain.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u5f2;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonAssignmentOperation extends PairExpression {
    public final ResultChain value;

    public JsonAssignmentOperation(ResultChain jsonResultChain, ResultChain jsonResultChain2, ResultChain jsonResultChain3) {
        super(jsonResultChain, jsonResultChain2);
        this.value = jsonResultChain3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ResultChain jsonResultChain = this.value;
        ResultChain jsonResultChain2 = ((JsonAssignmentOperation) obj).value;
        if (jsonResultChain != null) {
            return jsonResultChain.equals(jsonResultChain2);
        }
        return jsonResultChain2 == null;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode() * 31;
        ResultChain jsonResultChain = this.value;
        return hashCode + (jsonResultChain != null ? jsonResultChain.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        ListUtils.appendAll(sb, super.toString(), "", "");
        sb.append(this.value.toString());
        return sb.toString();
    }

    @Override
    public final AdResult evaluate(Context2 context, AdEventDispatcher sessionMeta) {
        // Key and value are resolved before the container, so any side effects they have happen
        // first.
        AdResult resolve = this.right.resolve(context, sessionMeta);
        AdResult resolve2 = this.value.resolve(context, sessionMeta);
        try {
            Object obj = this.left.resolve(context, sessionMeta).value;
            // JSONObject takes the key as a String, and Map takes the raw key object. JSONArray,
            // List and arrays take an index from asNumber().intValue(), so a key resolving to 2
            // writes element 2. JSONArray.put pads with nulls up to that index, while List.set
            // requires the index to exist already. A null container throws NullPointerException at
            // getClass(), and a primitive array fails the Object[] cast.
            if (obj instanceof JSONObject) {
                ((JSONObject) obj).put((String) resolve.value, resolve2.value);
            } else if (obj instanceof JSONArray) {
                ((JSONArray) obj).put(resolve.asNumber().intValue(), resolve2.value);
            } else if (obj instanceof Map) {
                ((Map) obj).put(resolve.value, resolve2.value);
            } else if (obj instanceof List) {
                ((List) obj).set(resolve.asNumber().intValue(), resolve2.value);
            } else if (obj.getClass().isArray()) {
                ((Object[]) obj)[resolve.asNumber().intValue()] = resolve2.value;
            } else {
                // Any other non-null container type raises u5f2, with this expression and the
                // object in its message.
                throw new u5f2(sessionMeta, context, StringFog.decrypt("", "") + this + StringFog.decrypt("", "") + obj, null);
            }
            // The assignment evaluates to the assigned value's result.
            return resolve2;
        } catch (JSONException e) {
            // A JSONException, for example from a null key, a negative array index or a non-finite
            // number, is rethrown as u5f2 with the original as its cause.
            throw new u5f2(sessionMeta, context, AdUtils.appendAndBuild("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(this)), e);
        }
    }
}
