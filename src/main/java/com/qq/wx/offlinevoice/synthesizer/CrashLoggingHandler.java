/*
 * Handles exceptions no thread caught: it logs the crash through AppLogger, flushes the log file,
 * then passes the same exception on to the handler it wrapped. A failure while logging still ends
 * with that hand-off. A null previous handler ends the chain without further action.
 */
package com.qq.wx.offlinevoice.synthesizer;

import java.io.BufferedWriter;

public final class CrashLoggingHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashLoggingHandler(Thread.UncaughtExceptionHandler previousHandler) {
        super();
        this.previousHandler = previousHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Read once so that the logging-failure path and the normal path forward to the same
        // handler.
        Thread.UncaughtExceptionHandler previous = this.previousHandler;
        try {
            AppLogger logger = AppLogger.INSTANCE;
            // The message carries the thread's name, and the throwable goes along so its stack is
            // logged; the final true is passed through to AppLogger unchanged.
            logger.error("Uncaught", "\u672a\u6355\u83b7\u5f02\u5e38\u4e8e\u7ebf\u7a0b\uff1a" + thread.getName(), throwable, true);
            try {
                // Flushing here writes out buffered log lines before control passes to the
                // previous handler; a null writer skips the flush.
                BufferedWriter writer = AppLogger.fileWriter;
                if (writer != null) {
                    writer.flush();
                }
            } catch (Exception ignored) {
                // flushing the log file is best effort
            }
        } catch (Throwable loggingError) {
            // logging failed; the exception still goes to the previous handler
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
                return;
            }
            return;
        }

        // Reached only when logging completed without throwing; forwarding then happens outside
        // the try block.
        if (previous == null) {
            return;
        }
        previous.uncaughtException(thread, throwable);
    }
}
