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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import storage.getResourcePath

/**
 * Manages the lifecycle of text-to-speech resources, handling downloads,
 * verification, and availability in a thread-safe manner.
 */
class TtsResourceManager(application: JiSuApplication) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other jobs.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val gson = Gson()
    private var forced = false;
    private val mutex = Mutex()
    private val modelManager by lazy {
        TtsModelManager(File(JiSuApplication.instance.filesDir,"tts2"),TtsSdkManager(JiSuApplication.instance))
    }

    private val _status = MutableStateFlow<ResourceStatus>(ResourceStatus.Empty)
    val status = _status.asStateFlow()

    val resourceFile: File = File(getResourcePath(application)).apply { parentFile?.mkdirs() }
    /**
     * The staging file sits beside resourceFile, so promotion stays within one directory.
     */
    val stagingFile: File = File(resourceFile.parentFile ?: application.filesDir, "${resourceFile.name}.staging")
    private val zipFile = File(application.cacheDir, "resources.zip") /** 持久缓存 Zip 路径。 */

    /**
     * 准备资源：下载、校验、解压、验证并提升为正式资源。
     */
    suspend fun prepareResources(url: String, md5: String?) {
        // The lock covers only the check-and-set of Preparing, so a second call returns here while
        // the download itself runs outside the lock.
        mutex.withLock {
            if (_status.value is ResourceStatus.Preparing) {
                AppUtils.logDebug(TAG, "资源准备中，忽略重复请求。")
                return
            }
            _status.value = ResourceStatus.Preparing(0, "Starting...")
        }

        // 在每次尝试前清理，确保环境干净
        stagingFile.deleteRecursively()
        zipFile.delete()

        try {
            AppUtils.trackEvent("rd_ts_down_start")
            Utils.e("开始下载资源包：$url", TAG)
            download(url)

            // A null or blank md5 skips the hash check entirely.
            if (!md5.isNullOrBlank()) {
                val actual = Utils.fileDigest(zipFile, "MD5")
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
            Utils.e("验证完成，结果：$verified", TAG)
            if (!verified) {
                AppUtils.trackEventWithMap("rd_ts_down_fail", mapOf("error" to "zip_err"))
                throw VerificationException("Verification failed.")
            }

            // 一切顺利，将新文件提升为正式文件。
            Utils.e("将新资源提升为正式资源。${resourceFile.absolutePath}", TAG)
            promoteWithBackupSwap(stagingFile, resourceFile, 3)
            mutex.withLock {
                // 成功跟踪
                AppUtils.trackEvent("rd_ts_down_suc")
                _status.value = ResourceStatus.Available(resourceFile)
            }


        } catch (e: CancellationException) {
            // 如果协程被取消，则不应污染最终状态。
            stagingFile.deleteRecursively()
            zipFile.delete()
            mutex.withLock {
                // 如果我们没有在我们运行时变得可用，请将状态重置为空。
                if (_status.value !is ResourceStatus.Available) {
                    _status.value = ResourceStatus.Empty
                }
            }
        } catch (e: Exception) {
            // 在每次尝试失败时清理。
            stagingFile.deleteRecursively()
            zipFile.delete()
            Utils.e("资源准备失败：${e.message}", TAG)
            mutex.withLock {
                // 强制模式下重置为空，否则置为 Error。
                if (forced){
                    _status.value = ResourceStatus.Empty
                }else {
                    _status.value =
                        ResourceStatus.Error(e.message ?: "Unknown error")
                }
            }

            // 仅跟踪非验证错误。
            if (e !is VerificationException) {
                AppUtils.trackEventWithMap("rd_ts_down_fail", mapOf("error" to (e.message ?: "unknown")))
            }

        }
    }

    fun checkOrDownloadResources(
        url: String? = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString(
            "listen_md5",
            ""
        ),
        should: Boolean = false,
        retry: Boolean = true
    ) {
        // Set before launching because the failure path in prepareResources reads this shared
        // flag.
        forced = should
        scope.launch {
            checkOrDownload(retry, url)
        }
    }


    companion object {
        private const val TAG = "TtsResourceManager"
    }
}
