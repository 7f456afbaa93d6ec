package com.qq.wx.offlinevoice.synthesizer

import java.io.File

/**
 * What AppLogger.initialize sets up: console and file output, the lowest level written, the tag
 * prefix, thread and process details, the time format, the file queue's size, the log folder
 * (null: logs under the external cache) and whether uncaught exceptions are logged.
 */
data class AppLoggerConfig(
    val enableConsole: Boolean = true,
    val enableFile: Boolean = false,
    val minLevel: Level = Level.DEBUG,
    val tagPrefix: String = "",
    val includeThread: Boolean = true,
    val includeProcessId: Boolean = false,
    val timeFormat: String? = "yyyy-MM-dd HH:mm:ss.SSS",
    val fileChannelCapacity: Int = 2048,
    val logDir: File? = null,
    val autoHookUncaughtException: Boolean = false
)
