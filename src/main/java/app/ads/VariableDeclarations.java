/*
 * Runs a list of nodes in the given scope and always returns an empty AdResult. A node that is a
 * ReferenceResolver, or a ChainedRule with a first reference, first has that reference's key put
 * into script.values with a null value, so the name exists in this scope before the node executes.
 */
package app.ads;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class VariableDeclarations extends Expression {

    public final ArrayList children;

    public VariableDeclarations(ArrayList arrayList) {
        this.children = arrayList;
    }

    @Override // app.ads.Expression
    public final AdResult compute(Context2 script, AdEventDispatcher bridge) {
        ReferenceResolver asCommand;
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            Node node = (Node) it.next();
            if (node instanceof ReferenceResolver) {
                asCommand = (ReferenceResolver) node;
            } else {
                // A ChainedRule contributes its first reference; any other node type declares
                // nothing.
                asCommand = node instanceof ChainedRule ? ((ChainedRule) node).first : null;
            }
            // Declare the referenced name in the current scope before running the node
            if (asCommand != null) {
                List segmentKeys = Arrays.asList(new String[]{asCommand.key});
                if (segmentKeys != null) {
                    Iterator it2 = segmentKeys.iterator();
                    while (it2.hasNext()) {
                        // The key is put with null, which replaces any value already held under
                        // that name in this scope's values.
                        script.values.put((String) it2.next(), null);
                    }
                }
            }
            // Each node's result is ignored; only its side effects on the scope matter.
            node.execute(script, bridge);
        }
        return new AdResult(null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return this.children.equals(((VariableDeclarations) obj).children);
    }

    @Override
    public final int hashCode() {
        // Mixes the class's hash with the children list's hash, so equal children give equal
        // hashes.
        return this.children.hashCode() + (VariableDeclarations.class.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringFog.decrypt("", ""));
        // TextUtils.join converts each child with toString and puts a fixed separator between
        // them.
        sb.append(TextUtils.join(StringFog.decrypt("", ""), this.children));
        return AdUtils.buildString("", "", sb);
    }
}
