/*
 * Tests of TtsResourceManager against a local StubServer that serves a resource pack. Each test
 * writes the pack URL and an expected MD5 into preferences, builds a manager and starts
 * checkOrDownloadResources(). It then polls the manager's status until Available or Error. A
 * matching digest must leave unpacked speaker data in the resource directory and no staging file;
 * a wrong one must end in Error with no resource file.
 */
package com.gallarex.booker.listen

import android.os.Looper
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.utils.PrefsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.io.File
import java.net.URL
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class TtsResourceManagerTest {
    private lateinit var server: StubServer
    private lateinit var url: String

    @Before
    fun start() {
        server = StubServer.start(0)
        url = server.baseUrl().trimEnd('/') + "/static/tts/resources.zip"
        PrefsHelper.instance = null
        // Removing files/tts makes every test download from scratch instead of finding an earlier
        // test's pack.
        File(JiSuApplication.instance.filesDir, "tts").deleteRecursively()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun configure(md5: String): TtsResourceManager {
        PrefsHelper.getInstance(JiSuApplication.instance).putString("listen_resource_url", url)
        PrefsHelper.getInstance(JiSuApplication.instance).putString("listen_md5", md5)
        return TtsResourceManager(JiSuApplication.instance)
    }

    private fun settle(manager: TtsResourceManager) {
        for (i in 0 until 250) {
            val status = manager.status.value
            // Returns silently after about five seconds; a status still pending then fails the
            // caller's cast or assertion.
            if (status is Available || status is Error) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun packFromTheConfigIsCheckedUnzippedAndPutInPlace() {
        // The expected digest is taken from the served bytes themselves, as lowercase two-digit
        // hex per byte.
        val md5 = MessageDigest.getInstance("MD5").digest(URL(url).readBytes()).joinToString("") { "%02x".format(it) }
        val manager = configure(md5)
        manager.checkOrDownloadResources()
        settle(manager)
        val status = manager.status.value as Available
        assertTrue(File(status.resourceDir, "speakers/male1.dat").isFile)
        assertFalse(manager.stagingFile.exists())
    }

    @Test
    fun packWithWrongMd5IsAnErrorAndNothingIsPutInPlace() {
        val manager = configure("0123456789abcdef0123456789abcdef")
        manager.checkOrDownloadResources()
        settle(manager)
        assertTrue(manager.status.value is Error)
        assertFalse(manager.resourceFile.exists())
    }
}
