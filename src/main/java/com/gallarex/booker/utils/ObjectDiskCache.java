/*
 * Stores Serializable objects on disk, one file per key, under a "data" subdirectory of the app
 * cache path, with one instance per directory and process id. putObject serializes a value with
 * Java serialization and writeBytes writes it to a file named after the key's hashCode, then
 * registers it with LruFileCache for size-based eviction. getObject reads the whole file back. It
 * deletes the file when AppUtils reports it expired, drops a prefix up to the first space when
 * AppUtils sees a valid header, and deserializes the rest. Failures are logged and reading returns
 * null.
 */
package com.gallarex.booker.utils;

import android.os.Process;

import cache.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;

public final class ObjectDiskCache {
    public LruFileCache fileCache;

    public static final HashMap<String, ObjectDiskCache> instances = new HashMap<>();

    public static ObjectDiskCache getInstance() {
        File file = new File(FileUtils.cachePath, "data");
        // getAbsoluteFile's string form is its absolute path, so this key equals the one used by
        // put below.
        String key = file.getAbsoluteFile() + "_" + Process.myPid();

        ObjectDiskCache diskCache = instances.get(key);
        if (diskCache == null) {
            diskCache = new ObjectDiskCache();
            try {
                // A failure to create the directory is only logged; the instance is still created
                // and cached.
                if (!file.exists() && !file.mkdirs()) {
                    throw new RuntimeException("can't make dirs in " + file.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            diskCache.fileCache = new LruFileCache(file);
            instances.put(file.getAbsolutePath() + "_" + Process.myPid(), diskCache);
        }
        return diskCache;
    }

    public Object getObject(String url) {
        byte[] data = null;
        RandomAccessFile file = null;
        boolean expired = false;
        try {
            LruFileCache fileCache = this.fileCache;
            // The file name is the decimal hashCode, for example "a" gives "97", so keys with
            // equal hash codes share one file.
            String fileName = "" + url.hashCode();
            File cacheFile = new File(fileCache.cacheDir, fileName);

            final long currentTime = System.currentTimeMillis();
            // The time is recorded before the existence check, so a miss also adds a map entry for
            // a file that does not exist.
            cacheFile.setLastModified(currentTime);
            fileCache.fileTimes.put(cacheFile, currentTime);

            if (cacheFile.exists()) {
                file = new RandomAccessFile(cacheFile, "r");
                // The whole file is read into memory in one array.
                data = new byte[(int) file.length()];
                file.read(data);
                if (AppUtils.isExpired(data)) {
                    expired = true;
                } else if (AppUtils.hasValidHeader(data)) {
                    // the payload starts after the first space
                    int end = -1;
                    for (int i = 0; i < data.length; i++) {
                        if (data[i] == ' ') {
                            end = i;
                            break;
                        }
                    }
                    data = AppUtils.copyOfRange(data, end + 1, data.length);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        } finally {
            try {
                if (file != null) {
                    file.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Deletion happens only after the reader above is closed. The map entry is refreshed just
        // before delete and stays in the map.
        if (expired) {
            LruFileCache fileCache = this.fileCache;
            String fileName = "" + url.hashCode();
            File cacheFile = new File(fileCache.cacheDir, fileName);

            final long currentTime = System.currentTimeMillis();
            cacheFile.setLastModified(currentTime);
            fileCache.fileTimes.put(cacheFile, currentTime);

            cacheFile.delete();
            data = null;
        }

        Object object = null;
        // A deserialization error is logged and leaves object null, so callers see the same result
        // as a miss.
        if (data != null) {
            ByteArrayInputStream in = null;
            ObjectInputStream objectIn = null;
            try {
                in = new ByteArrayInputStream(data);
                objectIn = new ObjectInputStream(in);
                object = objectIn.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (objectIn != null) {
                        objectIn.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return object;
        } else {
            return null;
        }
    }

    /**
     * Writes raw serialized bytes with no header or expiry prefix, so getObject passes them
     * straight to deserialization.
     */
    public void putObject(String url, Serializable value) {
        ObjectOutputStream out = null;
        byte[] data = null;
        try {
            ByteArrayOutputStream buff = new ByteArrayOutputStream();
            out = new ObjectOutputStream(buff);
            out.writeObject(value);
            data = buff.toByteArray();
            writeBytes(url, data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
        return;
    }

    /**
     * Creates the parent directory when missing and overwrites any existing file. recordFile runs
     * in the finally block even when writing failed, using whatever length the file then has.
     */
    public void writeBytes(String url, byte[] result) {
        FileOutputStream outputStream = null;
        LruFileCache fileCache = this.fileCache;
        String fileName = "" + url.hashCode();
        File file = new File(fileCache.cacheDir, fileName);
        try {
            if (file.getParentFile().exists()) {
                file.createNewFile();
            } else {
                FileUtils.createDirectory(file.getParentFile().getAbsolutePath());
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            LruFileCache.recordFile(fileCache, file);
        }
    }
}
