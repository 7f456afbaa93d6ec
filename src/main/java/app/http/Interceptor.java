/*
 * Single-method hook that receives a Chain and returns a Response2.
 */
package app.http;

import java.io.IOException;

public interface Interceptor {
    Response2 intercept(Chain chain) throws IOException;

}
