/*
 * Routes every log call through one singleton that filters by level and builds a formatted line.
 * The line goes to Logcat, to an optional synthesizer callback and to a log file. File output
 * needs initialize() first. It copies the config, opens a writer on a new per-run file, and starts
 * one IO coroutine that drains a bounded channel into that writer. Before initialize(), or when
 * the file cannot be opened, only Logcat and the callback receive entries. Callers never block on
 * disk: log() offers each line with trySend and counts the lines a full channel rejects. Config
 * fields are written under the initialize() lock and then read by any logging thread.
 */
package com.qq.wx.offlinevoice.synthesizer

import android.content.Context
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import logbridge.SynthesizerLogBridge

/**
 * 应用级日志工具类 AppLogger
 *
 * - 统一日志等级及接口（debug/info/warn/error）
 * - 支持控制台 Logcat 输出与本地文件落盘
 * - 支持最小日志级别过滤、是否打印线程、是否打印进程号等细节控制
 * - 可选挂载全局未捕获异常处理器
 * - 日志通过协程 + Channel 异步写入文件
 * - 可选将日志同步回调给 TtsSynthesizer
 *
 * 使用建议
 * - 调用 AppLogger.initialize(context, config) 完成初始化
 * - 使用 AppLogger.debug/info/warn/error 统一输出
 * - 日志文件默认在外部缓存目录下的 logs 目录中
 */
object AppLogger {
    // 控制台输出开关
    @Volatile
    var consoleEnabled: Boolean = true

    // 文件输出开关
    @Volatile
    private var fileEnabled: Boolean = false

    // 同步日志到 TtsSynthesizer
    var synthesizerRef: SynthesizerLogBridge? = null
    // 文件日志目录
    private var logDir: File? = null

    // 当前日志文件
    private var logFile: File? = null

    // 文件写入器（复用，避免频繁打开关闭）
    @JvmField
    internal var fileWriter: BufferedWriter? = null

    // 配置：最小日志级别
    @Volatile
    private var minLevel: Level = Level.DEBUG

    // 配置：标签前缀
    @Volatile
    private var tagPrefix: String = ""

    // 配置：是否记录线程信息
    @Volatile
    private var includeThread: Boolean = true

    // 配置：是否记录进程ID
    @Volatile
    private var includeProcessId: Boolean = false

    // 默认格式的 SimpleDateFormat 实例（使用时加锁）
    private val timestampFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    // 异步文件写入：协程作用域与通道
    private var fileScope: CoroutineScope? = null
    /**
     * Created together with fileScope, and only when the writer opened; it stays null otherwise,
     * and log() then skips the file branch. Its capacity caps how many lines can wait for the
     * writer coroutine.
     */
    private var logChannel: Channel<String>? = null

    // 初始化状态与互斥
    @Volatile
    private var initialized: Boolean = false

    private val initLock = AtomicBoolean(false)

    // 配置：文件写入通道容量
    private var fileChannelCapacity: Int = 2048

    // 配置：时间格式
    private var timeFormat: String? = "yyyy-MM-dd HH:mm:ss.SSS"

    // 丢弃计数（日志通道满时计数）
    @Volatile
    private var droppedCount: Long = 0

    /**
     * 初始化日志系统（线程安全，只执行一次）
     *
     * 处理流程：
     * - 读取配置、创建目录与日志文件
     * - 启动异步落盘协程与通道
     * - 可选挂载全局异常捕获
     *
     * @param context Context 应用上下文
     * @param config AppLoggerConfig 初始化配置
     */
    @Synchronized
    fun initialize(context: Context, config: AppLoggerConfig) {
        // A second call, even with a different config, changes nothing. @Synchronized makes
        // concurrent first calls run one after another, so only one of them sets things up.
        if (initialized) return
        // 读取配置
        consoleEnabled = config.enableConsole
        // Even when the config turns this on, it is switched back off below if the writer cannot
        // be opened.
        fileEnabled = config.enableFile
        minLevel = config.minLevel
        tagPrefix = config.tagPrefix
        includeThread = config.includeThread
        includeProcessId = config.includeProcessId
        // The pattern is not validated here; buildLogMessage falls back to the default pattern on
        // each call where this one throws.
        timeFormat = config.timeFormat
        fileChannelCapacity = config.fileChannelCapacity

        // 创建日志目录
        val dir = config.logDir ?: File(context.getExternalCacheDir(), "logs")

        // If the directory cannot be created, the FileWriter below throws and file output is
        // turned off.
        if (!dir.exists()) dir.mkdirs()
        logDir = dir

        // 创建日志文件
        val fileName = "app-" + SimpleDateFormat(
            "yyyyMMdd-HHmmss", Locale.US
        ).format(Date()) + "-p${android.os.Process.myPid()}" + ".log"
        // The name is "app-", the yyyyMMdd-HHmmss start time, "-p" with the process id, then
        // ".log", so each process start gets its own file. The name is set even when file output
        // is off and is shown in the init message.
        logFile = File(dir, fileName)

        // 打开写入
        if (fileEnabled) try {
            // With append set to false, an existing file of the same name is overwritten. This
            // single writer is used by the coroutine below and is also checked by log() as a gate.
            fileWriter = BufferedWriter(FileWriter(logFile, false))
        } catch (e: Exception) {
            // 打开失败则降级为仅控制台，不中断初始化
            fileEnabled = false

            Log.e("AppLogger", "无法创建日志文件，已降级为仅控制台: ${e.message}")
        }

        // 启动异步写入
        if (fileEnabled && fileWriter != null) {
            // SupervisorJob makes this scope independent of any caller's job, and Dispatchers.IO
            // keeps the blocking writes off the threads that log.
            fileScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            logChannel = Channel<String>(fileChannelCapacity)
            fileScope?.launch {
                // Loop ends only when the channel is closed. Each line is flushed right after it
                // is written, so it reaches disk without waiting for the buffer to fill.
                for (line in logChannel!!) {
                    // A failed write or flush loses only that line; the loop keeps draining.
                    try {
                        fileWriter?.appendLine(line)
                        fileWriter?.flush()
                    } catch (_: Exception) {
                        // 忽略写入异常，防止日志记录本身出错影响主流程
                    }
                }
                // This final flush runs only after the channel is closed.
                try {
                    fileWriter?.flush()
                } catch (_: Exception) {
                }
            }
        }

        // 安装自定义全局异常处理器（可选）
        if (config.autoHookUncaughtException) {
            // The previous default handler is read before it is replaced and is handed to
            // CrashLoggingHandler.
            val prev = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashLoggingHandler(prev))
        }

        // Set before the info() call below. log() never reads this flag, so messages logged before
        // initialize() still reach Logcat.
        initialized = true

        info(
            "AppLogger",
            "AppLogger 初始化完成：console=${consoleEnabled}, file=${fileEnabled}, minLevel=${minLevel}, dir=${logDir?.absolutePath}, file=${logFile?.name}"
        )
    }

    /**
     * 格式化时间戳为统一文本
     *
     * @param timeFormat 自定义时间格式（null 使用默认格式）
     * @return 格式化后的时间字符串
     */
    fun formatTime(timeFormat: String?): String {
        // The default pattern reuses one shared SimpleDateFormat under a lock, because that class
        // is not thread-safe. A custom pattern gets a fresh instance per call, and an invalid
        // custom pattern throws IllegalArgumentException.
        return if (timeFormat == null) {
            synchronized(timestampFormat) {
                timestampFormat.format(Date())
            }
        } else {
            SimpleDateFormat(timeFormat, Locale.US).format(Date())
        }
    }

    /**
     * 构建日志消息的完整格式（用于写入文件）
     *
     * @param level 日志级别
     * @param tag 日志标签
     * @param message 日志消息
     * @param throwable 可选的异常信息
     * @return 格式化后的日志消息
     */
    private fun buildLogMessage(
        level: Level, tag: String, message: String, throwable: Throwable? = null
    ): String {
        // A line looks like "<time> | I | App-Net [main] | connected" for INFO with tagPrefix
        // "App", tag "Net" and includeThread on. Only the level's first letter is kept, so WARN
        // and WTF both print W.
        val threadInfo =
            if (includeThread) " [${Thread.currentThread().name}]" else ""
        val processInfo =
            if (includeProcessId) " (pid=${android.os.Process.myPid()})" else ""

        // 自定义格式无效时回退到默认格式
        val timestamp = try {
            // Catches Throwable so that a bad configured pattern falls back to the default format
            // instead of losing the entry.
            formatTime(timeFormat)
        } catch (e: Throwable) {
            formatTime(null)
        }
        val basicMessage =
            "$timestamp | ${level.name.first()} | $tag$threadInfo$processInfo | $message"

        // The stack trace follows a newline inside the same string, so one channel entry can span
        // several lines in the file.
        return if (throwable != null) {
            var stackTrace = ""
            try {
                val sw = StringWriter()
                throwable.printStackTrace(PrintWriter(sw))
                stackTrace = sw.toString()
            } catch (e: Exception) {
                stackTrace = "获取异常栈失败: ${e.message}"
            }
            "$basicMessage\n$stackTrace"
        } else {
            basicMessage
        }
    }

    /**
     * 内部统一日志输出逻辑
     *
     * @param level 日志级别
     * @param tag 日志标签
     * @param message 日志消息
     * @param throwable 可选的异常信息
     * @param includeInternalLog 是否同步到 TtsSynthesizer 内置日志
     */
    private fun log(
        level: Level,
        tag: String,
        message: String,
        throwable: Throwable? = null,
        includeInternalLog: Boolean = true
    ) {
        // 级别过滤
        if (level.priority < minLevel.priority) return
        // 输出开关
        if (!consoleEnabled && !fileEnabled) return

        // 叠加可配置的标签前缀
        val finalTag = if (tagPrefix.isNotEmpty()) "$tagPrefix-$tag" else tag
        // Reached only past the level filter and only when console or file output is on. With both
        // off, the synthesizer callback is skipped as well. Logcat gets the raw message and
        // throwable, not this formatted string.
        val formatted = buildLogMessage(level, finalTag, message, throwable)

        // 控制台输出
        if (consoleEnabled) {
            when (level) {
                Level.VERBOSE -> Log.v(finalTag, message, throwable)
                Level.DEBUG -> Log.d(finalTag, message, throwable)
                Level.INFO -> Log.i(finalTag, message, throwable)
                Level.WARN -> Log.w(finalTag, message, throwable)
                Level.ERROR -> Log.e(finalTag, message, throwable)
                Level.WTF -> Log.wtf(finalTag, message, throwable)
                // NONE maps to no Logcat call.
                Level.NONE -> {}
            }
        }

        // 回调到 TtsSynthesizer
        if (includeInternalLog) {
            // The callback gets "[tag] message" with no timestamp or stack trace. Any Throwable
            // here is swallowed, so logging cannot break the caller; that includes a failed cast
            // when the bridge holds something other than a TtsSynthesizer.
            try {
                val bridge = synthesizerRef
                if (bridge != null) {
                    (bridge.synthesizer as TtsSynthesizer).callback?.onLog(level, "[$finalTag] $message")
                }
            } catch (_: Throwable) {}
        }

        // 异步文件输出（发送失败则直接丢弃，避免阻塞）
        if (fileEnabled && fileWriter != null) {
            val ch = logChannel
            if (ch != null) {
                // trySend never suspends. It fails when the buffer is full or the channel is
                // closed, and the line is then dropped.
                val res = ch.trySend(formatted)
                if (res.isFailure) {
                    // Incremented under the object lock, so concurrent drops each get a distinct
                    // count. The warning fires on drops 1, 101, 201 and so on.
                    val dropped = synchronized(this) { ++droppedCount }
                    // 精简提示，避免刷屏
                    if (dropped % 100L == 1L) {
                        Log.w(
                            "AppLogger",
                            "写日志通道已满，已丢弃 ${dropped} 条日志。可增大 fileChannelCapacity 或减少日志量。"
                        )
                    }
                }
            }
        }
    }

    /**
     * debug and info take no throwable; only warn and error can attach a stack trace.
     */
    fun debug(
        tag: String, message: String, includeInternalLog: Boolean = true
    ) = log(Level.DEBUG, tag, message, includeInternalLog = includeInternalLog)

    fun info(
        tag: String, message: String, includeInternalLog: Boolean = true
    ) = log(Level.INFO, tag, message, includeInternalLog = includeInternalLog)

    fun warn(
        tag: String,
        message: String,
        throwable: Throwable? = null,
        includeInternalLog: Boolean = true
    ) = log(Level.WARN, tag, message, throwable, includeInternalLog)

    fun error(
        tag: String,
        message: String,
        throwable: Throwable? = null,
        includeInternalLog: Boolean = true
    ) =
        log(Level.ERROR, tag, message, throwable, includeInternalLog)

    /**
     * AudioPlayer 模块的详细日志（不同步到 TtsSynthesizer 内置日志）
     * @param message 日志消息
     */
    fun audioVerbose(message: String) =
        log(Level.VERBOSE, "AudioPlayer", message, includeInternalLog = false)
}
