/*
 * Do-nothing implementation of several small interfaces. apply returns its input, accept ignores
 * it and test always passes. Methods a and b throw IllegalStateException, c returns false, d and e
 * return 0 and 1, and isEmpty returns true. kind changes only toString: 0 gives EmptyConsumer, 1
 * gives IdentityFunction, and other values use Object.toString. openGetConnection is a separate
 * helper for opening a GET connection.
 */
package app.functions;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NoOpFunction implements n3.g, n3.o_2, n3.p_2, r.b_2 {

    public final int kind;

    public NoOpFunction(int i) {
        this.kind = i;
    }

    /**
     * connect runs immediately, so network failures surface here as IOException. The connection is
     * left open inside the returned object.
     */
    public static x.a_2 openGetConnection(String url) throws IOException {
        URL widget = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) widget.openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        return new x.a_2(conn, 0);
    }

    @Override
    public boolean a(float progress) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public void accept(Object value) {

    }

    @Override
    public Object apply(Object value) {
        return value;
    }

    @Override
    public B.a_2 b() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean c(float progress) {
        return false;
    }

    @Override
    public float d() {
        return 0.0F;
    }

    @Override
    public float e() {
        return 1.0F;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean test(Object value) {
        return true;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "EmptyConsumer";
            case 1:
                return "IdentityFunction";
        }
        return super.toString();
    }
}
