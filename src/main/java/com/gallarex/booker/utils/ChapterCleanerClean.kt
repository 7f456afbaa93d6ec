/*
 * Walks every directory under the chapter cache path and deletes each chapterList.json it finds,
 * logging the path, the delete result and the file's text. An error on one file is logged and the
 * walk moves on; a failure of the walk itself is caught by runCatching.
 */
package com.gallarex.booker.utils

import cache.FileUtils
import java.io.File

internal fun cleanChapterFiles() {
        runCatching {
            File(FileUtils.chasPath).walk()
                .filter { it.isDirectory }
                .map { it.resolve("chapterList.json") }
                .filter { it.exists() }
                .forEach { jsonFile ->
                    try {
                        // The text is read before the delete so it can still be logged afterwards.
                        val json = jsonFile.readText()
                        val deleted = jsonFile.delete()
                        AppUtils.logDebug("Cleaner", "clean: ${jsonFile.absolutePath}, result: $deleted, content : $json")
                    } catch (e: Throwable) {
                        AppUtils.logError("Cleaner", "clean: ${e.message}")
                    }
                }
        }.onFailure { AppUtils.logError("Cleaner", "clean: ${it.message}") }
    }
