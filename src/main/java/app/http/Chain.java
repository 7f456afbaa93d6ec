/*
 * Gives an Interceptor the request, call, TtsLogger connection and proceed().
 */
package app.http;

public interface Chain {
    Request request();

    Response2 proceed(Request request);

    Call call();

    TtsLogger connection();
}
