/*
 * Robolectric tests of listening inside the reader. Each test opens book b1001 through
 * BookContentActivityTest, waits for the chapter to finish loading, opens listening, then checks
 * the intents the reader sent to ListenService. Events emitted into ListenEventEmitter on the main
 * dispatcher, followed by idling the main looper, stand in for the speech engine's progress. A
 * voice pack is written into the app's files before each test so listening can start. The shared
 * PlayingStateStore flag is reset after each test.
 */
package com.gallarex.booker.activity

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.listen.ListenEventEmitter
import com.gallarex.booker.listen.ListenService
import com.gallarex.booker.listen.PlayingStateStore
import com.gallarex.booker.listen.TtsCompleteEvent
import com.gallarex.booker.listen.TtsSegmentEvent
import com.gallarex.booker.tts.MediaButtonEventReceiver
import com.jisuxs.jsrdapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import com.gallarex.booker.view.read.TxtChapter
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ListenInReaderTest : ServerTest() {
    @Before
    fun voicePackInPlace() {
        // Uses the same state reset as the reader tests, so each test starts from the same stored
        // data.
        BookContentActivityTest().freshState()
        // Writes a manifest naming speaker male1 and a data file for it under tts/resources, so
        // listening finds a speaker installed.
        val dir = File(JiSuApplication.instance.filesDir, "tts/resources")
        File(dir, "speakers").mkdirs()
        File(dir, "manifest.json").writeText("{\"speakers\":[\"male1\"]}")
        File(dir, "speakers/male1.dat").writeText("model")
    }

    @After
    fun notListening() {
        // PlayingStateStore is shared across tests. A true value left by one test would satisfy
        // the next test's wait before its own listening had started.
        PlayingStateStore.playingState.value = false
    }

    /** The intents the reader sent to ListenService, by action. */
    private fun serviceActions(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val list = ArrayList<Intent>()
        // nextStartedService removes each intent it returns, so every call drains the queue and a
        // later call sees only intents sent after it. The elvis return ends the loop at the first
        // null.
        while (true) list.add(app.nextStartedService ?: return list)
    }

    /**
     * The default opens a fresh reader. Callers pass their own controller when they must pause or
     * destroy it afterwards.
     */
    private fun startListening(reader: ActivityController<BookContentActivity> = BookContentActivityTest.open("b1001")): BookContentActivity {
        val activity = reader.get()
        // Listening is opened only once the chapter is FINISH, so there is page text to speak. The
        // test then waits first for the controller and then for the shared playing flag.
        waitFor { activity.pageLoader.chapterStatus == TxtChapter.Status.FINISH }
        activity.openListen()
        waitFor { activity.listenController != null }
        waitFor { PlayingStateStore.playingState.value == true }
        return activity
    }

    @Test
    fun listeningReadsThePageAndTurnsToTheNextWhenItIsDone() {
        val activity = startListening()
        // last takes the newest ACTION_SPEAK among all intents drained so far.
        val speak = serviceActions().last { it.action == ListenService.ACTION_SPEAK }
        assertEquals(activity.pageLoader.pageText, speak.getStringExtra(ListenService.EXTRA_TEXT))

        // A sentence that starts is the position shown; the page's end turns the page, which is read next.
        val text = activity.pageLoader.pageText
        val start = 0
        // Launching on Dispatchers.Main only queues the emit on the main looper. The idle call
        // below runs it and the reader's handling before the assertions.
        CoroutineScope(Dispatchers.Main).launch { ListenEventEmitter.eventFlow.emit(TtsSegmentEvent(1, text.substring(start, start + 4), start, start + 4, null, "male1")) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(start, activity.listenController.positionFlow.value.start)
        assertEquals(0, activity.pageLoader.readingParagraph)

        // Completion of the page's text turns to page 1. The reader then sends a new speak request
        // carrying that page's text.
        CoroutineScope(Dispatchers.Main).launch { ListenEventEmitter.eventFlow.emit(TtsCompleteEvent) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.pageLoader.pagePos)
        val next = serviceActions().last { it.action == ListenService.ACTION_SPEAK }
        assertEquals(activity.pageLoader.pageText, next.getStringExtra(ListenService.EXTRA_TEXT))
    }

    @Test
    fun menuTogglesPlayAndSetsTheSleepTimer() {
        val activity = startListening()
        // Drains the intents sent while listening started, so single() below sees only the click's
        // intent.
        serviceActions()
        activity.findViewById<TextView>(R.id.play_btn)!!.performClick()
        assertEquals(ListenService.ACTION_TOGGLE, serviceActions().single().action)

        activity.findViewById<TextView>(R.id.timerText)!!.performClick()
        // The click on text2 in the latest popup must send exactly one ACTION_SET_TIMER, with a
        // duration of 900000 ms, that is 15 minutes.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(R.id.text2)!!.performClick()
        val timer = serviceActions().single()
        assertEquals(ListenService.ACTION_SET_TIMER, timer.action)
        assertEquals(900000L, timer.getLongExtra("duration", 0))
    }

    @Test
    fun exitStopsListeningAndPlayStartsAgainFromThePageShown() {
        val activity = startListening()
        // A real ListenService receives every drained intent: first with start id 1, then the
        // exit's intents with start id 2. This lets its notification be checked afterwards.
        val service = Robolectric.buildService(ListenService::class.java).create()
        serviceActions().forEach { service.withIntent(it).startCommand(0, 1) }
        activity.findViewById<TextView>(R.id.tvSound_exit)!!.performClick()
        serviceActions().forEach { service.withIntent(it).startCommand(0, 2) }
        shadowOf(Looper.getMainLooper()).idle()
        // After exit, no notification is left and the play button shows its play label again.
        assertTrue(shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        val play = activity.findViewById<TextView>(R.id.play_btn)!!
        assertEquals(activity.getString(R.string.listen_play), play.text)

        // Play after exit sends a fresh ACTION_SPEAK with the text of the page now shown, rather
        // than a toggle.
        play.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val speak = serviceActions().single()
        assertEquals(ListenService.ACTION_SPEAK, speak.action)
        assertEquals(activity.pageLoader.pageText, speak.getStringExtra(ListenService.EXTRA_TEXT))
        service.destroy()
    }

    @Test
    fun closingTheReaderEndsItsListening() {
        val reader = BookContentActivityTest.open("b1001")
        startListening(reader)
        // Drains earlier intents so that destroying the reader is seen to send exactly one
        // ACTION_EXIT.
        serviceActions()
        reader.pause().stop().destroy()
        assertEquals(ListenService.ACTION_EXIT, serviceActions().single().action)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, PlayingStateStore.playingState.value)

        // A second reader's manager clears the shared playing flag; the first reader, closed then,
        // no longer follows the listening.
        val firstReader = BookContentActivityTest.open("b1001")
        val first = startListening(firstReader)
        BookContentActivityTest.open("b1001").get().openListen()
        firstReader.pause().stop().destroy()
        CoroutineScope(Dispatchers.Main).launch { ListenEventEmitter.eventFlow.emit(TtsCompleteEvent) }
        shadowOf(Looper.getMainLooper()).idle()
        // pagePos stays 0 because the completion emitted after the first reader was destroyed does
        // not turn its page.
        assertEquals(0, first.pageLoader.pagePos)
    }

    @Test
    fun nextKeyPausesAndTurnsToTheNextChapter() {
        val activity = startListening()
        val service = Robolectric.buildService(ListenService::class.java).create()
        serviceActions()
        val chapter = activity.pageLoader.chapterPos
        // A down event for the media next key, handed straight to the receiver with the activity
        // as its context.
        val key = Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT))
        MediaButtonEventReceiver().onReceive(activity, key)
        shadowOf(Looper.getMainLooper()).idle()
        // The next key moves to the following chapter and sends ACTION_PAUSE to the service.
        assertEquals(chapter + 1, activity.pageLoader.chapterPos)
        assertTrue(serviceActions().any { it.action == ListenService.ACTION_PAUSE })
        service.destroy()
    }
}
