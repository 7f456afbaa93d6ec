/*
 * Reads a book aloud with text-to-speech as a foreground media-playback service. Other screens
 * control it by sending explicit intents, and onStartCommand dispatches on each intent's action
 * string to pause, timer, speed, voice, start and exit handlers; the companion helpers build three
 * of those intents. A TtsController held in tts does the speaking, while isPaused, currentBook and
 * the timer fields feed a custom notification that updateNotification rebuilds after the state
 * changes. onCreate enters the foreground and registers the notification-button receiver, the
 * EventBus subscriber and the media session. onDestroy releases the timer, that receiver, the
 * handler and the EventBus registration.
 */
package com.gallarex.booker.service

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.RemoteControlClient
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.beans.SelfBook
import com.gallarex.booker.tts.BecomingNoisyReceiver
import com.gallarex.booker.tts.MediaButtonEventReceiver
import com.gallarex.booker.tts.MediaSessionCallback
import com.gallarex.booker.utils.DelayUtils
import com.gallarex.booker.utils.DensityUtils
import com.gallarex.booker.utils.LogUtils
import com.gallarex.booker.utils.ServiceUtils
import com.gallarex.booker.utils.SettingsStore
import com.jisuxs.jsrdapp.R
import h1.PreloadManager
import java.util.Timer
import org.greenrobot.eventbus.ThreadMode
import w1.ListenCallback
import w1.ListenTimerTask
import x4.EventBusHolder
import x4.ThreadSubscribe
import z1.MediaBtnEvent
import z1.MediaSessionHolder
import z1.TtsController

class ListenService : Service() {

    companion object {
        /**
         * Each helper builds an explicit intent to this service and sets the action string that
         * onStartCommand switches on, so a new action here also needs a matching branch there.
         * sendPause does nothing when the context is null.
         */
        @JvmStatic
        fun sendPause(context: Context?, pause: Boolean) {
            if (context == null) return
            val intent = Intent(context, ListenService::class.java)
            intent.action = "action.PAUSE_LISTEN"
            intent.putExtra("KEY_PAUSE", pause)
            ServiceUtils.startService(context, intent)
        }

        //更新定时时间
        @JvmStatic
        fun updateListenTime(mContext: BookContentActivity, chooseTime: Long) {
            val intent = Intent(mContext, ListenService::class.java)
            intent.action = "action.UPDATE_LISTEN_TIME"
            intent.putExtra("KEY_CHOOSE_TIME", chooseTime)
            ServiceUtils.startService(mContext, intent)
        }

        //更新播音
        @JvmStatic
        fun updateListen(mContext: BookContentActivity, name: Int, type: String) {
            val intent = Intent(mContext, ListenService::class.java)
            intent.action = "action.UPDATE_LISTEN"
            intent.putExtra("KEY_NAME_LISTEN", name)
            intent.putExtra("KEY_TYPE_LISTEN", type)
            ServiceUtils.startService(mContext, intent)
        }

    }

    /**
     * Holds the speaker for the current book; it is created by the BEGIN_LISTEN branch and set
     * back to null by releaseTts, so most handlers skip their work while it is null.
     */
    @JvmField
    var tts: TtsController? = null
    @JvmField
    var currentBook: SelfBook? = null
    @JvmField
    var mAudioManager: AudioManager? = null
    @JvmField
    var timer: Timer? = null
    @JvmField
    var elapsedSeconds: Int = 0
    @JvmField
    var isPaused = false
    @JvmField
    var notificationContentView: RemoteViews? = null
    @JvmField
    var notificationBtnReceiver: NotificationBtnReceiver? = null
    @JvmField
    var preTimes = 0
    @JvmField
    val manager = PreloadManager.getInstance()

    /**
     * Length of the sleep timer, or -1 when no timer is set; getFormattedTime and startTimer both
     * treat -1 as the "off" value.
     */
    @JvmField
    var timerMillis: Long = -1L

    /**
     * Returns an empty string when no timer is set, otherwise mm:ss of timerMillis minus
     * elapsedSeconds, with the difference treated as milliseconds. For example, a difference of
     * 125000 gives 125 seconds, which prints as "02:05".
     */
    fun getFormattedTime(): String {
        return if (timerMillis == -1L) {
            ""
        } else {
            val remainingTime = timerMillis - elapsedSeconds
            val totalSeconds = remainingTime / 1000L
            val minutes = totalSeconds / 60L
            val seconds = totalSeconds % 60L
            (if (minutes < 10L) "0$minutes" else "$minutes") + ":" + (if (seconds < 10L) "0$seconds" else "$seconds")
        }
    }

    /**
     * Returns without touching isPaused when no speaker exists. Otherwise it pauses or resumes the
     * engine, keeps the shared isSpeaking flag in step, and on resume restarts the 30-second
     * preload count from zero. It finishes by redrawing the notification and broadcasting the new
     * pause state.
     */
    fun setPaused(pause: Boolean) {
        val t = tts?:return
        isPaused = pause
        if (pause) {
            t.mTts.pause()
            TtsController.isSpeaking = false
        } else {
            t.mTts.resume()
            TtsController.isSpeaking = true
            preTimes = 0
            handler?.removeCallbacks(preTimeRunnable)
            handler?.postDelayed(preTimeRunnable, 1000L)
        }
        updateNotification(currentBook)
        val intent = Intent("action.REFRESH_NOTIFI")
        intent.putExtra("KEY_PAUSE", pause)
        sendBroadcast(intent)
    }

    /**
     * The engine and flag restore only runs when a speaker exists, but tts is cleared in every
     * case, so calling this twice is harmless. It turns the preload manager back on (BEGIN_LISTEN
     * turned it off) and persists CAN_VOICE_KEY_TURN as true.
     */
    fun releaseTts() {
        if(tts!=null) {
            manager.isEnabled = true
            TtsController.voiceKeyEnabled = false
            tts?.mPreloadManager?.canVoiceKeyTurn = true
            SettingsStore.getInstance().putBoolean("CAN_VOICE_KEY_TURN", true)
            tts?.mTts?.stop()
            tts?.mTts?.pause()
        }
        tts = null
    }

    /**
     * Synchronized on the service instance, so concurrent callers build one notification at a
     * time. A null book means the book has not loaded yet, and nothing is shown.
     */
    @Synchronized
    fun updateNotification(book: SelfBook?) {
        if (book == null) return//没加载完成
        val contentIntent = Intent(this, BookContentActivity::class.java)
        contentIntent.putExtra("key_notification", true)
        // API 31 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added there.
        val pendIntent = if (Build.VERSION.SDK_INT >= 31)
            PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        else PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val name = book.bookName
        val time = getFormattedTime()
        // A new RemoteViews is built on every call and stored in notificationContentView, so the
        // Glide callback below sets the cover on the latest view.
        val contentView = RemoteViews(packageName, R.layout.notifi_listen)
        contentView.setTextViewText(R.id.tv_voice_notifi_title, name)
        contentView.setTextViewText(R.id.tv_voice_time, time)
        notificationContentView = contentView
        contentView.setImageViewResource(R.id.pause, if (isPaused) R.mipmap.ic_notifi_play else R.mipmap.ic_notifi_pause)

        val icon = IconCompat.createWithResource(this, R.mipmap.ic_launcher)
        val builder = NotificationCompat.Builder(this, "LISTEN_CHANNEL")
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setSound(null)
            .setVibrate(null)
            .setContent(contentView)
            .setCustomBigContentView(contentView)
            .setCustomContentView(contentView)
            .setContentIntent(pendIntent)
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            builder.setLargeIcon(icon.toIcon(this))
        }

        // The pause button fires the implicit action.PAUSE_NOTIFI broadcast tagged 111, which
        // NotificationBtnReceiver (registered in onCreate) checks for before toggling.
        val broadIntent = Intent("action.PAUSE_NOTIFI")
        broadIntent.putExtra("TAG_BUTTON", 111)
        val notificationPendingIntent = if (Build.VERSION.SDK_INT >= 26) {
            PendingIntent.getBroadcast(this, 111, broadIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(this, 111, broadIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        contentView.setOnClickPendingIntent(R.id.pause, notificationPendingIntent)

        // The notification is only built and posted once the cover bitmap is ready, so the cover
        // is set on the content view before build(). The id 0x2712 matches the one used in
        // onCreate, so this replaces the placeholder notification rather than adding a second one.
        Glide.with(this).asBitmap().transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(4))).placeholder(R.mipmap.ic_bookdefault).load(book.cover).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                notificationContentView?.setImageViewBitmap(R.id.iv_notifi_cover,resource)
                val notification = builder.build()
                try {
                    if (Build.VERSION.SDK_INT >= 29) {
                        ServiceCompat.startForeground(this@ListenService, 0x2712, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                    } else {
                        startForeground(0x2712, notification)
                    }
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * A chooseTime of -1 cancels any running timer and redraws the notification without a time.
     * Any other value replaces the old Timer, resets elapsedSeconds, and runs ListenTimerTask
     * right away and then every 1000 ms on the Timer's own thread.
     */
    fun startTimer(chooseTime: Long) {
        timerMillis = chooseTime
        if (chooseTime == -1L) {
            timer?.cancel()
            timer?.purge()
            timer = null
            updateNotification(currentBook)
        }else{
            timer?.cancel()
            timer?.purge()
            timer = null
            timer = Timer()
            elapsedSeconds = 0
            val timerTask = ListenTimerTask(this,chooseTime)
            timer?.schedule(timerTask, 0, 1000)
        }
    }

    /**
     * Enters the foreground straight away with a plain placeholder notification, because no book
     * is known yet. updateNotification later swaps in the custom layout under the same id.
     */
    override fun onCreate() {
        super.onCreate()
        // The EventBus registration is what delivers MediaBtnEvent to onEventMediaBtnReceive;
        // onDestroy unregisters it.
        EventBusHolder.getInstance().register(this)
        val builder = NotificationCompat.Builder(this, "LISTEN_CHANNEL")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setOngoing(true)
            .setContentTitle(getString(R.string.listen))
            .setContentText(getString(R.string.listen))
        val notification = builder.build()
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ServiceCompat.startForeground(this, 0x2712, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            } else {
                startForeground(0x2712, notification)
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        // The null check keeps the notification-button receiver from being registered twice on the
        // same instance. On API 33 and later it is registered as not exported.
        if (notificationBtnReceiver == null) {
            notificationBtnReceiver = NotificationBtnReceiver()
            val i = IntentFilter("action.PAUSE_NOTIFI")
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(notificationBtnReceiver, i, RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(notificationBtnReceiver, i)
            }
        }
        // Starts the preload countdown; any earlier posting is removed first so only one chain of
        // the runnable runs.
        preTimes = 0
        handler?.removeCallbacks(preTimeRunnable)
        handler?.postDelayed(preTimeRunnable, 1000L)

        val ctx = applicationContext
        MediaSessionHolder.setup(ctx)
        if (MediaSessionHolder.buttonComponent == null) {
            val btnName = ComponentName(ctx, MediaButtonEventReceiver::class.java.name)
            MediaSessionHolder.buttonComponent = btnName
        }
        LogUtils.log("", "媒体按键 注册监听")
        val context = ctx
        val btnReceiver = Intent(context, MediaButtonEventReceiver::class.java)
        btnReceiver.action = Intent.ACTION_MEDIA_BUTTON
        // The same media-button PendingIntent is given to the media session and, below API 26, to
        // the RemoteControlClient.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getBroadcast(context, 0, btnReceiver, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        else
            PendingIntent.getBroadcast(context, 0, btnReceiver, PendingIntent.FLAG_UPDATE_CURRENT)
        val mediaSession = MediaSessionCompat(context, MediaSessionHolder.buttonComponent, pendingIntent)
        MediaSessionHolder.mediaSession = mediaSession
        // The session callback runs on a Handler bound to the thread that runs onCreate.
        mediaSession.setCallback(MediaSessionCallback(context), Handler())
        MediaSessionHolder.mediaSession?.setMediaButtonReceiver(pendingIntent)
        MediaSessionHolder.mediaSession?.setActive(true)//注意3mediasession必须开启 onMediaButtonEvent接收点
        // Below API 26 the media-button receiver and the RemoteControlClient are registered with
        // AudioManager. The AudioManager is fetched only once and kept in MediaSessionHolder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //android8.0以上不必设置
            if (MediaSessionHolder.audioManager == null) {
                MediaSessionHolder.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            MediaSessionHolder.audioManager?.registerMediaButtonEventReceiver(MediaSessionHolder.buttonComponent);
            val mRemoteControlClient = RemoteControlClient(pendingIntent)
            mRemoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE or
                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY or
                    RemoteControlClient.FLAG_KEY_MEDIA_PAUSE or
                    RemoteControlClient.FLAG_KEY_MEDIA_RATING or
                    RemoteControlClient.FLAG_KEY_MEDIA_NEXT or
                    RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS
            )
            MediaSessionHolder.audioManager?.registerRemoteControlClient(mRemoteControlClient)
        }
        // Registered on the application context rather than on the service.
        MediaSessionHolder.becomingNoisyReceiver = BecomingNoisyReceiver()
        val mFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        context.registerReceiver(MediaSessionHolder.becomingNoisyReceiver, mFilter)
    }
    /**
     * Next and previous keys are turned into a KEY_CHAPTER_GO broadcast, with p1 set to 1 for next
     * and 0 for previous. Stop is treated as pause, and every other key code is ignored.
     */
    @ThreadSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventMediaBtnReceive(event: MediaBtnEvent) {
        var intent: Intent? = null
        when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_NEXT -> {
                intent = Intent("KEY_CHAPTER_GO")
                intent.putExtra("p1", 1)
            }
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                intent = Intent("KEY_CHAPTER_GO")
                intent.putExtra("p1", 0)
            }
            KeyEvent.KEYCODE_MEDIA_STOP -> {
                //停止键按暂停处理
                isPaused = true
                setPaused(true)
            }
        }
        if(intent!=null)
            sendBroadcast(intent)
    }

    /**
     * Inner class, so it reads and flips the service's own isPaused. Only an action.PAUSE_NOTIFI
     * intent carrying TAG_BUTTON 111 toggles playback.
     */
    inner class NotificationBtnReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val mAction = intent.action
            if (mAction.equals("action.PAUSE_NOTIFI")) {
                if (intent.getIntExtra("TAG_BUTTON", 0) == 111) {
                    isPaused = !isPaused
                    setPaused(isPaused)
                    updateNotification(currentBook)
                }
            }
        }
    }

    /**
     * These properties are set when the service object is constructed, so handler and
     * preTimeRunnable already exist when the system calls onCreate, even though they are declared
     * below it.
     */
    @JvmField
    var handler: Handler? = Handler(Looper.getMainLooper())
    @JvmField
    val preTimeLimit = 30000L //计时达到后开始预加载数据
    @JvmField
    val preTimeRunnable = object : Runnable {
        override fun run() {
            handler?.postDelayed(this, 1000)
            val isPause = isPaused
            LogUtils.log("preTimeRunnable", "计时器 isPause $isPause" + "preRunTime $preTimeLimit preLastTIme $preTimes")
            if (isPaused) {
            } else {
                preTimes += 1000
                if (preTimes >= preTimeLimit) {
                    handler?.removeCallbacks(this)
                    sendBroadcast(Intent("KEY_PRELOAD_DATA"))
                }
            }
        }
    }

    /**
     * A null intent skips every branch, and an intent without an action stops the service. Both
     * paths return the superclass result.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int, ): Int {
        intent?.apply {
            val action = intent.action?:let {
                stopSelf()
                return super.onStartCommand(intent, flags, startId)
            }
            when(action){
                "action.UPDATE_LISTEN_TIME" ->{
                    val chooseTime = intent.getLongExtra("KEY_CHOOSE_TIME",-1)
                    startTimer(chooseTime)
                }
                "action.PAUSE_LISTEN"->{
                    val p = intent.getBooleanExtra("KEY_PAUSE",false)
                    setPaused(p)
                }
                "ACTION_TOGGLE" ->{
                    isPaused = !isPaused
                    setPaused(isPaused)
                }
                "action.BEGIN_LISTEN_ONCE"->{//继续朗读一次
                    tts?.playOnce()
                }
                "action.UPDATE_LISTEN_SPEED" ->{
                    TtsController.speedChoice = intent.getIntExtra("KEY_SPEED_CHOOSE",TtsController.speedChoice)
                    val choose = TtsController.speedChoice
                    SettingsStore.getInstance().putInt(choose,"speakSpeed",)
                    tts?.apply {
                        mTts.stop()
                        TtsController.isSpeaking = false
                        play()
                    }
                    sendPauseStatRefresh()
                    updateNotification(currentBook)
                }
                //更新播音
                "action.UPDATE_LISTEN"->{
                    // The voice index defaults to 2 when the extra is missing. The engine is only
                    // reset and restarted when the index actually changes, but the pause-state
                    // broadcast and the notification redraw always run.
                    val name = intent.getIntExtra("KEY_NAME_LISTEN",2)
                    val typeName = intent.getStringExtra("KEY_TYPE_LISTEN")
                    tts?.apply {
                        if(voiceIndex!=name){
                            mTts.stop()
                            TtsController.isSpeaking = false
                            voiceIndex = name
                            listener?.onTypeChanged(typeName)
                            reset()
                            play()
                        }
                    }
                    sendPauseStatRefresh()
                    updateNotification(currentBook)
                }
                "action.BEGIN_LISTEN" ->{
                    val book = intent.getParcelableExtra<SelfBook>("KEY_SELF_BOOK")
                    // Inside book?.apply, this is the book, so the service has to be named as
                    // this@ListenService. The local intent shadows the incoming one.
                    book?.apply {
                        LogUtils.log("ListenService","startReadBook")
                        currentBook = book
                        updateNotification(book)
                        val intent = Intent("action.REFRESH_NOTIFI")
                        intent.putExtra("KEY_PAUSE", false)
                        sendBroadcast(intent)

                        // Preloading is switched off while a speaker exists; releaseTts switches
                        // it back on.
                        manager.isEnabled = false
                        val mTts = TtsController(this@ListenService)
                        tts = mTts
                        mTts.ttsCallback = ListenCallback(this@ListenService)

                        // When the engine is not ready and no headset is connected, reading does
                        // not start and voice-key turning is enabled instead. Otherwise, a music
                        // volume below 20% shows a warning (for example, 2 of 15 is 0.13), and
                        // play starts after a one-second delay through whichever speaker is in tts
                        // at that moment.
                        if (!(mTts.isReady() || ServiceUtils.isHeadsetConnected())) {
                            manager.canVoiceKeyTurn = true
                            SettingsStore.getInstance().putBoolean("CAN_VOICE_KEY_TURN",true)
                        } else {
                            //音量过低时提示
                            mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager?
                            mAudioManager?.apply {
                                val streamMaxVolume = getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                                val streamVolume = getStreamVolume(AudioManager.STREAM_MUSIC)
                                val percent = streamVolume / streamMaxVolume.toFloat()
                                LogUtils.log("ListenService", "max $streamMaxVolume current $streamVolume percent $percent")
                                if (percent < 0.2f) {
                                    ServiceUtils.showToast(getString(R.string.voice_low))
                                }
                            }
                            //延迟1秒后开始朗读
                            DelayUtils.delay({
                                tts?.play()
                            }, 1000)
                        }
                    }
                }
                "action.EXIT_LISTEN" -> {
                    releaseTts()
                    stopSelf()
                }
                "action.EXIT_TIME_RESET" -> {
                    startTimer(-1)
                    releaseTts()
                    stopSelf()
                }
                "action.RESIZE" -> {
                    tts?.apply{
                        progress = 0
                    }?:stopSelf()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    fun sendPauseStatRefresh(){
        sendBroadcast(Intent("action.PAUSE_STAT_REFRESH"))
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * stopForeground(true) also removes the notification. The handler is set to null after its
     * callbacks are removed, so any later use of handler?. does nothing.
     */
    override fun onDestroy() {
        stopForeground(true)
        timer?.cancel()
        timer?.purge()
        timer = null
        if (notificationBtnReceiver != null) {
            unregisterReceiver(notificationBtnReceiver)
            notificationBtnReceiver = null
        }
        handler?.removeCallbacks(preTimeRunnable)
        handler?.removeCallbacksAndMessages(null)
        handler = null
        EventBusHolder.getInstance().unregister(this)

        MediaSessionHolder.setup(this)
        super.onDestroy()
    }

}
