/*
 * Plays book-chapter audio in a foreground service. An ACTION_START intent supplies a
 * BookInfoBean, a chapter index and a start offset, and the service prepares that chapter with an
 * AliPlayer fed from the book's STS credentials. A custom notification built from the current
 * chapter, cover and play state sends prev, toggle, next and stop intents back to onStartCommand,
 * which dispatches on the action string. Every chapter switch saves the old chapter's progress to
 * ProgressCache, moves position, loads the new chapter's stored offset into positionMs and then
 * calls prepareCurrent. State shared with the app lives in CommonUtils fields, which are set on
 * start and cleared on stop or destroy.
 */
package com.cylatia.gongduhaoshu.activity.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import cc.youshu.gongdu.R

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.VidSts
import com.cylatia.gongduhaoshu.bean.BookInfoBean

import app.analytics.MediaActionTracker
import app.core.AppLog
import app.core.AudioFocusListener
import app.core.CommonUtils
import app.core.FloatingCoinTimer
import app.core.PlayerConfig2
import app.core.PreferenceStore
import app.core.ProgressCache
import app.core.YuanPriceUtils
import app.player2.AudioPlayerEventListener
import app.player2.AudioServicePlayerListener
import app.ui2.UiTaskRunnable
import app.ui.AppUtils
import app.ui.MathUtils

class BookAudioPlayerService : Service() {
    companion object {
        const val defaultFlags = 0
    }

    /**
     * Created in onCreate through initPlayer and nulled in onDestroy. Every call uses ?., so
     * player calls are skipped while it is null.
     */
    @JvmField
    var player: AliPlayer? = null
    var mediaSession: MediaSession? = null
    @Volatile
    @JvmField
    var playing: Boolean = false
    /**
     * Cleared by each prepareCurrent and refilled by the background cover load.
     */
    var cover: Bitmap? = null
    /**
     * Generation counter for cover loads. Each prepareCurrent increments it and captures the new
     * value, and a finished load applies its bitmap only if the counter is unchanged. For example,
     * two quick chapter switches make requests 1 and 2; if load 1 finishes last, 1 != 2 and its
     * bitmap is dropped. ACTION_STOP and onDestroy also increment it, so a late load cannot redraw
     * the notification.
     */
    private var coverRequest: Int = 0
    @JvmField
    var bookInfo: BookInfoBean? = null
    /**
     * Index into bookInfo.video_list, clamped to at least 0 on start and mirrored into
     * CommonUtils.currentIndex on every change.
     */
    @JvmField
    var position: Int = 0

    // 下次准备播放时上报的动作类型（用于打点）
    var pendingAction: String? = null

    /**
     * Offset in ms at which the next prepare should begin; prepareCurrent copies it into
     * seekPositionMs.
     */
    var positionMs: Long = 0L
    var seekPositionMs: Long = 0L
    var mediaReady: Boolean = false
    /**
     * Comes from the start intent (default true) and is also copied into CommonUtils.shareEnabled.
     */
    var autoPlay: Boolean = true
    /**
     * Holds the autoStart argument of the most recent prepareCurrent call.
     */
    var prepareAutoPlay: Boolean = true

    val playbackTracker = FloatingCoinTimer()

    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Its callbacks on handler are removed by ACTION_STOP and by onDestroy.
     */
    val progressRunnable = UiTaskRunnable(this, 11)

    /**
     * Looks up the chapter with getOrNull, so a bad index gives an empty title instead of
     * throwing. The open intent carries the book, index, live player offset and play flag only
     * when a book is loaded.
     */
    fun buildNotification(): android.app.Notification {
        val info = bookInfo
        val activities = info?.video_list
        val item = if (info != null && activities != null) activities.getOrNull(position) else null

        val openIntent = Intent(this, VideoPlayerActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (info != null) {
                putExtra("bookInfo", info)
                putExtra("position", position)
                putExtra(
                    "BookAudioPlayerService.EXTRA_POSITION_MS",
                    player?.currentPosition ?: 0L
                )
                putExtra("notifyIsPlaying", playing)
                putExtra("fromAudioNotification", true)
            }
        }
        // If creating a PendingIntent fails, it becomes null and the matching click binding below
        // is skipped. Each PendingIntent also sets FLAG_IMMUTABLE, which newer Android versions
        // require.
        val pendingOpen = runCatching {
            PendingIntent.getActivity(
                this,
                0,
                openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }.getOrNull()

        // Each button targets this service with its own action string and request code (1 to 4),
        // so the four PendingIntents never replace one another. onStartCommand handles each
        // action.
        val prevIntent = Intent(this, BookAudioPlayerService::class.java).apply { action = "BookAudioPlayerService.ACTION_PREV" }
        val pendingPrev = runCatching { PendingIntent.getService(this, 1, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }.getOrNull()

        val playIntent = Intent(this, BookAudioPlayerService::class.java).apply { action = "BookAudioPlayerService.ACTION_TOGGLE" }
        val pendingPlay = runCatching { PendingIntent.getService(this, 2, playIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }.getOrNull()

        val nextIntent = Intent(this, BookAudioPlayerService::class.java).apply { action = "BookAudioPlayerService.ACTION_NEXT" }
        val pendingNext = runCatching { PendingIntent.getService(this, 3, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }.getOrNull()

        val closeIntent = Intent(this, BookAudioPlayerService::class.java).apply { action = "BookAudioPlayerService.ACTION_STOP" }
        val pendingClose = runCatching { PendingIntent.getService(this, 4, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }.getOrNull()

        val title = item?.chapter_title.orEmpty()
        // Shows the current playback offset; an empty string is used if the formatter returns
        // null.
        val time = AppUtils.formatDuration(player?.currentPosition ?: 0L) ?: ""

        val rv = RemoteViews(packageName, R.layout.mr)
        rv.setTextViewText(R.id.notify_title_tv, title)
        rv.setTextViewText(R.id.notify_time_tv, time)
        rv.setImageViewResource(R.id.notify_play_pause_iv, if (playing) R.mipmap.fl else R.mipmap.fm)
        cover?.let { rv.setImageViewBitmap(R.id.notify_cover_iv, it) }
        if (pendingOpen != null) {
            rv.setOnClickPendingIntent(R.id.notify_cover_iv, pendingOpen)
            rv.setOnClickPendingIntent(R.id.notify_title_tv, pendingOpen)
            rv.setOnClickPendingIntent(R.id.notify_time_tv, pendingOpen)
        }
        if (pendingClose != null) rv.setOnClickPendingIntent(R.id.notify_close_iv, pendingClose)

        // Button bindings
        if (pendingPrev != null) rv.setOnClickPendingIntent(R.id.notify_prev_iv, pendingPrev)
        if (pendingNext != null) rv.setOnClickPendingIntent(R.id.notify_next_iv, pendingNext)
        if (pendingPlay != null) rv.setOnClickPendingIntent(R.id.notify_play_pause_iv, pendingPlay)

        // The channel id must match the channel created in ACTION_START. Because the delete intent
        // is the close intent, swiping the notification away sends ACTION_STOP. The same
        // RemoteViews serves both the collapsed and the expanded layouts.
        val n = NotificationCompat.Builder(this, "book_audio_player")
            .setSmallIcon(R.mipmap.a)
            .setOngoing(false)
            .setOnlyAlertOnce(true)
            .setShowWhen(false)
            .setContentIntent(pendingOpen)
            .setDeleteIntent(pendingClose)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCustomContentView(rv)
            .setCustomBigContentView(rv)
            .build()
        return n
    }

    /**
     * Reads the saved speed index (default 1) and looks it up in PlayerConfig2.speeds. Prepared
     * and seek-complete events go to AudioServicePlayerListener; error, state, info and completion
     * events go to AudioPlayerEventListener. Each registration gets its own listener instance.
     * Runs from onCreate, and from ACTION_TOGGLE when player is null.
     */
    fun initPlayer() {
        val p = AliPlayerFactory.createAliPlayer(applicationContext)
        p.setLoop(false)
        val savedSpeedIndex = PreferenceStore.getIntOr("SPEED", 1)
        p.setSpeed(PlayerConfig2.speeds[savedSpeedIndex] as Float)
        p.setOnPreparedListener(AudioServicePlayerListener(this, p))
        p.setOnSeekCompleteListener(AudioServicePlayerListener(this, p))
        p.setOnErrorListener(AudioPlayerEventListener(this))
        p.setOnStateChangedListener(AudioPlayerEventListener(this))
        p.setOnInfoListener(AudioPlayerEventListener(this))
        p.setOnCompletionListener(AudioPlayerEventListener(this))
        player = p
    }

    /**
     * Returns without any change if no book is loaded or the current chapter is the last one. For
     * example, with 5 chapters and position 4, lastIndex is 4, so the method stops. The action is
     * recorded against the current chapter before moving. pendingAction then lets prepareCurrent
     * record a play on the new chapter.
     */
    fun playNext(auto: Boolean) {
        val info = bookInfo ?: return
        if (position >= info.video_list.lastIndex) return
        val nowMs = System.currentTimeMillis()
        val durationSec = ((player?.duration ?: 0L) / 1000L)
        val chapter = info.video_list.getOrNull(position)
        MediaActionTracker.recordPlayAction(
            chapter,
            1,
            "notification_bar",
            if (auto) "auto_play_next" else "play_next",
            nowMs,
            durationSec,
            null,
            null
        )
        pendingAction = if (auto) "auto_play" else "play"
        AppLog.logError("AudioDbgNotifySync playNext before index=" + position + " chapterId=" + info.video_list.getOrNull(position)?.chapter_id + " posMs=" + (player?.currentPosition ?: -1L))
        // 切集前先保存当前进度
        saveProgress(true)
        position += 1
        CommonUtils.currentIndex = position
        // Resumes the new chapter from its stored offset, or from 0 when it has no audio id or the
        // id is blank.
        positionMs = info.video_list.getOrNull(position)?.oss_audio_id?.let { ossAudioId ->
            if (ossAudioId.isBlank()) {
                0L
            } else {
                ProgressCache.getPosition(ossAudioId)
            }
        } ?: 0L
        prepareCurrent(true)
        AppLog.logError("AudioDbgNotifySync playNext after index=" + position + " chapterId=" + info.video_list.getOrNull(position)?.chapter_id + " storeSec=" + (positionMs / 1000L))
    }

    /**
     * Does nothing without a book, a chapter at position or an audio id. If player is null, both
     * the offset and the duration are saved as 0.
     */
    fun saveProgress(completed: Boolean) {
        val info = bookInfo ?: return
        val item = info.video_list.getOrNull(position) ?: return
        val vid = item.oss_audio_id
        if (vid.isNullOrBlank()) return
        val duration = player?.duration ?: 0L
        val pos = player?.currentPosition ?: 0L
        ProgressCache.savePosition(pos, duration, vid, completed)
    }

    /**
     * Returns before any side effect when the chapter or its audio id is missing, so focus, cover
     * and player source all stay unchanged.
     */
    fun prepareCurrent(autoStart: Boolean) {
        val info = bookInfo ?: return
        val item = info.video_list.getOrNull(position) ?: return
        val vid = item.oss_audio_id
        if (vid.isNullOrBlank()) return
        // Clears pendingAction before recording it, so the action is reported only once and a
        // later prepare does not repeat it.
        pendingAction?.let {
            pendingAction = null
            MediaActionTracker.recordPlayAction(
                item,
                1,
                "notification_bar",
                it,
                System.currentTimeMillis(),
                0L,
                null,
                null
            )
        }
        // Audio focus is requested on every prepare, even when autoStart is false.
        CommonUtils.audioManager?.requestAudioFocus(
            CommonUtils.audioFocusHelper,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )

        // 切换章节时清空封面
        cover = null
        val request = ++coverRequest

        // 加载封面（后台线程）
        info.book_info.cover?.let { rawCover ->
            val cv = rawCover.trim().toString()
            val url = cv.trim('`', ' ')
            if (!url.isBlank()) {
                // The cover loads synchronously, so it runs off the calling thread. The
                // notification is redrawn on the main thread once the cover is set, or set to
                // null on failure.
                Thread {
                    val bmp = runCatching {
                        YuanPriceUtils.getBookCoverSync(this@BookAudioPlayerService, url)
                    }.getOrNull()
                    handler.post {
                        if (request == coverRequest) {
                            cover = bmp
                            showNotification()
                        }
                    }
                }.start()
            } else {
                // A blank URL leaves no cover, so the notification is redrawn right away.
                cover = null
                showNotification()
            }
        }

        seekPositionMs = positionMs
        prepareAutoPlay = autoStart

        AppLog.logError("AudioBgSwitch service-prepare index=" + position + " chapterId=" + item.chapter_id + " seekSec=" + (seekPositionMs / 1000L) + " autoPlay=" + autoStart)

        // Builds the STS data source from the book-wide token and this chapter's audio id.
        val sts = VidSts()
        val stsToken = info.sts_token
        sts.accessKeyId = stsToken.access_key_id
        sts.accessKeySecret = stsToken.access_key_secret
        sts.securityToken = stsToken.security_token
        sts.region = stsToken.region
        sts.vid = vid

        // The reset drops the previous chapter's source before the new source is set. The prepared
        // result arrives through the OnPreparedListener registered in initPlayer.
        player?.reset()
        player?.setDataSource(sts)
        player?.prepare()

        // Without autostart, the service is marked paused at once and both the session and the
        // notification are refreshed. With autostart, playing is left unchanged here.
        if (!autoStart) {
            playing = false
            updatePlaybackState()
            showNotification()
        }
    }

    /**
     * Uses the same notification id as startForeground and cancel, so it replaces the foreground
     * notification in place. A failure is logged by exception class only.
     */
    fun showNotification() {
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        runCatching { nm.notify(90721, buildNotification()) }
            .onFailure { e -> AppLog.logError("BookAudioService notify error=" + e.javaClass.simpleName) }
    }

    /**
     * Reports the position as -1 and the speed as 1.0, and reactivates the session on every call.
     */
    fun updatePlaybackState() {
        val actions = PlaybackState.ACTION_PLAY or PlaybackState.ACTION_PAUSE or PlaybackState.ACTION_SKIP_TO_NEXT or PlaybackState.ACTION_SKIP_TO_PREVIOUS or PlaybackState.ACTION_PLAY_PAUSE
        val state = PlaybackState.Builder()
            .setActions(actions)
            .setState(if (playing) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED, -1L, 1.0f)
            .build()
        mediaSession?.setPlaybackState(state)
        mediaSession?.setActive(true)
    }

    /**
     * Sets up CommonUtils.audioManager and the focus listener before any path can request focus;
     * the session state is published before the player is created.
     */
    override fun onCreate() {
        super.onCreate()

        CommonUtils.audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        CommonUtils.audioFocusHelper = AudioFocusListener()
        mediaSession = MediaSession(this, "BookAudioPlayerService")
        updatePlaybackState()
        initPlayer()
    }

    /**
     * Progress is saved before player.release, since saveProgress reads the live player offset.
     * Incrementing coverRequest drops any cover load still in flight. The CommonUtils flags are
     * reset so the app sees no active audio.
     */
    override fun onDestroy() {
        try {
            // stopForeground may throw here; the exception is ignored so cleanup continues.
            stopForeground(true)
        } catch (e: Exception) {
            // 忽略异常
        }

        // 退出前保存进度
        saveProgress(true)

        playbackTracker.destroy()  // 销毁计时器

        handler.removeCallbacks(progressRunnable)
        coverRequest++
        playing = false
        CommonUtils.animating = false
        CommonUtils.shareEnabled = false
        CommonUtils.currentIndex = -1
        player?.release()
        player = null
        mediaSession?.release()
        mediaSession = null
        CommonUtils.audioManager?.abandonAudioFocus(CommonUtils.audioFocusHelper)
        super.onDestroy()
    }

    /**
     * Binding is not supported; the service is driven only by start intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * A null or unknown action falls through to START_NOT_STICKY, so the system does not recreate
     * the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "BookAudioPlayerService.ACTION_START" -> {
                // If the book extra is missing or of the wrong type, the method returns before any
                // state is touched.
                val info = intent!!.getSerializableExtra("BookAudioPlayerService.EXTRA_BOOK_INFO") as? BookInfoBean ?: return START_NOT_STICKY
                bookInfo = info
                // A negative index becomes 0, and the intent offset is clamped to at least 0.
                position = intent.getIntExtra("BookAudioPlayerService.EXTRA_POSITION", 0).let { if (it < 0) 0 else it }
                positionMs = MathUtils.coerceAtLeast(intent.getLongExtra("BookAudioPlayerService.EXTRA_POSITION_MS", 0L), 0L)
                autoPlay = intent.getBooleanExtra("BookAudioPlayerService.EXTRA_AUTO_PLAY", true)

                val chapter = info.video_list.getOrNull(position)
                val storePositionMs = chapter?.oss_audio_id?.let { ossAudioId ->
                    if (ossAudioId.isBlank()) {
                        0L
                    } else {
                        ProgressCache.getPosition(ossAudioId)
                    }
                } ?: 0L

                // The later of the intent offset and the stored offset wins. For example, intent
                // 30000 and store 45000 give 45000, while intent 60000 and store 45000 give 60000.
                if (storePositionMs > positionMs) {
                    positionMs = storePositionMs
                }

                AppLog.logError("AudioBgSwitch service-start index=" + position + " chapterId=" + (chapter?.chapter_id) + " intentSec=" + (intent.getLongExtra("BookAudioPlayerService.EXTRA_POSITION_MS", 0L) / 1000L) + " storeSec=" + (storePositionMs / 1000L) + " finalSec=" + (positionMs / 1000L) + " autoPlay=" + autoPlay)

                CommonUtils.animating = true
                CommonUtils.shareEnabled = autoPlay
                CommonUtils.currentIndex = position
                val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Notification channels exist only on Android O and later. The channel is created
                // before startForeground so the notification has a channel to post to.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel("book_audio_player", "BookAudio", NotificationManager.IMPORTANCE_LOW)
                    runCatching { nm.createNotificationChannel(channel) }
                }
                // A failed startForeground is only logged; prepareCurrent still runs afterward.
                runCatching { startForeground(90721, buildNotification()) }
                    .onFailure { e ->
                        AppLog.logError("BookAudioService startForeground error=" + e.javaClass.simpleName)
                    }
                prepareCurrent(autoPlay)
            }
            "BookAudioPlayerService.ACTION_TOGGLE" -> {
                // Ignored unless the current chapter has an audio id. The action label comes from
                // playing before the call. playing itself is not changed here; only the player is
                // paused or started.
                val info = bookInfo ?: return START_NOT_STICKY
                val ci = info.video_list.getOrNull(position)
                val cvid = ci?.oss_audio_id
                if (!cvid.isNullOrBlank()) {
                    val nowMs = System.currentTimeMillis()
                    val durationSec = (player?.duration ?: 0L) / 1000L
                    val chapter = info.video_list.getOrNull(position)
                    MediaActionTracker.recordPlayAction(
                        chapter,
                        1,
                        "notification_bar",
                        if (playing) "pause" else "play",
                        nowMs,
                        durationSec,
                        null,
                        null
                    )
                    if (playing) {
                        player?.pause()
                    } else {
                        CommonUtils.audioManager?.requestAudioFocus(
                            CommonUtils.audioFocusHelper,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN
                        )
                        if (player == null) initPlayer()
                        player?.start()
                    }
                }
            }
            "BookAudioPlayerService.ACTION_NEXT" -> {
                playNext(false)
            }
            "BookAudioPlayerService.ACTION_PREV" -> {
                // At index 0 this does nothing. Otherwise it follows the same save, move,
                // load-offset and prepare order as playNext, with "play" as the pending action.
                val info = bookInfo ?: return START_NOT_STICKY
                if (position <= 0) return START_NOT_STICKY
                val nowMs = System.currentTimeMillis()
                val durationSec = (player?.duration ?: 0L) / 1000L
                val chapter = info.video_list.getOrNull(position)
                MediaActionTracker.recordPlayAction(
                    chapter,
                    1,
                    "notification_bar",
                    "play_last",
                    nowMs,
                    durationSec,
                    null,
                    null
                )
                pendingAction = "play"
                AppLog.logError("AudioDbgNotifySync playPrev before index=" + position + " chapterId=" + info.video_list.getOrNull(position)?.chapter_id + " posMs=" + (player?.currentPosition ?: -1L))
                // 切集前先保存当前进度
                saveProgress(true)
                position -= 1
                CommonUtils.currentIndex = position
                positionMs = info.video_list.getOrNull(position)?.oss_audio_id?.let { ossAudioId ->
                    if (ossAudioId.isBlank()) {
                        0L
                    } else {
                        ProgressCache.getPosition(ossAudioId)
                    }
                } ?: 0L
                prepareCurrent(true)
                AppLog.logError("AudioDbgNotifySync playPrev after index=" + position + " chapterId=" + info.video_list.getOrNull(position)?.chapter_id + " storeSec=" + (positionMs / 1000L))
            }
            "BookAudioPlayerService.ACTION_STOP" -> {
                // Saves progress while the player is still alive, then marks the service paused,
                // publishes that state and removes the notification. The shared CommonUtils flags
                // are reset before stopSelf. stopSelf leads to onDestroy, which saves again and
                // releases the player.
                saveProgress(true)
                playbackTracker.destroy()  // 销毁计时器
                playing = false
                handler.removeCallbacks(progressRunnable)
                coverRequest++
                updatePlaybackState()
                stopForeground(true)
                runCatching { val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager; nm.cancel(90721) }
                CommonUtils.animating = false
                CommonUtils.shareEnabled = false
                CommonUtils.currentIndex = -1
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }
}
