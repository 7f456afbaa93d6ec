/*
 * Keeps a size-limited cache directory by remembering a last-use time for each tracked file and
 * deleting the file with the oldest time when a limit would be exceeded. The times live in a
 * synchronized map, and the running byte total and file count are atomics. Callers write a file
 * first and then call recordFile, which makes room and registers the file. A background thread is
 * started per instance at construction.
 */
package com.gallarex.booker.utils;

import app.task.DispatchRunnable;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class LruFileCache {
    public final File cacheDir;
    public final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<>());
    public final AtomicLong totalSize;
    public final AtomicInteger fileCount;
    public final long maxSize;
    public final int maxCount;

    public LruFileCache(File file) {
        this.cacheDir = file;
        // 50,000,000 bytes. With maxCount at Integer.MAX_VALUE the count loop in recordFile does
        // not run in practice, so size is the working limit.
        this.maxSize = 50*1000*1000;
        this.maxCount = Integer.MAX_VALUE;
        this.totalSize = new AtomicLong();
        this.fileCount = new AtomicInteger();
        Thread thread = new Thread(new DispatchRunnable(this, 12));
        thread.start();
    }

    /**
     * Evicts by count first, then by size, then adds the new file's length and stamps it with the
     * current time.
     */
    public static void recordFile(LruFileCache fileCache, File file) {
        int count = fileCache.fileCount.get();
        while ((count + 1) > fileCache.maxCount) {
            final long removed = fileCache.evictOldest();
            fileCache.totalSize.addAndGet(-removed);
            count = fileCache.fileCount.addAndGet(-1);
        }
        fileCache.fileCount.addAndGet(1);
        final long length = file.length();

        // Example: a total of 49,900,000 and a new file of 200,000 would give 50,100,000, so the
        // oldest files are removed until the sum fits. The loop stops once the map is empty, so a
        // single file larger than maxSize is still recorded.
        while (!fileCache.fileTimes.isEmpty() && fileCache.totalSize.get() + length > fileCache.maxSize) {
            final long removed = fileCache.evictOldest();
            fileCache.totalSize.addAndGet(-removed);
        }
        fileCache.totalSize.addAndGet(length);
        final long currentTime = System.currentTimeMillis();
        // The disk timestamp and the map value are set to the same time.
        file.setLastModified(currentTime);
        fileCache.fileTimes.put(file, currentTime);
    }

    /**
     * Returns the length of the file with the smallest time, or 0 when nothing is tracked. Its
     * entry is dropped from the map even if delete fails.
     */
    public long evictOldest() {
        if (fileTimes.isEmpty()) {
            return 0;
        }
        Set<Map.Entry<File, Long>> entrySet = fileTimes.entrySet();
        File file = null;
        Long time = null;
        // Iterating a synchronizedMap view requires holding the map's lock; lookups outside the
        // loop lock on their own.
        synchronized (fileTimes) {
            for (Map.Entry<File, Long> entry : entrySet) {
                if (file == null) {
                    file = entry.getKey();
                    time = entry.getValue();
                } else {
                    Long temp = entry.getValue();
                    if (temp < time) {
                        file = entry.getKey();
                        time = temp;
                    }
                }
            }
        }
        // The length is read before delete, because a deleted file reports 0.
        final long length = file.length();
        file.delete();
        fileTimes.remove(file);
        return length;
    }
}
