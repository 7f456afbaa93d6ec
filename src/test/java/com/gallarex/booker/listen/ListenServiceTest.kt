/*
 * Robolectric tests of ListenService, driven through start intents. Results are observed through
 * ListenEventEmitter's event flow, the notification manager and the application's broadcasts and
 * started activities. Before each test a coroutine on the unconfined dispatcher collects every
 * emitted event into a list, and after each test that collection is cancelled. Speaking tests
 * build an ACTION_SPEAK intent with speech() and poll the main looper until the expected event
 * appears. The timer test instead advances simulated time and checks that the service stopped
 * itself.
 */
package com.gallarex.booker.listen

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.tts.MediaButtonEventReceiver
import com.gallarex.booker.beans.SelfBook
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ListenServiceTest {
    /**
     * Copy-on-write, because events may be added from threads other than the test's while the test
     * reads the list.
     */
    private val events = CopyOnWriteArrayList<Any>()
    private var collector: Job? = null

    @Before
    fun collect() {
        collector = CoroutineScope(Dispatchers.Unconfined).launch {
            ListenEventEmitter.eventFlow.collect { events.add(it) }
        }
    }

    @After
    fun stop() {
        collector?.cancel()
    }

    private fun speech(text: String): Intent {
        val book = SelfBook()
        book._id = "b1"
        book.bookName = "青梅记"
        // The book carries id b1, which the notification test later finds in the reader's intent;
        // the index extra is always 0.
        return Intent(RuntimeEnvironment.getApplication(), ListenService::class.java)
            .setAction(ListenService.ACTION_SPEAK)
            .putExtra(ListenService.EXTRA_TEXT, text)
            .putExtra(ListenService.EXTRA_INDEX, 0)
            .putExtra(ListenService.EXTRA_BOOK, book)
    }

    private fun idleUntil(done: () -> Boolean) {
        // Runs up to 250 rounds of a 20 ms real sleep, about five seconds, pumping the main looper
        // each round. The final assert fails if done() never held.
        for (i in 0 until 250) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    @Test
    fun speechRunsInTheForegroundAndReportsEachSentence() {
        val controller = Robolectric.buildService(ListenService::class.java).create()
        controller.withIntent(speech("一二三四五六。七八九十一二。")).startCommand(0, 1)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(shadowOf(manager).getNotification(ListenService.NOTIFICATION_ID))
        idleUntil { events.contains(TtsCompleteEvent) }
        val segments = events.filterIsInstance<TtsSegmentEvent>()
        assertEquals(listOf(0, 1), segments.map { it.index })
        // The first sentence is six characters plus its full stop, seven in all, so the second
        // segment starts at offset 7.
        assertEquals(7, segments[1].start)
        assertTrue(events.contains(TtsStateEvent(TtsPlaybackState.PLAYING)))
        controller.destroy()
    }

    @Test
    fun eachTextPlayedFor30SecondsAsksTheReaderToLoadTheChaptersAhead() {
        val controller = Robolectric.buildService(ListenService::class.java).create()
        val preloads = {
            shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.count { it.action == ListenService.ACTION_PRELOAD_DATA }
        }
        for (page in 1..2) {
            events.clear()
            // Fifty repeats give a long text, and each round is a fresh start command with its own
            // startId.
            controller.withIntent(speech("一二三四五六。".repeat(50))).startCommand(0, page)
            idleUntil { events.any { it is TtsSegmentEvent } }
            // 31 simulated seconds passes the 30-second mark once, so preload broadcasts total 1
            // after the first text and 2 after the second: one per text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
            assertEquals(page, preloads())
        }
        controller.destroy()
    }

    @Test
    fun sleepTimerEndsListening() {
        val controller = Robolectric.buildService(ListenService::class.java).create()
        val timer = Intent(RuntimeEnvironment.getApplication(), ListenService::class.java)
            .setAction(ListenService.ACTION_SET_TIMER)
            .putExtra("duration", 2000L)
        controller.withIntent(timer).startCommand(0, 1)
        // After 1100 ms the timer has reported ListenTimer(2000, 1000) and the service has not yet
        // stopped itself. 1000 ms more, 2100 in all, passes the 2000 ms duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(events.contains(TtsMessageEvent(ListenTimer(2000L, 1000L))))
        assertTrue(!shadowOf(controller.get()).isStoppedBySelf)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        assertTrue(events.contains(TtsExitEvent))
        controller.destroy()
    }

    @Test
    fun headsetKeyPausesListening() {
        val controller = Robolectric.buildService(ListenService::class.java).create()
        controller.withIntent(speech("一二三四五六。".repeat(50))).startCommand(0, 1)
        idleUntil { events.contains(TtsStateEvent(TtsPlaybackState.PLAYING)) }
        val key = Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK))
        // The receiver is called directly with a headset-hook key-down event, the shape the system
        // uses for a media button.
        MediaButtonEventReceiver().onReceive(RuntimeEnvironment.getApplication(), key)
        idleUntil { events.contains(TtsStateEvent(TtsPlaybackState.PAUSED)) }
        controller.destroy()
    }

    @Test
    fun notificationTapOpensTheReaderAtTheBook() {
        val controller = Robolectric.buildService(ListenService::class.java).create()
        controller.withIntent(speech("一二三四五六。")).startCommand(0, 1)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Sending the notification's content intent starts the reader screen with the spoken book.
        shadowOf(manager).getNotification(ListenService.NOTIFICATION_ID).contentIntent.send()
        val reader = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BookContentActivity::class.java.name, reader.component!!.className)
        assertEquals("b1", reader.getParcelableExtra<SelfBook>(BookContentActivity.KEY_BOOK)!!._id)
        controller.destroy()
    }
}
