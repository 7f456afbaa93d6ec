/*
 * Exchanger bound to the thread that created it. Both exchange overloads throw a RuntimeException
 * naming that thread when called from any other thread. exchangeWithTimeout calls the parent's
 * timed exchange directly and skips this check, so the other party can use it from any thread and
 * waits at most 5000 ms.
 */
package app.exec;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ThreadBoundExchanger extends Exchanger<Object> {

    /**
     * Captured during field initialisation, so the owner is whichever thread runs the constructor,
     * not the thread that later uses the object.
     */
    public final long threadId = Thread.currentThread().getId();

    public final String threadName = Thread.currentThread().getName();

    public final void exchangeWithTimeout(final Object x) throws InterruptedException, TimeoutException {
        super.exchange(x, 5000, TimeUnit.MILLISECONDS);
    }

    @Override
    public final Object exchange(final Object x) throws InterruptedException {
        long current = Thread.currentThread().getId();
        if (current != threadId) {
            StringBuilder sb = new StringBuilder();
            sb.append("you must call exchange in the thread id:")
                    .append(current).append(" ").append("thread name:").append(threadName);
            throw new RuntimeException(sb.toString());
        }
        // Only the owning thread gets here, and it blocks until a partner offers a value.
        return super.exchange(x);
    }

    @Override
    public final Object exchange(final Object x, final long timeout, final TimeUnit unit) throws
            InterruptedException, TimeoutException {
        long current = Thread.currentThread().getId();
        if (current != threadId) {
            StringBuilder sb = new StringBuilder();
            sb.append("you must call exchange in the thread id:")
                    .append(current).append(" ").append("thread name:").append(threadName);
            throw new RuntimeException(sb.toString());
        }
        return super.exchange(x, timeout, unit);
    }
}
