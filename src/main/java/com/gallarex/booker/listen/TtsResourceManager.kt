/*
 * Downloads a zipped text-to-speech pack, checks its MD5 and contents, and swaps it in for the
 * installed pack while publishing progress through a state flow. checkOrDownloadResources launches
 * checkOrDownload on an IO scope, which uses an already valid pack or calls prepareResources.
 * prepareResources then runs download, the hash check, unzipToTemp, verifyDir and
 * promoteWithBackupSwap in that order. The mutex together with the Preparing status lets only one
 * preparation run at a time. The forced flag decides whether a failure ends as EmptyPresetA or as
 * Error.
 */
package com.gallarex.booker.listen

import com.google.gson.Gson
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.PrefsHelper
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import storage.getResourcePath
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * Manages the lifecycle of text-to-speech resources, handling downloads,
 * verification, and availability in a thread-safe manner.
 */
class TtsResourceManager(application: JiSuApplication) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later
     * checkOrDownloadResources calls can still run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val gson = Gson()
    @Volatile
    private var forced = false;
    /**
     * Set per launched coroutine through asContextElement, so a coroutine still reads its own
     * call's flag after another call overwrites forced; when unset, reads fall back to forced.
     */
    private val forcedLocal = ThreadLocal<Boolean>()
    private val mutex = Mutex()
    private val modelManager by lazy {
        TtsModelManager(File(JiSuApplication.instance.filesDir,"tts2"),TtsSdkManager(JiSuApplication.instance))
    }

    private val _status = MutableStateFlow<ResourceStatus>(EmptyPresetA.instance)
    val status = _status.asStateFlow()

    /**
     * The parent directory is created up front so later moves into resourceFile have a place to
     * land.
     */
    val resourceFile: File = File(getResourcePath(application)).apply { parentFile?.mkdirs() }
    /**
     * Staging lives beside resourceFile (or in filesDir when there is no parent) and carries the
     * same name with a .staging suffix.
     */
    val stagingFile: File = File(resourceFile.parentFile ?: application.filesDir, "${resourceFile.name}.staging")
    private val zipFile = File(application.cacheDir, "resources.zip") /** 持久缓存 Zip 路径。 */

    /**
     * 准备资源：下载、校验、解压、验证并提升为正式资源。
     */
    suspend fun prepareResources(url: String, md5: String?) {
        // Only the check-and-set of Preparing is under the lock; the work below runs unlocked, so
        // a Preparing status is what turns away a second concurrent call.
        mutex.withLock {
            if (_status.value is Preparing) {
                AppUtils.logDebug(TAG, "资源准备中，忽略重复请求。")
                return
            }
            _status.value = Preparing(0, "Starting...")
        }

        // 在每次尝试前清理，确保环境干净
        stagingFile.deleteRecursively()
        zipFile.delete()

        try {
            AppUtils.trackEvent("rd_ts_down_start")
            "开始下载资源包：$url".logAs(TAG)
            download(url)

            // checkOrDownload passes an empty string when no MD5 is stored, which skips the hash
            // check entirely.
            if (!md5.isNullOrBlank()) {
                val actual = fileDigest(zipFile, "MD5")
                // The hex digest is compared case-insensitively, and a null digest counts as a
                // mismatch.
                if (actual == null || !actual.equals(md5, ignoreCase = true)) {
                    // 通过事件跟踪记录详细的打包错误。
                    AppUtils.trackEventWithMap("rd_ts_down_fail", mapOf("error" to "zip_err"))
                    throw IOException("ZIP hash mismatch: expected=$md5 actual=$actual")
                }
            }

            // 处理解压缩和验证
            AppUtils.logDebug(TAG, "开始解压资源包。")
            unzipToTemp()
            AppUtils.logDebug(TAG, "解压完成，开始验证文件完整性。")
            val verified = verifyDir(stagingFile)
            "验证完成，结果：$verified".logAs(TAG)
            if (!verified) {
                AppUtils.trackEventWithMap("rd_ts_down_fail", mapOf("error" to "zip_err"))
                throw VerificationException("Verification failed.")
            }

            // 一切顺利，将新文件提升为正式文件。
            "将新资源提升为正式资源。${resourceFile.absolutePath}".logAs(TAG)
            // The 3 is the number of tries deleteDirWithRetries is given for the backup directory.
            promoteWithBackupSwap(stagingFile, resourceFile, 3)
            mutex.withLock {
                // 成功跟踪
                AppUtils.trackEvent("rd_ts_down_suc")
                _status.value = Available(resourceFile)
            }


        } catch (e: CancellationException) {
            // 如果协程被取消，则不应污染最终状态。
            stagingFile.deleteRecursively()
            zipFile.delete()
            mutex.withLock {
                // 如果我们没有在我们运行时变得可用，请将状态重置为空。
                if (_status.value !is Available) {
                    _status.value = EmptyPresetA.instance
                }
            }
        } catch (e: Exception) {
            // 在每次尝试失败时清理。
            stagingFile.deleteRecursively()
            zipFile.delete()
            "资源准备失败：${e.message}".logAs(TAG)
            mutex.withLock {
                // 强制模式下重置为空，否则置为 Error。
                if (forcedLocal.get() ?: forced){
                    _status.value = EmptyPresetA.instance
                }else {
                    _status.value =
                        Error(e.message ?: "Unknown error")
                }
            }

            // 仅跟踪非验证错误。
            if (e !is VerificationException) {
                AppUtils.trackEventWithMap("rd_ts_down_fail", mapOf("error" to (e.message ?: "unknown")))
            }

        }
    }

    /**
     * Generates Java overloads for the default arguments; the default url is the stored
     * listen_resource_url, or an empty string when none is stored.
     */
    @JvmOverloads
    fun checkOrDownloadResources(
        url: String? = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString(
            "listen_resource_url",
            ""
        ),
        forced: Boolean = false,
        retry: Boolean = true
    ) {
        // The flag travels with the launched coroutine, so the failure path in prepareResources
        // reads this call's value.
        this.forced = forced
        scope.launch(forcedLocal.asContextElement(forced)) {
            checkOrDownload(retry, url)
        }
    }


    /**
     * A pack already in place and whole is used as it is; otherwise the pack at url is fetched
     * and checked against the MD5 the config stored. With retry a failed fetch is tried once more.
     */
    private suspend fun checkOrDownload(retry: Boolean, url: String?) {
        // A valid installed pack is published as Available without any network access.
        if (verifyDir(resourceFile)) {
            mutex.withLock { _status.value = Available(resourceFile) }
            return
        }
        if (url.isNullOrBlank()) {
            mutex.withLock { _status.value = if (forcedLocal.get() ?: forced) EmptyPresetA.instance else Error("No resource url") }
            return
        }
        val md5 = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("listen_md5", "")
        prepareResources(url, md5)
        // A retry happens only after an Error outcome. Available, EmptyPresetA (forced) and an
        // ignored duplicate request while Preparing all skip it, so there are at most two
        // downloads.
        if (retry && _status.value is Error) {
            prepareResources(url, md5)
        }
    }

    /** Fetches url into zipFile, reporting the share done as Preparing. */
    private suspend fun download(url: String) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            // Reading responseCode sends the request; any status other than 200 aborts before
            // zipFile is written.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode}")
            }
            // Content length is -1 when unknown, and then no progress is reported during the
            // download.
            val total = connection.contentLengthLong
            zipFile.parentFile?.mkdirs()
            connection.inputStream.use { input ->
                zipFile.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var done = 0L
                    var read = input.read(buffer)
                    while (read >= 0) {
                        output.write(buffer, 0, read)
                        done += read
                        if (total > 0) {
                            // Download progress fills 0–90%. For example, 500,000 of 1,000,000
                            // bytes gives 500000*90/1000000 = 45, leaving the range above for
                            // unzipping.
                            _status.value = Preparing((done * 90 / total).toInt(), "Downloading")
                        }
                        read = input.read(buffer)
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    /** Unpacks zipFile into stagingFile; an entry that would land outside it fails. */
    private fun unzipToTemp() {
        _status.value = Preparing(92, "Unzipping")
        stagingFile.mkdirs()
        // The trailing separator stops a sibling such as "x.staging2/..." from passing the prefix
        // check.
        val root = stagingFile.canonicalPath + File.separator
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(stagingFile, entry.name)
                // canonicalPath resolves "..", so an entry like "../evil" resolves outside root
                // and is rejected.
                if (!target.canonicalPath.startsWith(root)) {
                    throw IOException("Bad zip entry: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    // copyTo reads only up to the end of the current entry before nextEntry moves
                    // on.
                    target.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }

    /** A pack is whole when its manifest names speakers and each speaker's model is there. */
    private fun verifyDir(dir: File): Boolean {
        val manifest = File(dir, "manifest.json")
        if (!manifest.isFile) return false
        return try {
            val speakers = gson.fromJson(manifest.readText(), JsonObject::class.java)
                ?.getAsJsonArray("speakers") ?: return false
            // For a manifest listing ["a","b"], both speakers/a.dat and speakers/b.dat must be
            // non-empty files. An empty list fails, and a non-string element throws and is caught
            // as false.
            speakers.size() > 0 && speakers.all { File(dir, "speakers/${it.asString}.dat").let { f -> f.isFile && f.length() > 0 } }
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Puts staging in place of target: the old pack is moved aside first and dropped once the new
     * one is in, or moved back when that fails.
     */
    private suspend fun promoteWithBackupSwap(staging: File, target: File, attempts: Int) {
        // The backup sits next to target, and any stale backup from an earlier run is cleared
        // first.
        val backup = File(target.parentFile, "${target.name}.bak")
        deleteDirWithRetries(backup, attempts)
        // On a first install target does not exist, so no backup is made.
        if (target.exists() && !moveFile(target, backup)) {
            throw IOException("Failed to back up ${target.path}")
        }
        if (!moveFile(staging, target)) {
            // Moving the backup back restores the previous pack before the failure is raised.
            if (backup.exists()) moveFile(backup, target)
            throw IOException("Failed to promote ${staging.path}")
        }
        // The backup is removed only after the new pack is in place.
        deleteDirWithRetries(backup, attempts)
    }

    companion object {
        private const val TAG = "TtsResourceManager"
    }
}
