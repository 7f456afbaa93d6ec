/*
 * Robolectric tests of the notification prompt in the reader. Setup writes the same voice pack as
 * the listening tests and turns notifications off through the shadow NotificationManager. Teardown
 * turns them back on and clears the shared playing flag. One test follows the prompt to the
 * settings and back. The other checks that a stored listen choice skips the prompt for listening
 * but not for caching.
 */
package com.gallarex.booker.activity

import android.app.NotificationManager
import android.content.Context
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.listen.PlayingStateStore
import com.gallarex.booker.utils.PrefsHelper
import com.gallarex.booker.view.read.TxtChapter
import com.jisuxs.jsrdapp.R
import app.dialog.NotificationPermissionDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** With notifications off the reader asks for them before listening or caching. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ReaderNotifyPromptTest : ServerTest() {
    @Before
    fun notificationsOff() {
        BookContentActivityTest().freshState()
        val dir = File(JiSuApplication.instance.filesDir, "tts/resources")
        File(dir, "speakers").mkdirs()
        File(dir, "manifest.json").writeText("{\"speakers\":[\"male1\"]}")
        File(dir, "speakers/male1.dat").writeText("model")
        notifications(false)
    }

    @After
    fun notListening() {
        PlayingStateStore.playingState.value = false
        notifications(true)
    }

    /**
     * Sets the enabled state the shadow NotificationManager reports, which is how the reader sees
     * notifications as on or off.
     */
    private fun notifications(on: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(manager).setNotificationsEnabled(on)
    }

    @Test
    fun listeningWaitsForTheNotificationsTurnedOnInTheSettings() {
        val controller = BookContentActivityTest.open("b1001")
        val activity = controller.get()
        waitFor { activity.pageLoader.chapterStatus == TxtChapter.Status.FINISH }
        activity.openListen()
        // While notifications are off, openListen only shows a prompt of type 0 and creates no
        // listen controller.
        val prompt = activity.permissionDialog as NotificationPermissionDialog
        assertTrue(prompt.isShowing)
        assertEquals(0, prompt.notifyType)
        assertNull(activity.listenController)

        // tv4 opens the notification settings and sets openedNotifySettings, which the resume
        // below reads and clears.
        prompt.findViewById<android.view.View>(R.id.tv4)!!.performClick()
        assertTrue(activity.openedNotifySettings)
        notifications(true)
        // The host leaves the process lifecycle as it starts; the app in front is STARTED.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        // Pausing and resuming with notifications now on and the process STARTED lets the reader
        // go on to listening without another click.
        controller.pause().resume()
        assertFalse(activity.openedNotifySettings)
        waitFor { PlayingStateStore.playingState.value == true }
    }

    @Test
    fun aPromptClosedForListeningStillAsksBeforeCaching() {
        // A KEY_LISTEN_AUTHORITY of 1 lets openListen go straight to listening with no prompt. The
        // cache menu still shows a prompt of type 1 and keeps that type as pending.
        PrefsHelper.getInstance(JiSuApplication.instance).putInt("KEY_LISTEN_AUTHORITY", 1)
        val activity = BookContentActivityTest.openAndLoad("b1001")
        activity.openListen()
        assertNull(activity.permissionDialog)
        waitFor { activity.listenController != null }

        activity.findViewById<android.view.View>(R.id.menuCache)!!.performClick()
        val prompt = activity.permissionDialog as NotificationPermissionDialog
        assertTrue(prompt.isShowing)
        assertEquals(1, prompt.notifyType)
        assertEquals(1, activity.pendingNotifyType)
    }
}
