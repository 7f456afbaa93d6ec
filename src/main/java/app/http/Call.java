/*
 * Contract for one HTTP call, run by execute or enqueue with a Callback, and cancellable.
 */
package app.http;

import java.io.IOException;

import okio.Timeout;

public interface Call extends Cloneable {
    Request request();

    Response2 execute() throws IOException;

    void enqueue(Callback c);

    void cancel();

    boolean isCanceled();

    Timeout timeout();

}
