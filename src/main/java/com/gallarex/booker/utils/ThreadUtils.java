/*
 * Provides a lazily created shared thread pool for background work and a main-thread Handler for
 * delayed or immediate UI work.
 */
package com.gallarex.booker.utils;

import android.os.Handler;
import android.os.Looper;

import threads.PoolThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadUtils {
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    public static volatile ThreadPoolExecutor executor;
    public static final Handler mainHandler;
    public static final PoolThreadFactory sThreadFactory;

    static {
        int processors = Runtime.getRuntime().availableProcessors();
        // Core size is processors minus one, clamped to 2..4: 8 cores give 4 and 2 cores give 2.
        // Max is 2n+1, so 8 cores give 17.
        CORE_POOL_SIZE = Math.max(2, Math.min(processors - 1, 4));
        MAX_POOL_SIZE = processors * 2 + 1;
        mainHandler = new Handler(Looper.getMainLooper());
        sThreadFactory = new PoolThreadFactory(1);
    }

    public static void execute(Runnable runnable) {
        // Double-checked creation; the volatile field makes a fully built pool visible to other
        // threads.
        if (executor == null) {
            synchronized (ThreadUtils.class) {
                if (executor == null) {
                    // Threads beyond the core size start only when the 128-slot queue is full.
                    // When max threads are busy as well, CallerRunsPolicy runs the task on the
                    // calling thread, and idle threads, core ones included, end after 30 seconds.
                    executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(128), sThreadFactory, new ThreadPoolExecutor.CallerRunsPolicy());
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        executor.execute(runnable);
    }

    /**
     * 不会阻塞的延迟
     *
     * @param delayMillis
     * @param runnable
     */
    public static void postDelayed(long delayMillis, Runnable runnable) {
        // Runs inline only for a zero or negative delay on the main thread; from any other thread
        // the runnable is always posted to the main looper.
        if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.postDelayed(runnable, delayMillis);
        }
    }

}
