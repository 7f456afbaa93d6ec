// Stand-in for AgentWeb's AgentWebConfig (AgentWeb is not served): clears the web disk cache folder.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {

    /** Deletes AgentWeb's cache folder, cacheDir/agentweb-cache. */
    public static void clearDiskCache(Context context) {
        delete(new File(context.getCacheDir(), "agentweb-cache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
