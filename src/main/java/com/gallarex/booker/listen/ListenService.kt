/*
 * Foreground text-to-speech service around a TtsSynthesizer. startSpeech and the other ACTION_
 * intents drive it through onStartCommand, and synthesizer callbacks become TtsEvents. A
 * once-a-second tick runs the sleep timer and a one-time preload broadcast. Media keys arrive as
 * MediaKeyEvents over EventBus and share toggle() with the notification button. exit() and
 * onDestroy() clear the synthesizer callback before stopping it.
 */
package com.gallarex.booker.listen

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.session.MediaSession
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.common.mediaSession
import app.common.unregisterMediaButton
import app.tts.MediaButtonCallback
import app.tts.MediaKeyEvent
import com.bumptech.glide.Glide
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.beans.SelfBook
import com.gallarex.booker.local.AppPrefs
import com.gallarex.booker.utils.AppUtils
import com.jisuxs.jsrdapp.R
import app.net.ApiClient
import com.qq.wx.offlinevoice.synthesizer.Level
import com.qq.wx.offlinevoice.synthesizer.PauseCommand
import com.qq.wx.offlinevoice.synthesizer.ReleaseCommand
import com.qq.wx.offlinevoice.synthesizer.ResumeCommand
import com.qq.wx.offlinevoice.synthesizer.SeekToCommand
import com.qq.wx.offlinevoice.synthesizer.SetSpeedCommand
import com.qq.wx.offlinevoice.synthesizer.SetStrategyCommand
import com.qq.wx.offlinevoice.synthesizer.SetVoiceCommand
import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.qq.wx.offlinevoice.synthesizer.StopCommand
import com.qq.wx.offlinevoice.synthesizer.SynthesisRequest
import com.qq.wx.offlinevoice.synthesizer.TtsCallback
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import com.qq.wx.offlinevoice.synthesizer.TtsStatus
import com.qq.wx.offlinevoice.synthesizer.TtsStrategy
import com.qq.wx.offlinevoice.synthesizer.TtsSynthesizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Reads the reader's page aloud in the foreground: commands arrive as intents (see the ACTION_
 * names), what happens goes back to the reader as TtsEvents on ListenEventEmitter.eventFlow. The
 * notification shows the book, its cover, the sleep timer and a play/pause button.
 */
class ListenService : Service(), TtsCallback {
    /**
     * Lazy, so it is obtained on first use, which is the startForeground in the first
     * onStartCommand.
     */
    private val notificationManager by lazy { ListenServiceAction(this, 0).invoke() as NotificationManager }
    /**
     * Lazy: first used by the SetVoiceCommand in onCreate, so the synthesizer exists before any
     * intent is handled.
     */
    private val tts by lazy { ListenServiceAction(this, 1).invoke() as TtsSynthesizer }
    /**
     * SupervisorJob keeps one failed emit from cancelling the rest; onDestroy cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Public and not assigned in this class; buildNotification draws it only when non-null.
     */
    var coverBitmap: Bitmap? = null
    private var book: SelfBook? = null
    /**
     * Page text of the last ACTION_SPEAK; empty means toggle has nothing to seek in.
     */
    private var text = ""
    /**
     * Zero means no sleep timer; timerEnd is its deadline on the elapsedRealtime clock. For
     * example, 600000 set at 1000000 ends at 1600000.
     */
    private var timerDuration = 0L
    private var timerEnd = 0L
    /**
     * Both reset on every ACTION_SPEAK, so the preload broadcast goes out at most once per text.
     */
    private var playStart = 0L
    private var preloadSent = false

    /**
     * Posted in onCreate and removed in onDestroy. It re-posts itself at the end, except when the
     * timer runs out and exit() ends the loop.
     */
    private val tick = object : Runnable {
        override fun run() {
            if (timerDuration > 0) {
                // elapsedRealtime also counts deep sleep and ignores wall-clock changes. With end
                // 1600000 and now 1599500, 500 ms is reported; the next tick exits.
                val left = timerEnd - SystemClock.elapsedRealtime()
                if (left <= 0) {
                    // The sleep timer ran out: listening ends.
                    emit(TtsMessageEvent(ListenTimer.empty))
                    exit()
                    return
                }
                emit(TtsMessageEvent(ListenTimer(timerDuration, left)))
                updateNotification()
            }
            // After 30 s of playing a text the reader loads the chapters ahead.
            if (!preloadSent && tts.playbackState == TtsPlaybackState.PLAYING && SystemClock.elapsedRealtime() - playStart >= 30_000) {
                preloadSent = true
                sendBroadcast(Intent(ACTION_PRELOAD_DATA).setPackage(packageName))
            }
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        // 媒体会话：耳机和锁屏的媒体按键经 MediaButtonCallback 送到这里
        mediaSession = MediaSession(this, "listen").apply {
            setCallback(MediaButtonCallback(this@ListenService))
            isActive = true
        }
        // The saved voice, speed and strategy are applied once here; later changes arrive as
        // ACTION_CHANGE_ intents.
        tts.sendCommand(SetVoiceCommand(AppPrefs.getListenSpeaker()))
        tts.sendCommand(SetSpeedCommand(AppPrefs.getSpeakSpeed()))
        tts.sendCommand(SetStrategyCommand(strategy()))
        handler.post(tick)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every command enters the foreground before its work, so the first start of any kind
        // posts the notification.
        startForeground(NOTIFICATION_ID, buildNotification())
        when (intent?.action) {
            ACTION_SPEAK -> {
                val newBook = intent.getParcelableExtra<SelfBook>(EXTRA_BOOK)
                // The cover is reloaded only when the book id changes. A missing book extra keeps
                // the current book.
                if (newBook != null && newBook._id != book?._id) {
                    book = newBook
                    loadCover(newBook)
                }
                text = intent.getStringExtra(EXTRA_TEXT) ?: ""
                playStart = SystemClock.elapsedRealtime()
                preloadSent = false
                tts.speak(text, intent.getIntExtra(EXTRA_INDEX, 0))
            }
            // The broadcast in toggle reuses ACTION_NOTIFICATION_TOGGLE but goes to receivers
            // rather than this service, so it does not come back here.
            ACTION_TOGGLE, ACTION_NOTIFICATION_TOGGLE -> toggle()
            ACTION_PAUSE -> tts.sendCommand(PauseCommand.INSTANCE)
            ACTION_CHANGE_SPEAKER -> tts.sendCommand(SetVoiceCommand(Speaker.fromModelName(intent.getStringExtra("speakerName"))))
            // Speed is read from AppPrefs, not the intent, so the sender must save the new speed
            // before sending; mode works the same through strategy().
            ACTION_CHANGE_SPEED -> tts.sendCommand(SetSpeedCommand(AppPrefs.getSpeakSpeed()))
            ACTION_CHANGE_MODE -> tts.sendCommand(SetStrategyCommand(strategy()))
            ACTION_SET_TIMER -> {
                // A missing or zero duration switches the timer off, since tick acts only while it
                // is above zero.
                timerDuration = intent.getLongExtra("duration", 0L)
                timerEnd = SystemClock.elapsedRealtime() + timerDuration
                emit(TtsMessageEvent(if (timerDuration > 0) ListenTimer(timerDuration, timerDuration) else ListenTimer.empty))
            }
            ACTION_EXIT -> {
                // Returns before updateNotification so the notification that exit removed is not
                // posted again.
                exit()
                return START_NOT_STICKY
            }
        }
        updateNotification()
        return START_NOT_STICKY
    }

    /** Online voice mode: online first, offline while the network is away; else offline only. */
    private fun strategy(): TtsStrategy =
        if (AppPrefs.isOnlineTtsAvailable()) TtsStrategy.ONLINE_PREFERRED else TtsStrategy.OFFLINE_ONLY

    /**
     * PLAYING pauses, PAUSED resumes; any other state asks the reader to continue. If a text is
     * loaded, it also seeks to the current sentence, with a negative index clamped to 0.
     */
    private fun toggle() {
        when (tts.playbackState) {
            TtsPlaybackState.PLAYING -> tts.sendCommand(PauseCommand.INSTANCE)
            TtsPlaybackState.PAUSED -> tts.sendCommand(ResumeCommand.INSTANCE)
            else -> {
                // Nothing left to resume: the reader is asked to go on (or reload a failed chapter).
                sendBroadcast(Intent(ACTION_NOTIFICATION_TOGGLE).setPackage(packageName))
                if (text.isNotEmpty()) tts.sendCommand(SeekToCommand(maxOf(tts.playingSentenceIndex, 0)))
            }
        }
    }

    /**
     * The callback is cleared first and the timer zeroed, so later ticks neither count down nor
     * refresh the notification. stopSelf then leads to onDestroy.
     */
    private fun exit() {
        // The stop's state change must not bring the notification back.
        tts.callback = null
        tts.sendCommand(StopCommand.INSTANCE)
        timerDuration = 0
        emit(TtsExitEvent)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /** Headset and media keys: play/pause toggles listening, next/previous go a chapter on in the reader. */
    @Subscribe
    fun onMediaKey(event: MediaKeyEvent) {
        when (event.keycode) {
            // p1 is 1 for the next chapter and 0 for the previous one.
            KeyEvent.KEYCODE_MEDIA_NEXT -> sendBroadcast(Intent(ACTION_CHAPTER_GO).setPackage(packageName).putExtra("p1", 1))
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> sendBroadcast(Intent(ACTION_CHAPTER_GO).setPackage(packageName).putExtra("p1", 0))
            KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> toggle()
            // PLAY toggles only when not already playing; PAUSE always sends a pause, even when
            // already paused.
            KeyEvent.KEYCODE_MEDIA_PLAY -> if (tts.playbackState != TtsPlaybackState.PLAYING) toggle()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> tts.sendCommand(PauseCommand.INSTANCE)
        }
    }

    /**
     * Key input and the tick stop before the synthesizer is released, so neither reaches it
     * afterwards.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        unregisterMediaButton()
        handler.removeCallbacks(tick)
        // The release's last state change must not bring the notification back.
        tts.callback = null
        tts.sendCommand(ReleaseCommand.INSTANCE)
        // Cancelled last; any emit still pending is dropped.
        scope.cancel()
        super.onDestroy()
    }

    // ---- synthesizer events -----------------------------------------------------------------

    override fun onEvent(event: Any) {
        // A sentence starts: where it stands in the page and how it was synthesized.
        if (event is SynthesisRequest) {
            emit(TtsSegmentEvent(event.index, event.text, event.startOffset, event.endOffset, event.mode, event.voice))
        }
    }

    override fun onStateChanged(status: TtsStatus) {
        emit(TtsStateEvent(status.state))
        // Not once listening ended (exit, destroy): its notification stays gone.
        handler.post { if (tts.callback != null) updateNotification() }
    }

    /**
     * charIndex is sent plus one, so charIndex 4 is reported as 5.
     */
    override fun onSentenceProgressChanged(
        sentenceIndex: Int,
        sentence: String,
        charIndex: Int,
        currentChar: String,
        groupStart: Int,
        groupEnd: Int
    ) {
        // groupStart is where the sentence's group starts in the page text.
        emit(TtsProgressEvent(groupStart, charIndex + 1))
    }

    override fun onLog(level: Level, message: String) {
        // AppLogger has written the line to the log already.
    }

    /**
     * Only reports completion; what comes next is left to the event's receiver.
     */
    override fun onTextDone() {
        emit(TtsCompleteEvent)
    }

    /**
     * Launched rather than called, because eventFlow.emit may suspend while synthesizer callbacks
     * must return.
     */
    private fun emit(event: TtsEvent) {
        scope.launch { ListenEventEmitter.eventFlow.emit(event) }
    }

    // ---- notification -----------------------------------------------------------------------

    private fun loadCover(book: SelfBook) {
        // A book without a cover loads nothing and leaves coverBitmap as it was.
        val cover = book.cover ?: return
        // A failure is only logged; the notification goes on without a new cover.
        try {
            Glide.with(this).asBitmap().load(cover).into(CoverTarget(this))
        } catch (e: Exception) {
            AppUtils.logDebug("TtsService", "cover not loaded: ${e.message}")
        }
    }

    private fun buildNotification(): Notification {
        // Channels exist from API 26. Creating it again with the same id on each build adds no
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.listen_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val views = RemoteViews(packageName, R.layout.notifi_listen)
        // Before any book is known, the title falls back to the channel name.
        views.setTextViewText(R.id.tv_voice_notifi_title, book?.bookName ?: getString(R.string.listen_channel))
        // Shows the time left, recomputed on each build, for example 600000 minus time elapsed. It
        // is empty without a timer.
        views.setTextViewText(
            R.id.tv_voice_time,
            if (timerDuration > 0) getString(R.string.listen_left, ListenTimer(timerDuration, timerEnd - SystemClock.elapsedRealtime()).formatTimeLeft()) else ""
        )
        // The button shows pause while playing and play otherwise. The notification is ongoing
        // only while playing, so it can be swiped away when not playing.
        val playing = tts.playbackState == TtsPlaybackState.PLAYING
        views.setImageViewResource(R.id.pause, if (playing) R.mipmap.ic_notifi_pause else R.mipmap.ic_notifi_play)
        // Taps go straight to this service as ACTION_TOGGLE; FLAG_IMMUTABLE is required from API
        // 31 on.
        val toggle = Intent(this, ListenService::class.java).setAction(ACTION_TOGGLE)
        views.setOnClickPendingIntent(
            R.id.pause,
            PendingIntent.getService(this, TAG_BUTTON, toggle, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
        coverBitmap?.let { views.setImageViewBitmap(R.id.iv_notifi_cover, it) }
        // A tap opens the reader at the book being read.
        val reader = Intent(this, BookContentActivity::class.java).putExtra(BookContentActivity.KEY_BOOK, book)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // setOnlyAlertOnce keeps the per-second timer updates from alerting again.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_notifi_play)
            .setCustomContentView(views)
            .setContentIntent(PendingIntent.getActivity(this, 0, reader, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .setOngoing(playing)
            .setOnlyAlertOnce(true)
            .build()
    }

    /**
     * Reuses NOTIFICATION_ID, so it replaces the notification that startForeground posted.
     */
    fun updateNotification() {
        notificationManager.notify(NOTIFICATION_ID, buildNotification())
    }

    companion object {
        /**
         * ACTION_CHAPTER_GO and ACTION_PRELOAD_DATA are only broadcast from here.
         * ACTION_NOTIFICATION_TOGGLE is both handled and broadcast.
         */
        const val ACTION_SPEAK = "com.jisuxs.jsrdapp.action.SPEAK"
        const val ACTION_TOGGLE = "com.jisuxs.jsrdapp.action.TOGGLE"
        const val ACTION_PAUSE = "com.jisuxs.jsrdapp.action.PAUSE"
        const val ACTION_EXIT = "com.jisuxs.jsrdapp.action.EXIT"
        const val ACTION_CHANGE_SPEAKER = "com.jisuxs.jsrdapp.action.CHANGE_SPEAKER"
        const val ACTION_CHANGE_SPEED = "com.jisuxs.jsrdapp.action.CHANGE_SPEED"
        const val ACTION_CHANGE_MODE = "com.jisuxs.jsrdapp.action.CHANGE_MODE"
        const val ACTION_SET_TIMER = "com.jisuxs.jsrdapp.action.SET_TIMER"
        const val ACTION_NOTIFICATION_TOGGLE = "com.jisuxs.jsrdapp.action.NOTIFICATION_TOGGLE_PLAY"
        const val ACTION_CHAPTER_GO = "com.jisuxs.jsrdapp.action.CHAPTER_GO"
        const val ACTION_PRELOAD_DATA = "com.jisuxs.jsrdapp.action.PRELOAD_DATA"
        const val EXTRA_TEXT = "text"
        const val EXTRA_INDEX = "index"
        const val EXTRA_BOOK = "book"
        /**
         * Shared by startForeground and notify so both update one notification.
         */
        const val NOTIFICATION_ID = 0x2712
        /**
         * Request code of the play/pause PendingIntent.
         */
        const val TAG_BUTTON = 111
        private const val CHANNEL_ID = "listen"

        @JvmStatic
        fun notificationManagerFor(service: ListenService): NotificationManager =
            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /**
         * Passes the service twice and the base URL of ApiClient's Retrofit as a string.
         */
        @JvmStatic
        fun ttsFor(service: ListenService): TtsSynthesizer =
            TtsSynthesizer(service, service, ApiClient.createRetrofit().baseUrl().toString())

        /** Reads text from sentence index on, for book. */
        @JvmStatic
        fun startSpeech(context: Context, text: String, index: Int, book: SelfBook) {
            // The book goes in as a Parcelable extra, matching getParcelableExtra in
            // onStartCommand.
            val intent = Intent(context, ListenService::class.java)
                .setAction(ACTION_SPEAK)
                .putExtra(EXTRA_TEXT, text)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_BOOK, book)
            AppUtils.startForegroundServiceCompat(context, intent)
        }
    }
}
