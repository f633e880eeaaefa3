/*
 * Runs a foreground service that plays the current book's chapter videos in a floating overlay
 * window through an AliPlayer. onStartCommand handles three intent actions first: stop, expand to
 * the full player page, and capture a frame before fullscreen. Otherwise it posts the ongoing
 * notification, checks overlay permission, inflates and adds the window once, creates the player
 * once, then calls startPlayCurrent. A snapshot left within five seconds becomes a cover that
 * fades in, and tryRevealCover with the frame flags decides when live video replaces it.
 * CommonUtils fields and the static VideoPlayerActivity caches carry the book and chapter index
 * between this service and the full player, and onDestroy clears them after saving progress.
 */
package com.cylatia.gongduhaoshu.activity.player

import android.animation.ValueAnimator
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import access.AccessChecks
import app.analytics.MediaActionTracker
import app.core.AppLog
import app.core.CommonUtils
import core.EventDispatcher
import app.core.FloatingCoinTimer
import app.core.PreferenceStore
import app.core.PlayerConfig2
import app.core.ProgressCache
import app.core.SnapshotManager
import rx.RxSubscription
import app.player2.RenderEffectUtils
import app.player2.DpValueProvider
import app.player2.FloatingTranslationListener
import app.player2.FloatingAnimatorListener
import app.player2.FloatingPlayerCallbacks
import app.player2.FloatingPlayerClickListener
import app.player2.FloatingPlayerListener
import app.player2.FloatingPlayerRunnable
import app.player2.FloatingTouchListener
import app.player2.HandleFadeListener
import app.player2.InterpolatorProvider
import app.player2.RoundOutlineProvider
import app.ui.AudioFocusEvent
import app.ui.MathUtils
import app.ui.PlayProgressEvent
import cc.youshu.gongdu.R
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.VidSts
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.bean.StsBean
import com.cylatia.gongduhaoshu.bean.VideoBean
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.FloatRef
import player.display.TextureListener

/**
 * Helper objects such as the runnables, click, touch and animator listeners are handed this
 * instance, so the fields below are the state they share; most view fields stay null until the
 * first non-action start command builds the window.
 */
class BookFloatingPlayerService : Service() {

    /**
     * Tracking is switched off when a locked chapter is reached, and the object is destroyed in
     * onDestroy.
     */
    val playbackController = FloatingCoinTimer()

    /**
     * Holds the 260 ms fade-in that runs when a transition snapshot exists; it is cancelled before
     * a replacement starts, in onDestroy and in resetFloatingState.
     */
    var fadeAnimator: ValueAnimator? = null

    /**
     * resetFloatingState cancels and clears it together with fadeAnimator.
     */
    var pendingAnimator: ValueAnimator? = null

    /**
     * Set to 0 when the window opens with a transition snapshot and to getMaxAlpha() otherwise.
     */
    var initialOffset = 0f

    /**
     * Saved position of the chapter being started, read from ProgressCache in startPlayCurrent
     * before the player is reset.
     */
    var resumePosition = 0L

    /**
     * Cleared in startPlayCurrent before every new data source.
     */
    var firstFrameRendered = false

    /**
     * True from startPlayCurrent until tryRevealCover schedules the cover removal;
     * resetFloatingState also clears it.
     */
    @JvmField var waitingForFrame = false

    /**
     * One of the three conditions tryRevealCover checks, reset to false for each new chapter.
     */
    var frameReady = false

    /**
     * tryRevealCover does nothing further until this reaches 2; it is reset to 0 per chapter and
     * by resetFloatingState.
     */
    @JvmField var readyCount = 0

    /**
     * Audio focus event subscription made in onCreate and unsubscribed in onDestroy only if it is
     * still active.
     */
    var eventSubscription: RxSubscription? = null

    /**
     * Main-looper handler for the delayed tasks; each task's callbacks are removed individually,
     * so removing one never cancels the other.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posted 2800 ms after showControls and removed when controls are hidden by toggleControls,
     * shown again, stopped on a locked chapter or on destroy.
     */
    val hideControlsTask = FloatingPlayerRunnable(this, 0)

    /**
     * Set when the window is first built; getRealDisplayMetrics asks the system for a manager
     * while it is still null.
     */
    var windowManager: WindowManager? = null

    /**
     * Non-null means the overlay is already attached, which makes a later start command only
     * re-show it and restart playback.
     */
    var rootView: View? = null

    /**
     * Looked up by the floating_root id; it takes the collapse click, drags and the slide-in
     * translation.
     */
    var collapsedHandle: View? = null

    /**
     * Outline-clipped panel that captureFrameAndPause draws into the transition snapshot.
     */
    var contentView: View? = null

    /**
     * Edge handle made visible by updateHandleAlpha when the window's x goes below 0.
     */
    var leftHandle: TextView? = null

    /**
     * Edge handle made visible by updateHandleAlpha when the window extends past the right screen
     * edge.
     */
    var rightHandle: TextView? = null

    /**
     * Video surface; its alpha is 0 while a cover hides it, and its current bitmap seeds the cover
     * when a chapter starts.
     */
    var textureView: TextureView? = null

    /**
     * Still image over the video during transitions; hasCoverImage counts it only when visible and
     * holding a drawable.
     */
    var coverView: ImageView? = null

    var controlsView: View? = null

    var playPauseIcon: ImageView? = null

    /**
     * Both this and playPauseIcon refer to the same view found by the floating_play_pause_icon id.
     */
    var playPauseIconCopy: ImageView? = null

    /**
     * Its max is set to 1000 when the window is built, so progress values range from 0 to 1000.
     */
    var progressBar: ProgressBar? = null

    /**
     * Overlay parameters shared by addView, expandFromCollapsedHandle and trace; edits take effect
     * only through updateViewLayout.
     */
    var layoutParams: WindowManager.LayoutParams? = null

    /**
     * Created once per service instance and reused across start commands; released and nulled in
     * onDestroy.
     */
    @JvmField var player: AliPlayer? = null

    /**
     * Copied from the book on each start; buildSts falls back to the book's own token when this is
     * null.
     */
    var stsToken: StsBean? = null

    /**
     * Taken from the start intent extra, else CommonUtils.currentBook; when null, startPlayCurrent
     * and saveProgress return at once.
     */
    var bookInfo: BookInfoBean? = null

    /**
     * Index into video_list, clamped before use and mirrored into CommonUtils.readingMode.
     */
    var playlistIndex = 0

    /**
     * When set, the next startPlayCurrent records one play action with this source and clears it,
     * so each value is recorded once.
     */
    var pendingSource: String? = null

    var collapsed = false

    /**
     * Chooses both the target x and the slide direction in expandFromCollapsedHandle.
     */
    var handleOnRight = false

    /**
     * Sequence number prefixed to each trace line so log entries can be ordered.
     */
    var traceCount = 0

    /**
     * Current slide animation; cancelPositionAnimator strips and cancels it before a new one may
     * start.
     */
    var positionAnimator: ValueAnimator? = null

    var positionAnimating = false

    /**
     * Dimensions are computed on first use by DpValueProvider and read through the getters below,
     * which cast the result to Number.
     */
    val windowWidthLazy = lazy(DpValueProvider(this, 3))

    val windowHeightLazy = lazy(DpValueProvider(this, 2))

    val handleWidthLazy = lazy(DpValueProvider(this, 1))

    val handleMarginLazy = lazy(DpValueProvider(this, 0))

    /**
     * Read through getMaxAlpha; it becomes initialOffset when the window opens without a snapshot.
     */
    val maxAlphaLazy = lazy(DpValueProvider(this, 5))

    /**
     * Cast to PathInterpolator when the fade animator is built, so the provider must yield that
     * type.
     */
    val fadeInterpolatorLazy = lazy(InterpolatorProvider.STANDARD)

    /**
     * Posted 24 ms after tryRevealCover sees enough ready frames; removed before each new chapter
     * and by resetFloatingState.
     */
    val coverRevealTask = FloatingPlayerRunnable(this, 1)

    /**
     * Returning null means clients cannot bind; the service is driven only through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Subscribes once per service instance, while onStartCommand may run many times after this.
     */
    override fun onCreate() {
        super.onCreate()
        eventSubscription = EventDispatcher.getInstance()
            .createObservable(AudioFocusEvent::class.java)
            .subscribe(FloatingPlayerCallbacks(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.logError("FloatPlayService: onDestroy")
        // A failure here is swallowed so that the rest of the teardown still runs.
        try {
            stopForeground(true)
        } catch (_: Exception) {
        }
        eventSubscription?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
        CommonUtils.audioManager?.abandonAudioFocus(CommonUtils.audioFocusHelper)
        // Runs before player.release so currentPosition and duration can still be read from the
        // live player.
        saveProgress(true)
        playbackController.destroy()
        CommonUtils.pageLoaded = false
        CommonUtils.cacheReady = false
        CommonUtils.currentBook = null
        CommonUtils.readingMode = -1
        mainHandler.removeCallbacks(hideControlsTask)
        player?.release()
        player = null
        // removeView runs only if the window was ever added; rootView is nulled so no later code
        // treats the window as attached.
        rootView?.let { windowManager?.removeView(it) }
        rootView = null
        coverView = null
        fadeAnimator?.cancel()
        fadeAnimator = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLog.logError("FloatPlayService: onStartCommand action=${intent?.action}")
        // Action intents return before any notification, permission or window work, so these three
        // never create the overlay.
        when (intent?.action) {
            "cc.youshu.gongdu.floating.stop" -> {
                AppLog.logError("FloatPlayService: receive stop action")
                // stopSelf leads to onDestroy, which saves progress and removes the window.
                stopSelf()
                return START_NOT_STICKY
            }

            "cc.youshu.gongdu.floating.expand" -> {
                AppLog.logError("FloatPlayService: receive expand action")
                expandToPlayerPage()
                return START_NOT_STICKY
            }

            "cc.youshu.gongdu.floating.prepare.fullscreen" -> {
                AppLog.logError("FloatPlayService: receive prepare fullscreen action")
                captureFrameAndPause()
                // Unlike stop and expand, this keeps START_STICKY, because the service stays alive
                // with its window hidden and player paused.
                return START_STICKY
            }
        }
        // Channel creation repeats on every start; recreating an existing channel id does not
        // create a duplicate.
        val notificationManager =
            getSystemService("notification") as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = android.app.NotificationChannel("book_floating_player", "BookFloating", NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }
        val openIntent = Intent(this, VideoPlayerActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK,
            )
            putExtra("fromFloatWindow", true)
        }
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with request code 8001;
        // FLAG_IMMUTABLE is required for PendingIntents on API 31 and above.
        val pendingIntent = PendingIntent.getActivity(
            this,
            8001,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = if (Build.VERSION.SDK_INT >= 26) {
            android.app.Notification.Builder(this, "book_floating_player")
                .setSmallIcon(R.mipmap.j)
                .setContentTitle("晨光阅听")
                .setContentText("小窗播放中")
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build()
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
                .setSmallIcon(R.mipmap.j)
                .setContentTitle("晨光阅听")
                .setContentText("小窗播放中")
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build()
        }
        // Runs before the overlay permission check, so the notification appears even when the
        // service then stops; onDestroy removes it with stopForeground(true).
        startForeground(20011, notification)

        bookInfo = (intent?.getSerializableExtra("extra_book_info") as? BookInfoBean)
            ?: CommonUtils.currentBook
        // The readingMode default covers a missing extra; the trailing elvis applies only when
        // intent itself is null.
        playlistIndex = intent?.getIntExtra("extra_position", CommonUtils.readingMode)
            ?: CommonUtils.readingMode
        AppLog.logError("FloatPlayService: start with index=$playlistIndex, hasBook=${bookInfo != null}")

        // With no book, the previous stsToken and CommonUtils.currentBook are left as they were.
        bookInfo?.let {
            stsToken = it.sts_token
            CommonUtils.currentBook = it
        }

        AppLog.logError(
            "FloatPlayService: canDrawOverlays=${
                Settings.canDrawOverlays(this)
            }"
        )
        // Without overlay permission, addView below would fail, so the service shows a toast and
        // stops instead.
        if (!Settings.canDrawOverlays(this)) {
            Toast.makeText(this, "请先开启悬浮窗权限", Toast.LENGTH_SHORT).show()
            stopSelf()
            return START_NOT_STICKY
        }

        // 悬浮窗已存在时直接显示并继续播放
        rootView?.let {
            it.visibility = View.VISIBLE
            startPlayCurrent()
            // Returns before the snapshot block, so any pending snapshot backup stays unconsumed
            // on this path.
            return START_STICKY
        }

        // 取出5秒内留下的过渡快照，并清空
        val initialSnapshot = synchronized(SnapshotManager.instance) {
            val snap = SnapshotManager.lastSnapshotBackup
            // Example: a snapshot created 4000 ms ago is used, one created 5001 ms ago is dropped;
            // either way the backup is cleared, so one snapshot serves at most one window.
            val needTransition = snap != null && System.currentTimeMillis() - snap.createdAt <= 5000L
            SnapshotManager.lastSnapshotBackup = null
            if (needTransition) snap else null
        }

        // 初始化UI视图对象
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Layout and view ids are resolved by name at runtime; getIdentifier returns 0 when a name
        // is absent.
        val layoutId = resources.getIdentifier(
            "view_book_floating_player",
            "layout",
            packageName
        )
        // Inflated without a parent, so the window's size and position come from the LayoutParams
        // passed to addView.
        val view = LayoutInflater.from(this).inflate(layoutId, null)
        rootView = view
        collapsedHandle = view.findViewById(resources.getIdentifier("floating_root", "id", packageName))
        contentView = view.findViewById(resources.getIdentifier("floating_player_content", "id", packageName))
        leftHandle = view.findViewById(resources.getIdentifier("floating_handle_left", "id", packageName))
        rightHandle = view.findViewById(resources.getIdentifier("floating_handle_right", "id", packageName))
        textureView = view.findViewById(resources.getIdentifier("floating_texture", "id", packageName))
        coverView = view.findViewById(resources.getIdentifier("floating_transition_cover", "id", packageName))
        controlsView = view.findViewById(resources.getIdentifier("floating_controls", "id", packageName))
        playPauseIconCopy = view.findViewById(resources.getIdentifier("floating_play_pause_icon", "id", packageName))
        playPauseIcon = playPauseIconCopy
        progressBar = view.findViewById(resources.getIdentifier("floating_progress", "id", packageName))
        progressBar?.max = 1000

        // 设置窗口轮廓裁剪
        contentView?.outlineProvider = RoundOutlineProvider(this, 0)
        // Clipping to the rounded outline also applies to the video surface and cover inside it.
        contentView?.clipToOutline = true

        // 设置点击监听
        collapsedHandle?.setOnClickListener(FloatingPlayerClickListener(this, 0))
        // One listener instance serves both edge handles.
        val expandClickListener = FloatingPlayerClickListener(this, 1)
        leftHandle?.setOnClickListener(expandClickListener)
        rightHandle?.setOnClickListener(expandClickListener)
        view.findViewById<View>(resources.getIdentifier("floating_close", "id", packageName))
            .setOnClickListener(FloatingPlayerClickListener(this, 2))
        view.findViewById<View>(resources.getIdentifier("floating_expand", "id", packageName))
            .setOnClickListener(FloatingPlayerClickListener(this, 3))
        playPauseIcon?.setOnClickListener(FloatingPlayerClickListener(this, 4))

        // 设置窗口拖动的触摸监听
        val touchSlop = ViewConfiguration.get(this).scaledTouchSlop
        // Fresh Ref holders give the listener mutable gesture state, and the one instance is
        // attached to three views, so that state is shared among them; touchSlop * 2 and touchSlop
        // are passed as two separate thresholds.
        val touchListener = FloatingTouchListener(
            this,
            DisplayMetrics(),
            BooleanRef(),
            BooleanRef(),
            FloatRef(), FloatRef(), FloatRef(), FloatRef(),
            BooleanRef(),
            touchSlop * 2,
            touchSlop,
            view
        )
        collapsedHandle?.setOnTouchListener(touchListener)
        leftHandle?.setOnTouchListener(touchListener)
        rightHandle?.setOnTouchListener(touchListener)

        // 初始化播放控制窗口视频绘制图层，初始化对象窗口布局参数
        textureView?.setSurfaceTextureListener(TextureListener(this, 1))
        // Example: at density 3, dpToPx(12) gives 36 and dpToPx(88) gives 264 pixels.
        val margin = dpToPx(12)
        val defaultY = dpToPx(88)
        @Suppress("DEPRECATION")
        val windowType = if (Build.VERSION.SDK_INT >= 26) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            getWindowWidth(),
            getWindowHeight(),
            windowType,
            520,
            -3
        )
        // TOP|START gravity makes x and y pixel offsets from the top-left corner.
        params.gravity = Gravity.TOP or Gravity.START
        params.x = margin
        params.y = defaultY
        layoutParams = params

        // 有过渡快照时先隐藏视图，等待淡入动画
        if (initialSnapshot != null) {
            // Starts transparent and scaled to 0.985 before the window is added, so the first
            // visible frame is the start of the fade.
            view.alpha = 0f
            collapsedHandle?.scaleX = 0.985f
            collapsedHandle?.scaleY = 0.985f
            textureView?.alpha = 0f
            coverView?.alpha = 0f
        }
        windowManager?.addView(view, params)
        AppLog.logError("FloatPlayService: floating window added")
        // initialOffset is 0 with a snapshot and getMaxAlpha() without one.
        initialOffset = if (initialSnapshot != null) 0f else getMaxAlpha()
        // The outline is recomputed after the window is attached so the rounded clip matches the
        // laid-out size.
        contentView?.invalidateOutline()
        // Without a snapshot the cover is emptied and hidden with video fully visible; with one,
        // the snapshot sits in the cover at alpha 0 and the video stays hidden until the fade and
        // cover reveal run.
        if (initialSnapshot == null) {
            coverView?.setImageDrawable(null)
            coverView?.visibility = View.GONE
            coverView?.alpha = 1f
            textureView?.alpha = 1f
            clearCoverTint()
        } else {
            coverView?.setImageBitmap(initialSnapshot.bitmap)
            coverView?.visibility = View.VISIBLE
            coverView?.alpha = 0f
            textureView?.alpha = 0f
            clearCoverTint()
        }

        // 播放淡入动画
        if (initialSnapshot != null) {
            // Any earlier fade is cancelled before the new one replaces it in fadeAnimator.
            fadeAnimator?.cancel()
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 260L
            animator.interpolator = fadeInterpolatorLazy.value as PathInterpolator
            animator.addUpdateListener(HandleFadeListener(this, 0))
            animator.addListener(FloatingAnimatorListener(this, 0))
            animator.start()
            fadeAnimator = animator
        }

        // 初始化播放器对象，如果已经存在，则继续使用现有的即可，无需再次创建
        if (player == null) {
            val createdPlayer = AliPlayerFactory.createAliPlayer(this).apply {
                isLoop = false
                setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
                // The config object is edited for a 5000 network timeout and 20 retries, then
                // applied with setConfig.
                val playerConfig = config
                playerConfig.mNetworkTimeout = 5000
                playerConfig.mNetworkRetryCount = 20
                setConfig(playerConfig)
                // FloatingPlayerListener takes the player first here and the service first for the
                // state listener below.
                val listener = FloatingPlayerListener(this, this@BookFloatingPlayerService)
                setOnInfoListener(listener)
                setOnCompletionListener(FloatingPlayerCallbacks(this@BookFloatingPlayerService))
                setOnPreparedListener(FloatingPlayerCallbacks(this@BookFloatingPlayerService))
                setOnRenderingStartListener(FloatingPlayerCallbacks(this@BookFloatingPlayerService))
                setOnErrorListener(FloatingPlayerCallbacks(this@BookFloatingPlayerService))
                setOnStateChangedListener(FloatingPlayerListener(this@BookFloatingPlayerService, this))
            }
            player = createdPlayer
        }

        // Both flags are set before playback starts and reset to false in onDestroy.
        CommonUtils.pageLoaded = true
        CommonUtils.cacheReady = true
        startPlayCurrent()
        return START_STICKY
    }

    /**
     * Builds the STS source for one chapter: credentials come from stsToken, else the book's
     * token, and only the vid is set when neither exists. Quality and speed use stored indices
     * (defaults 2 and 1) into the PlayerConfig2 tables; speed is applied to the player as a side
     * effect.
     */
    fun buildSts(bean: VideoBean): VidSts {
        val sts = VidSts()
        val token = stsToken ?: bookInfo?.sts_token
        if (token != null) {
            sts.accessKeyId = token.access_key_id
            sts.securityToken = token.security_token
            sts.accessKeySecret = token.access_key_secret
            sts.region = token.region
        }
        sts.vid = bean.oss_video_id
        val quality = PreferenceStore.getIntOr("HD", 2)
        sts.setQuality(PlayerConfig2.definitions[quality] as String, true)
        player?.speed = PlayerConfig2.speeds[PreferenceStore.getIntOr("SPEED", 1)] as Float
        return sts
    }

    /**
     * Listeners are removed before cancel because cancelling fires the cancel and end callbacks,
     * which would otherwise act on state that a new animation now owns.
     */
    fun cancelPositionAnimator() {
        trace("cancelPositionAnimator start anim=${positionAnimator?.hashCode()} animating=$positionAnimating")
        positionAnimator?.let {
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        positionAnimator = null
        positionAnimating = false
        trace("cancelPositionAnimator end anim=null animating=$positionAnimating")
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel for positive values; for example,
     * density 2.625 and 12 give 31.5 + 0.5, which becomes 32.
     */
    fun dpToPx(value: Int): Int {
        return (resources.displayMetrics.density * value + 0.5f).toInt()
    }

    /**
     * Restores the full window at the handle's screen side and slides the content in; currentX is
     * only logged. Example: handleOnRight, window 600, handle 60 and screen 1080 give target x 480
     * and startTx 540, animated to 0 over 200 ms.
     */
    fun expandFromCollapsedHandle(currentX: Int, screenWidth: Int) {
        cancelPositionAnimator()
        collapsed = false
        val params = layoutParams ?: return
        val collapsedY = params.y
        val targetWindowX = if (handleOnRight) screenWidth - getWindowWidth() else 0
        // 从折叠把手所在一侧滑入
        val startTx = if (handleOnRight) {
            (getWindowWidth() - getHandleWidth()).toFloat()
        } else {
            (getHandleWidth() - getWindowWidth()).toFloat()
        }
        trace(
            "expandFromCollapsedHandle currentX=$currentX screenWidth=$screenWidth targetWindowX=$targetWindowX" +
                " startTx=${startTx.toInt()} collapsedY=$collapsedY"
        )
        val metrics = DisplayMetrics()
        getRealDisplayMetrics(metrics)
        // Example: a 2400 px real height, a 340 px window and 150 dp at density 3 (450 px) give
        // maxY 1610, so y is clamped into 0..1610.
        val bottomSpace = dpToPx(150)
        val availableY = metrics.heightPixels - getWindowHeight() - bottomSpace
        // If the window plus bottom space is taller than the screen, the range collapses to 0.
        val maxY = if (availableY < 0) 0 else availableY
        val clampedY = MathUtils.clamp(params.y, 0, maxY)
        params.width = getWindowWidth()
        params.height = getWindowHeight()
        params.x = targetWindowX
        params.y = clampedY
        // The window is resized and moved first, then the content is offset by startTx so it
        // appears to slide out from the handle.
        windowManager?.updateViewLayout(rootView, params)
        contentView?.visibility = View.VISIBLE
        leftHandle?.visibility = View.GONE
        rightHandle?.visibility = View.GONE
        collapsedHandle?.translationX = startTx
        collapsedHandle?.translationY = 0f
        // Marks the slide active until the animator listener ends it or cancelPositionAnimator
        // clears it.
        positionAnimating = true
        trace("expandAnim startTx=${startTx.toInt()} startTy=0 -> 0")
        val animator = ValueAnimator.ofFloat(startTx, 0f)
        animator.duration = 200L
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener(FloatingTranslationListener(this, startTx))
        animator.addListener(FloatingAnimatorListener(this, 1))
        animator.start()
        positionAnimator = animator
    }

    /**
     * Stores the book and index in both CommonUtils and the static VideoPlayerActivity caches
     * before launching, so the activity can read them when it opens; the window is hidden and
     * paused, not removed.
     */
    fun expandToPlayerPage() {
        AppLog.logError("FloatPlayService: expandToPlayerPage index=$playlistIndex")
        CommonUtils.currentBook = bookInfo
        CommonUtils.readingMode = playlistIndex
        VideoPlayerActivity.cacheBookInfoBean = bookInfo
        VideoPlayerActivity.cacheVideoPlayPosition = playlistIndex
        captureFrameAndPause()
        val intent = Intent(this, VideoPlayerActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK,
            )
            putExtra("fromFloatWindow", true)
        }
        startActivity(intent)
    }

    fun getHandleWidth(): Int = (handleWidthLazy.value as Number).toInt()

    fun getWindowHeight(): Int = (windowHeightLazy.value as Number).toInt()

    fun getWindowWidth(): Int = (windowWidthLazy.value as Number).toInt()

    @Suppress("DEPRECATION")
    fun getRealDisplayMetrics(metrics: DisplayMetrics) {
        val manager = windowManager ?: getSystemService(Context.WINDOW_SERVICE) as WindowManager
        manager.defaultDisplay.getRealMetrics(metrics)
    }

    fun getMaxAlpha(): Float = (maxAlphaLazy.value as Number).toFloat()

    /**
     * True only for a visible cover that holds a drawable; a hidden or emptied cover counts as
     * absent.
     */
    fun hasCoverImage(): Boolean {
        val cover = coverView
        return cover != null && cover.visibility == View.VISIBLE && cover.drawable != null
    }

    // 等待至少两帧就绪后再移除过渡封面
    fun tryRevealCover() {
        if (waitingForFrame && frameReady && hasCoverImage()) {
            // Returns without clearing waitingForFrame, so a later call can try again once
            // readyCount reaches 2.
            if (readyCount < 2) {
                return
            }
            // Clearing the flag first schedules the reveal at most once per chapter, and removing
            // any queued task keeps only one in the handler.
            waitingForFrame = false
            mainHandler.removeCallbacks(coverRevealTask)
            mainHandler.postDelayed(coverRevealTask, 24L)
        }
    }

    /**
     * Draws contentView into an ARGB_8888 bitmap and records its screen position and size as a
     * shared snapshot, then saves progress, hides the window and pauses. A view with zero width or
     * height yields no snapshot but still pauses.
     */
    fun captureFrameAndPause() {
        val content = contentView
        val bitmap = if (content != null && content.width > 0 && content.height > 0) {
            val createdBitmap = Bitmap.createBitmap(
                content.width,
                content.height,
                Bitmap.Config.ARGB_8888
            )
            content.draw(Canvas(createdBitmap))
            createdBitmap
        } else {
            null
        }

        val bounds = if (content != null && content.width > 0 && content.height > 0) {
            IntArray(4).apply {
                val location = IntArray(2)
                content.getLocationOnScreen(location)
                this[0] = location[0]
                this[1] = location[1]
                this[2] = content.width
                this[3] = content.height
            }
        } else {
            null
        }

        if (bitmap != null && bounds != null) {
            // Locks the same object that onStartCommand uses when it reads the backup, so the
            // write and the read do not interleave.
            synchronized(SnapshotManager.instance) {
                SnapshotManager.lastSnapshot = SnapshotManager.createSnapshot(
                    bitmap,
                    bounds[0],
                    bounds[1],
                    bounds[2],
                    bounds[3]
                )
            }
        }

        saveProgress(true)
        controlsView?.visibility = View.GONE
        // INVISIBLE keeps the window attached and rootView non-null, so the next start command
        // only shows it again and restarts playback.
        rootView?.visibility = View.INVISIBLE
        player?.pause()
    }

    /**
     * Removes any color filter, and on API 31 and above any render effect, so the cover shows the
     * snapshot untinted.
     */
    fun clearCoverTint() {
        coverView?.clearColorFilter()
        if (Build.VERSION.SDK_INT >= 31) {
            coverView?.let { RenderEffectUtils.clearRenderEffect(it) }
        }
    }

    /**
     * Saves the current chapter's position and duration; both are 0 without a player. Example:
     * playlistIndex 7 with five videos clamps to index 4, and force is passed to ProgressCache
     * unchanged.
     */
    fun saveProgress(force: Boolean) {
        val book = bookInfo ?: return
        if (book.video_list.isEmpty()) {
            return
        }
        val index = MathUtils.clamp(playlistIndex, 0, book.video_list.lastIndex)
        val vid = book.video_list[index].oss_video_id
        val position = player?.currentPosition ?: 0L
        val duration = player?.duration ?: 0L
        ProgressCache.savePosition(position, duration, vid, force)
    }

    /**
     * Each call restarts the hide countdown, so repeated taps keep the controls up for 2800 ms
     * after the last one.
     */
    fun showControls() {
        controlsView?.visibility = View.VISIBLE
        mainHandler.removeCallbacks(hideControlsTask)
        mainHandler.postDelayed(hideControlsTask, 2800L)
    }

    /**
     * Plays video_list[playlistIndex] after clamping; a missing book or empty list does nothing.
     */
    fun startPlayCurrent() {
        val book = bookInfo ?: return
        if (book.video_list.isEmpty()) {
            return
        }
        playlistIndex = MathUtils.clamp(playlistIndex, 0, book.video_list.lastIndex)
        CommonUtils.readingMode = playlistIndex
        val target = book.video_list[playlistIndex]
        pendingSource?.let { source ->
            pendingSource = null
            MediaActionTracker.recordPlayAction(
                target,
                1,
                "small_window",
                source,
                System.currentTimeMillis(),
                0L,
                null,
                null,
            )
        }
        // A chapter that is not watchable and lacks full access is stopped rather than played; the
        // controls stay visible with no auto-hide, and a zero-progress event is sent.
        if (!target.is_watch && !AccessChecks.hasFullAccess()) {
            AppLog.logError("FloatPlayService: locked chapter, pause at index=$playlistIndex vid=${target.oss_video_id}")
            playbackController.setTracking(false)
            player?.stop()
            controlsView?.visibility = View.VISIBLE
            mainHandler.removeCallbacks(hideControlsTask)
            EventDispatcher.getInstance().submit(
                PlayProgressEvent(target, 0L, 0L, false, 1, 1)
            )
            return
        }
        AppLog.logError("FloatPlayService: startPlayCurrent index=$playlistIndex vid=${target.oss_video_id}")
        val sts = buildSts(target)
        CommonUtils.audioManager?.requestAudioFocus(
            CommonUtils.audioFocusHelper,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN,
        )
        // Resets the reveal state for the new chapter: clears the pending reveal and frame flags
        // and re-arms waitingForFrame.
        mainHandler.removeCallbacks(coverRevealTask)
        waitingForFrame = true
        frameReady = false
        readyCount = 0
        // Without a cover, the last rendered frame is frozen into it and the video hidden, so the
        // switch shows a still image instead of an empty surface.
        if (!hasCoverImage()) {
            val bitmap = textureView?.bitmap
            if (bitmap != null) {
                coverView?.setImageBitmap(bitmap)
                coverView?.visibility = View.VISIBLE
                coverView?.alpha = 1f
                textureView?.alpha = 0f
                clearCoverTint()
            }
        }
        resumePosition = ProgressCache.getPosition(target.oss_video_id)
        firstFrameRendered = false
        // reset clears the previous source before setDataSource; prepare and start then run back
        // to back.
        player?.reset()
        player?.setDataSource(sts)
        player?.prepare()
        player?.start()
    }

    /**
     * Hiding also cancels the pending hide task; showing goes through showControls, which starts a
     * new countdown.
     */
    fun toggleControls() {
        if (controlsView?.visibility == View.VISIBLE) {
            controlsView?.visibility = View.GONE
            mainHandler.removeCallbacks(hideControlsTask)
        } else {
            showControls()
        }
    }

    /**
     * Appends the collapse, side and animation flags plus the window geometry to each message;
     * geometry prints null before layoutParams exists.
     */
    fun trace(message: String) {
        traceCount += 1
        val params = layoutParams
        AppLog.logError(
            buildString {
                append("FloatPlayTrace#$traceCount ")
                append(message)
                append(" collapsed=").append(collapsed)
                append(" right=").append(handleOnRight)
                append(" animating=").append(positionAnimating)
                append(" x=").append(params?.x)
                append(" y=").append(params?.y)
                append(" w=").append(params?.width)
                append(" h=").append(params?.height)
            }
        )
    }

    /**
     * Shows one edge handle whose alpha grows with how far the window is pushed past that edge.
     * Example: window 600, handle 60, x = -270 gives 270 / 540 = 0.5 on the left handle, capped at
     * 1f by MathUtils.clamp.
     */
    fun updateHandleAlpha(x: Int, screenWidth: Int) {
        when {
            x < 0 -> {
                leftHandle?.visibility = View.VISIBLE
                val alpha = MathUtils.clamp((-x).toFloat() / (getWindowWidth() - getHandleWidth()), 1f)
                leftHandle?.alpha = alpha
                rightHandle?.visibility = View.GONE
            }

            // Example: screen 1080 and window 600 show the right handle once x exceeds 480; at x
            // 750 the alpha is 270 / 540 = 0.5.
            x > screenWidth - getWindowWidth() -> {
                rightHandle?.visibility = View.VISIBLE
                val alpha = MathUtils.clamp(
                    (x - (screenWidth - getWindowWidth())).toFloat() / (getWindowWidth() - getHandleWidth()),
                    1f
                )
                rightHandle?.alpha = alpha
                leftHandle?.visibility = View.GONE
            }

            else -> {
                leftHandle?.visibility = View.GONE
                rightHandle?.visibility = View.GONE
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Drops any transition in progress: cancels both animators and the queued reveal, clears
         * the frame flags and restores full alpha. It then empties and hides the cover, so
         * hasCoverImage turns false.
         */
        @JvmStatic
        fun resetFloatingState(service: BookFloatingPlayerService) {
            service.fadeAnimator?.cancel()
            service.fadeAnimator = null
            service.pendingAnimator?.cancel()
            service.pendingAnimator = null
            service.mainHandler.removeCallbacks(service.coverRevealTask)
            service.waitingForFrame = false
            service.frameReady = false
            service.readyCount = 0
            service.textureView?.alpha = 1f
            service.coverView?.alpha = 1f
            service.clearCoverTint()
            service.coverView?.setImageDrawable(null)
            service.coverView?.visibility = View.GONE
        }
    }
}
