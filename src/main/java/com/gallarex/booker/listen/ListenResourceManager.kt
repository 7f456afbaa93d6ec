/*
 * Provides file and text helpers for listening: deleting a directory with growing retry delays,
 * moving a file with a rename fallback, hashing a file into lowercase hex, display labels for
 * speakers, a debug-log shorthand, and Chinese script conversion through ChineseConverter.
 */
package com.gallarex.booker.listen

import android.os.Build
import app.text.ChineseConverter
import com.gallarex.booker.utils.AppUtils
import com.qq.wx.offlinevoice.synthesizer.Speaker
import kotlinx.coroutines.delay
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest

/**
 * 递归删除目录，失败时按给定次数重试，重试间隔逐步增加（最长 600 毫秒）。
 */
suspend fun deleteDirWithRetries(dir: File, attempts: Int) {
    if (!dir.exists()) return
    var tries = 0
    // Makes up to attempts + 1 deletion tries and waits after each failure. With attempts 2, the
    // waits are 120, 240 and 360 ms before the exception is thrown; no wait is longer than 600 ms.
    while (dir.exists() && tries <= attempts) {
        if (dir.deleteRecursively()) break
        tries++
        delay((120L * tries).coerceAtMost(600L).toLong())
    }
    if (dir.exists()) throw IOException("Failed to delete dir: ${dir.path}")
}

/**
 * 移动/重命名文件，目标目录不存在时自动创建。
 * 优先使用 NIO 移动，失败回退 rename。
 */
fun moveFile(src: File, dest: File): Boolean {
    dest.parentFile?.mkdirs()
    // The NIO move needs API 26; on older devices, or when the move throws, the code falls back to
    // renameTo.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            Files.move(
                src.toPath(),
                dest.toPath(),
                StandardCopyOption.REPLACE_EXISTING
            )
            return true
        } catch (_: Exception) {
        }
    }
    return src.renameTo(dest)
}

/**
 * 计算文件摘要，失败时返回 null。
 */
fun fileDigest(file: File, algorithm: String): String? {
    if (!file.exists() || file.isDirectory) return null
    return try {
        val digest = MessageDigest.getInstance(algorithm)
        file.inputStream().use { input ->
            val buffer = ByteArray(8 * 1024)
            var read = input.read(buffer)
            // Stops at a non-positive read count, which covers end of stream.
            while (read > 0) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        // Each byte becomes two lowercase hex digits, so a SHA-256 digest gives 64 characters.
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (_: Exception) {
        null
    }
}

/**
 * 人声名称映射，展示用。
 */
fun Speaker.speakerLabel(): String {
    return when (this) {
        Speaker.FEMALE1 -> "女声1"
        Speaker.FEMALE2 -> "女声2"
        Speaker.MALE1 -> "男声1"
        Speaker.MALE2 -> "男声2"
    }
}

fun String.logAs(tag: String) {
    AppUtils.logDebug(tag, this)
}

/**
 * 转为简体。
 */
val String.simplified: String
    get() = ChineseConverter.getInstance().getConverter("TWTOC").convert(this)

/**
 * 转为台湾繁体。
 */
val String.toTW: String
    get() = ChineseConverter.getInstance().getConverter("CTOTW").convert(this)

/**
 * 转为香港繁体。
 */
val String.toHK: String
    get() = ChineseConverter.getInstance().getConverter("CTOHK").convert(this)

/**
 * 资源包校验失败。
 */
class VerificationException(message: String) : IOException(message)
