/*
 * Static one-line adapters over java.util.function, the stream API and CompletableFuture. They let
 * callers apply a function, turn an Iterator into a sequential Stream, settle a future with a
 * value, a throwable, a Retrofit HttpException or a Retrofit Response, and attach a completion
 * callback. No method keeps state. toStream accepts the Spliterator that toSpliterator builds, so
 * the two chain to stream an Iterator.
 */
package app.async.bridge;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class AsyncUtils {
    public static Object mapValue(Object obj, Function function1) {
        return function1.apply(obj);
    }

    public static Spliterator toSpliterator(Iterator it) {
        // Characteristics of 0 claim no size, order or distinctness. The iterator is consumed
        // lazily and only once.
        Spliterator spliteratorUnknownSize = Spliterators.spliteratorUnknownSize(it, 0);
        return spliteratorUnknownSize;
    }

    public static Stream toStream(Spliterator spliterator) {
        // false makes the stream sequential; because elements come straight from the spliterator,
        // the stream can be traversed only once.
        Stream stream = StreamSupport.stream(spliterator, false);

        return stream;
    }

    public static void completeFuture(CompletableFuture completableFuture, Object obj) {
        // complete returns false and changes nothing when the future is already settled; that
        // result is ignored here, so the first completion wins.
        completableFuture.complete(obj);
    }

    public static void failFuture(CompletableFuture completableFuture, Throwable th) {
        completableFuture.completeExceptionally(th);
    }

    public static void failFutureWithHttpError(CompletableFuture completableFuture, HttpException httpException) {
        completableFuture.completeExceptionally(httpException);
    }

    /**
     * The Response becomes the normal result whatever its HTTP status; nothing here inspects it.
     */
    public static void completeFutureWithResponse(CompletableFuture completableFuture, Response response) {
        completableFuture.complete(response);
    }

    /**
     * The consumer later receives (result, null) on success or (null, throwable) on failure; the
     * new stage returned by whenComplete is not kept.
     */
    public static void whenCompleteStage(CompletionStage completionStage, BiConsumer biConsumer) {
        completionStage.whenComplete(biConsumer);
    }
}
