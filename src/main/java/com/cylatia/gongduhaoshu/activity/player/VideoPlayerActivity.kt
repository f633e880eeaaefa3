/*
 * Runs the full-screen book player: initData reads the launch intent (a float-window handoff, a
 * book with a start index, a notification resume or a collection entry to fetch) and hands the
 * data to superVideoView, while updateAudioOverlay lays an audio control overlay over audio items.
 * Progress events from RxBus drive the overlay's icon and seekbar on the main thread, and a
 * once-a-second ticker counts audio play time to prompt for notification permission. Leaving the
 * screen hands playback on: onPause caches a video snapshot, and onStop starts the audio or
 * floating-window service. It publishes the handoff through CommonUtils, SnapshotManager and the
 * companion caches, which onResume and the float-window branch of initData read back and clear.
 * Touch dispatch adds a right-swipe back gesture, and the transition image grows a float-window
 * snapshot to full screen until the first frame renders.
 */
package com.cylatia.gongduhaoshu.activity.player

import app.analytics.MediaActionTracker
import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewOutlineProvider
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import cc.youshu.gongdu.R
import coil.load
import com.aliyun.player.IPlayer
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.view.AliPlayerView
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView
import com.cylatia.gongduhaoshu.view.SuperShortVideoView
import app.ui.AppUtils
import app.ui.NetworkListener
import common.PlayDurationEvent
import app.ui.PlayProgressEvent
import app.binding.AudioPlayerBinding
import app.dialog.ConfirmDialog
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.network2.ApiClient
import app.config.url.AppContextHolder
import app.ad2.CommonApi
import app.ad2.WebRepository
import app.shortvideo.TransitionCapture
import app.shortvideo.VisibleVideoSnapshot
import app.core.AppLog
import app.core.CommonUtils
import app.core.PreferenceStore
import app.core.PlayerConfig2
import util.RxBus
import app.core.SnapshotManager
import app.core.TransitionSnapshot
import app.benefit2.ApiHolder
import app.api.CallbackDispatcher

/**
 * 视频播放页
 */
class VideoPlayerActivity :
    BaseMVVMActivity<AudioPlayerBinding, ApiHolder>(AudioPlayerBinding::inflate, ApiHolder::class.java) {
    /**
     * Seekbar progress in seconds when the user starts dragging the audio seekbar; set in
     * onStartTrackingTouch and back to null in onStopTrackingTouch.
     */
    @JvmField var audioTouchMoveStartSec: Long? = null
    /**
     * Watch-dog timer, created only by startRecord; at most one exists, because startRecord
     * cancels the previous one first.
     */
    private var timer: Timer? = null
    /**
     * Seconds counted by the watch-dog timer; incremented on the Timer's own thread and posted
     * with taskId as a PlayDurationEvent in onStop when from == 1.
     */
    @JvmField var timeLength = 0
    /**
     * Index into the book's video_list from the "position" extra; updateAudioOverlay falls back to
     * it when superVideoView gives no current position.
     */
    private var playPosition = 0
    /**
     * Sent with timeLength in onStop's PlayDurationEvent; stays empty when the intent has no
     * "taskId" extra.
     */
    private var taskId = ""
    /**
     * Launch source from the "from" extra; the value 1 turns on the watch-dog in initView and the
     * duration post in onStop.
     */
    private var from: Int = 0
    /**
     * One-shot flag set by markAutoPlayAfterBenefitReturn; the next onResume reads it and then
     * clears it whatever the outcome.
     */
    private var autoPlayAfterBenefitReturn = false
    /**
     * Main-looper handler that runs the audio ticker, the delayed notification seek, and the UI
     * updates posted from other threads.
     */
    val audioUiHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by the 120 ms first-frame fade and the 260 ms grow animation, so both use the same
     * easing curve.
     */
    private val transitionInterpolator by lazy { PathInterpolator(0.2f, 0f, 0f, 1f) }
    /**
     * Starting corner radius of the transition image; the grow animation shrinks it linearly to 0
     * at full screen.
     */
    private val fullscreenTransitionCornerRadius by lazy { dp2px(12).toFloat() }

    // 每秒累计一次音频前台播放时长
    private val audioUiTicker = object : Runnable {
        // Passes true only while the audio overlay is shown and the player reports playing; a
        // false tick resets the timestamp, so paused time is never counted.
        override fun run() {
            accumulateAudioForegroundPlayDuration(
                mBinding?.audioOverlay?.visibility == View.VISIBLE &&
                    mBinding?.superVideoView?.isPlaying() == true
            )
            // Reposts itself every second; onResume removes any queued copy before posting and
            // onPause removes it, so a single chain runs while resumed.
            audioUiHandler.postDelayed(this, 1000L)
        }
    }

    /**
     * First-frame callback registered in initView; fades the transition image out over 120 ms,
     * then clears it, hides it and restores its layout for the next use.
     */
    fun onFullscreenFirstFrameRendered() {
        val img = findViewById<ImageView>(resources.getIdentifier("player_transition_iv", "id", packageName))

        // Cancelling first stops a running fade, so its end action cannot fire on an image a new
        // transition is using.
        img.animate().cancel()
        img.animate()
            .alpha(0f)
            .setDuration(120)
            .setInterpolator(transitionInterpolator)
            .withEndAction {
                img.setImageDrawable(null)
                img.visibility = View.GONE
                img.alpha = 1f
                resetTransitionViewLayout(img)
            }
            .start()

        // After a float-window handoff, the floating service is stopped only here, so the small
        // window stays on screen until the full-screen player has a frame; clearing the extra
        // sends a later initData run down the normal path.
        if (waitFloatingStopAfterFirstFrame) {
            stopFloatingServiceIfNeed()
            waitFloatingStopAfterFirstFrame = false
            hasRequestedFloatingPrepare = false
            intent.putExtra("fromFloatWindow", false)
        }
    }

    private var hasRequestedFloatingPrepare = false
    /**
     * Asks BookFloatingPlayerService to prepare for the switch to full screen, at most once until
     * the first frame clears the flag; a startService failure is logged and reported instead of
     * being thrown.
     */
    private fun requestPrepareFloatingForFullscreenIfNeed() {
        if (hasRequestedFloatingPrepare) {
            return
        }
        hasRequestedFloatingPrepare = true
        val intent = Intent(this, BookFloatingPlayerService::class.java).apply {
            action = "cc.youshu.gongdu.floating.prepare.fullscreen"
        }
        try {
            startService(intent)
        } catch (t: Exception) {
            AppLog.logError("requestPrepareFloatingForFullscreenIfNeed err=${t.message}")
            CommonApi.report(
                WebRepository.api,
                "crash_guard",
                "准备全屏切换失败（后台启动服务受限或状态异常）：${t.message}"
            )
        }
    }

    /**
     * Set in initView from the "fromFloatWindow" extra; while true, onResume leaves the floating
     * service running.
     */
    private var waitFloatingStopAfterFirstFrame = false
    /**
     * Snapshot taken in onPause for the floating-window transition; onStop moves it into
     * SnapshotManager.lastSnapshotBackup and then clears it.
     */
    private var pendingFloatingTransitionBitmap: Bitmap? = null
    /**
     * Screen bounds of that snapshot, held as [left, top, width, height] rather than right and
     * bottom.
     */
    private var pendingFloatingTransitionBounds: IntArray? = null
    /**
     * Makes the notification-permission dialog a one-time prompt per activity instance; once set,
     * accumulateAudioForegroundPlayDuration returns at once.
     */
    private var hasShownAudioNotificationPermissionGuide = false
    /**
     * Playing time summed across ticks; it drives the 30 s threshold and is reset to 0 each time
     * updateAudioOverlay shows an audio item.
     */
    private var audioForegroundPlayDurationMs = 0L
    /**
     * Uptime of the previous playing tick; 0 means there is none yet, so the next tick only
     * records the time.
     */
    private var audioForegroundPlayLastUptimeMs = 0L
    /**
     * Makes the first normal-launch initData call post itself once to the root view; the posted
     * call then does the real work.
     */
    private var hasDeferredInitData = false

    /**
     * A float-window launch skips the deferral so the transition can start at once; otherwise the
     * first call reposts itself and returns, and the rerun sees hasDeferredInitData and goes on to
     * apply taskId, position, bookInfo and collectInfo.
     */
    override fun initData() {
        if (!intent.getBooleanExtra("fromFloatWindow", false) && !hasDeferredInitData) {
            hasDeferredInitData = true
            mBinding?.root?.post {
                initData()
            }
            return
        }
        AppLog.logError("AudioDbgNotifySync initData hasBookInfo=${intent.hasExtra("bookInfo")} pos=${intent.getIntExtra("position", -1)} fromNotify=${intent.getBooleanExtra("fromAudioNotification", false)}")
        // Takes the book from the companion cache when set, else from CommonUtils.tryLinkRef, and
        // the index from the same source; a negative index becomes 0, e.g. a null cache with
        // audioReady = -1 starts at index 0.
        if (intent.getBooleanExtra("fromFloatWindow", false)) {
            requestPrepareFloatingForFullscreenIfNeed()
            showFullscreenTransitionIfNeed()
            val bean = cacheBookInfoBean ?: CommonUtils.tryLinkRef
            val position = if (cacheBookInfoBean != null) {
                cacheVideoPlayPosition.takeIf { it >= 0 } ?: 0
            } else {
                CommonUtils.audioReady.takeIf { it >= 0 } ?: 0
            }
            if (bean != null) {
                mBinding?.superVideoView?.setVideoData(bean, position, 1)
                updateAudioOverlay(bean)
            }
            // Clears the companion cache after use, so a later float-window launch cannot pick up
            // this book again.
            cacheVideoPlayPosition = -1
            cacheBookInfoBean = null
            return
        }

        if (intent.hasExtra("taskId")) {
            taskId = intent.getStringExtra("taskId") ?: ""
        }
        if (intent.hasExtra("position")) {
            playPosition = intent.getIntExtra("position", 0)
        }
        // For a notification launch, the service's millisecond position and play state are read
        // back; other launches use 0 and false.
        val fromAudioNotification = intent.getBooleanExtra("fromAudioNotification", false)
        val notifyPositionMs = if (fromAudioNotification) {
            intent.getLongExtra("BookAudioPlayerService.EXTRA_POSITION_MS", 0L).coerceAtLeast(0L)
        } else {
            0L
        }
        val notifyIsPlaying = fromAudioNotification && intent.getBooleanExtra("notifyIsPlaying", false)

        if (intent.hasExtra("bookInfo")) {
            val bookInfo = intent.getSerializableExtra("bookInfo") as BookInfoBean
            mBinding?.superVideoView?.setVideoData(bookInfo, playPosition)
            updateAudioOverlay(bookInfo)
            // A position of 0 skips both the seek and the play-state restore; otherwise, 300 ms
            // after setVideoData, the player seeks accurately and then plays or pauses to match
            // the notification.
            if (fromAudioNotification && notifyPositionMs > 0L) {
                audioUiHandler.postDelayed({
                    mBinding?.superVideoView?.playerView?.player?.seekTo(
                        notifyPositionMs.coerceAtLeast(0L),
                        IPlayer.SeekMode.Accurate
                    )
                    if (notifyIsPlaying) {
                        mBinding?.superVideoView?.startPlayback()
                    } else {
                        mBinding?.superVideoView?.pausePlayback()
                    }
                    updateAudioPlayPauseIcon(notifyIsPlaying)
                }, 300L)
            }
        }

        // A collection entry carries no video list, so it is fetched from the BookVideoList
        // endpoint with book_id sent as collection_id; the linked map keeps the parameters in
        // insertion order, and the reply goes to the CallbackDispatcher.
        if (intent.hasExtra("collectInfo")) {
            val collectInfo = intent.getSerializableExtra("collectInfo") as CollectItemBean
            AppLog.logError("PlayTrace openPlayerByCollect business_type=${collectInfo.business_type} business_id=${collectInfo.business_id} collection_id(book_id)=${collectInfo.book_id} chapter_id=${collectInfo.chapter_id} chapter_sort=${collectInfo.chapter_sort} title=${collectInfo.book_title}")
            val params = linkedMapOf(
                "business_type" to collectInfo.business_type,
                "business_id" to collectInfo.business_id,
                "collection_id" to collectInfo.book_id,
                "chapter_id" to collectInfo.chapter_id
            )
            AppLog.logError("PlayTrace bookVideoList2Req business_type=${collectInfo.business_type} business_id=${collectInfo.business_id} collection_id=${collectInfo.book_id} chapter_id=${collectInfo.chapter_id}")
            ApiClient.instance.request(
                "/api/v2/Index/BookVideoList",
                params,
                BookInfoBean::class.java,
                CallbackDispatcher(5, this, null)
            )
        }
    }

    /**
     * Makes sure the seekbar listener is attached a single time, although updateAudioOverlay runs
     * again for each new audio item.
     */
    private var audioSeekbarInitialized = false
    /**
     * While true, updateAudioProgress leaves the seekbar and labels alone so progress events do
     * not fight the user's drag.
     */
    @JvmField var isAudioUserSeeking = false

    /**
     * Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.
     */
    fun dp2px(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (density * dp + 0.5f).toInt()
    }

    /**
     * Returns null for an unmeasured view; otherwise draws the view's hierarchy into a new
     * ARGB_8888 bitmap of the same size.
     */
    private fun captureViewBitmap(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 获取View在屏幕上的绝对位置
     */
    private fun getViewBoundsOnScreen(view: View): IntArray? {
        // Null for an unmeasured view; the same four-entry layout is later passed to
        // SnapshotManager.createSnapshot as left, top, width, height.
        if (view.width <= 0 || view.height <= 0) return null

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        return intArrayOf(
            location[0],  // left
            location[1],  // top
            view.width,   // width
            view.height   // height
        )
    }

    /**
     * Called from onPause for non-audio books, and only when the floating window is allowed and
     * the activity is not finishing. It tries a tight crop of the video frame first, then a
     * composite of the current item drawn over the root, then a plain root capture.
     */
    private fun cacheFloatingTransitionSnapshotIfNeed() {
        if (!shouldStartFloatingWindowWhenBackground()) {
            return
        }
        if (isFinishing) {
            return
        }

        val root = mBinding?.root ?: return
        // Returns null when there is no current item or no frame; the caller then falls back to
        // the composite capture.
        fun captureCurrentVideoOnlyCapture(): TransitionCapture? {
            val superView = mBinding?.superVideoView ?: return null
            val itemView = superView.currentItemView ?: return null
            val aliPlayerView = itemView.findViewById<AliPlayerView>(R.id.ali_player)

            // Crops the current frame to its content area, with the four edges found by
            // AliPlayerView.findContentEdge, and returns the crop with its rect in surface
            // coordinates.
            fun captureCurrentVideoSnapshot(): VisibleVideoSnapshot? {
                val textureView = aliPlayerView.videoSurface ?: return null
                val bitmap = textureView.bitmap ?: return null
                val w = bitmap.width
                val h = bitmap.height
                val full = if (w > 0 && h > 0) {
                    var left = AliPlayerView.findContentEdge(bitmap, true, true)
                    var right = AliPlayerView.findContentEdge(bitmap, false, true)
                    var top = AliPlayerView.findContentEdge(bitmap, true, false)
                    var bottom = AliPlayerView.findContentEdge(bitmap, false, false)
                    // 内容区宽高至少保留画面的 45%
                    val minW = (w * 0.45f).toInt()
                    val minH = (h * 0.45f).toInt()
                    // Widens the edges so the crop keeps at least 45% of each side: for w = 1000,
                    // minW = 450, found edges left 700 and right 720 become left = min(700, 550) =
                    // 550 and right = max(720, min(1000, 1000)) = 1000.
                    left = minOf(left, maxOf(w - minW, 0))
                    right = maxOf(right, minOf(left + minW, w))
                    top = minOf(top, maxOf(h - minH, 0))
                    bottom = maxOf(bottom, minOf(top + minH, h))
                    Rect(left, top, right, bottom)
                } else {
                    Rect(0, 0, w, h)
                }

                // Clamps left and top to [0, size - 1] and right and bottom to [1, size], so
                // createBitmap gets valid bounds; an empty or inverted rect then returns null.
                val rect = Rect(
                    full.left.coerceIn(0, bitmap.width - 1),
                    full.top.coerceIn(0, bitmap.height - 1),
                    full.right.coerceIn(1, bitmap.width),
                    full.bottom.coerceIn(1, bitmap.height)
                )
                if (rect.width() <= 0 || rect.height() <= 0) return null

                val cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
                return VisibleVideoSnapshot(cropped, rect)
            }

            val snapshot = captureCurrentVideoSnapshot() ?: return null

            val itemLocation = IntArray(2)
            itemView.getLocationOnScreen(itemLocation)
            // Screen position = item's screen position + player offset inside the item + crop
            // offset; an item at y = 200 with the player at top 0 and a crop top of 140 gives a
            // top of 340.
            val boundsOnScreen = Rect(
                itemLocation[0] + aliPlayerView.left + snapshot.contentRectInView.left,
                itemLocation[1] + aliPlayerView.top + snapshot.contentRectInView.top,
                itemLocation[0] + aliPlayerView.left + snapshot.contentRectInView.right,
                itemLocation[1] + aliPlayerView.top + snapshot.contentRectInView.bottom
            )
            return TransitionCapture(snapshot.bitmap, boundsOnScreen)
        }

        val currentVideoOnlySnapshot = captureCurrentVideoOnlyCapture()
        if (currentVideoOnlySnapshot != null) {
            pendingFloatingTransitionBitmap = currentVideoOnlySnapshot.bitmap
            // Stored in the same [left, top, width, height] layout that getViewBoundsOnScreen
            // returns for the fallback paths.
            pendingFloatingTransitionBounds = intArrayOf(
                currentVideoOnlySnapshot.boundsOnScreen.left,
                currentVideoOnlySnapshot.boundsOnScreen.top,
                currentVideoOnlySnapshot.boundsOnScreen.width(),
                currentVideoOnlySnapshot.boundsOnScreen.height()
            )
            return
        }

        val superView = mBinding?.superVideoView
        var bitmap: Bitmap?
        if (superView != null) {
            val itemView = superView.currentItemView

            // With no current item, the whole root is captured through
            // SuperShortVideoView.captureBitmap.
            if (itemView == null) {
                bitmap = SuperShortVideoView.captureBitmap(root as ConstraintLayout)
            } else if (itemView.width > 0 && itemView.height > 0) {
                val aliPlayerView = itemView.findViewById<AliPlayerView>(R.id.ali_player)
                val controllerView = itemView.findViewById<ShortVideoControllerView>(R.id.controller_view)

                val itemBitmap = Bitmap.createBitmap(itemView.width, itemView.height, Bitmap.Config.ARGB_8888)
                val itemCanvas = Canvas(itemBitmap)
                itemView.background?.draw(itemCanvas)

                if (aliPlayerView.width > 0 && aliPlayerView.height > 0) {
                    val playerBitmap = Bitmap.createBitmap(aliPlayerView.width, aliPlayerView.height, Bitmap.Config.ARGB_8888)
                    val playerCanvas = Canvas(playerBitmap)
                    aliPlayerView.background?.draw(playerCanvas)

                    aliPlayerView.videoSurface?.let { texture ->
                        texture.bitmap?.let { videoBitmap ->
                            playerCanvas.drawBitmap(
                                videoBitmap,
                                null,
                                Rect(texture.left, texture.top, texture.right, texture.bottom),
                                null
                            )
                        }
                    }
                    AliPlayerView.drawVisibleView(playerCanvas, aliPlayerView.coverImage)
                    AliPlayerView.drawVisibleView(playerCanvas, aliPlayerView.playIcon)
                    AliPlayerView.drawVisibleView(playerCanvas, aliPlayerView.dragTimeOverlay)
                    AliPlayerView.drawVisibleView(playerCanvas, aliPlayerView.progressBar)
                    AliPlayerView.drawVisibleView(playerCanvas, aliPlayerView.loadingContainer)

                    itemCanvas.drawBitmap(playerBitmap, aliPlayerView.left.toFloat(), aliPlayerView.top.toFloat(), null)
                }

                // Save, translate and restore draw the controller at its offset inside the item
                // without moving what is drawn afterwards.
                itemCanvas.save()
                itemCanvas.translate(controllerView.left.toFloat(), controllerView.top.toFloat())
                controllerView.draw(itemCanvas)
                itemCanvas.restore()

                // The root is drawn first and the item composite pasted over it at the item's
                // offset from the root, so the video frame shows in the full-screen image; with
                // the root at y = 0 and the item at y = 120, it lands at y = 120.
                if (root.width > 0 && root.height > 0) {
                    val fullBitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                    val fullCanvas = Canvas(fullBitmap)
                    root.draw(fullCanvas)

                    val rootLocation = IntArray(2)
                    val itemLocation = IntArray(2)
                    root.getLocationOnScreen(rootLocation)
                    itemView.getLocationOnScreen(itemLocation)

                    fullCanvas.drawBitmap(
                        itemBitmap,
                        (itemLocation[0] - rootLocation[0]).toFloat(),
                        (itemLocation[1] - rootLocation[1]).toFloat(),
                        null
                    )
                    bitmap = fullBitmap
                } else {
                    bitmap = itemBitmap
                }
            } else {
                bitmap = SuperShortVideoView.captureBitmap(root as ConstraintLayout)
            }
            // If the SuperShortVideoView capture gave null, a plain draw of the root is used
            // instead.
            if (bitmap == null) {
                bitmap = captureViewBitmap(root)
            }
        } else {
            bitmap = captureViewBitmap(root)
        }
        pendingFloatingTransitionBitmap = bitmap
        // These fallback paths store the root's bounds, so the stored image is placed over the
        // whole screen area.
        pendingFloatingTransitionBounds = getViewBoundsOnScreen(root)
    }

    /**
     * Shown by accumulateAudioForegroundPlayDuration after 30 s of playing; confirming opens the
     * app's notification settings.
     */
    private fun showAudioNotificationPermissionGuideDialog() {
        val msg = "亲~开启通知栏权限，解锁后台持续播放，解放屏幕自由收听"
        val dialog = ConfirmDialog(
            this,
            msg,
            "确定",
            { openAudioNotificationSettingsPage() }
        )
        dialog.show()
    }

    /**
     * Needs three things: the runtime POST_NOTIFICATIONS permission on API 33 and up, the
     * app-level notification switch on, and the "book_audio_player" channel not muted; a channel
     * that does not exist yet passes the last check.
     */
    private fun isNotificationEnabledForAudioPlayback(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel: NotificationChannel? = getSystemService(NotificationManager::class.java).getNotificationChannel("book_audio_player")
            if (channel?.importance == NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }
        return true
    }

    /**
     * Called each second by the ticker; it sums only gaps between consecutive playing ticks, so
     * the first tick after a pause adds nothing. With one tick a second, the 31st playing tick
     * reaches 30 000 ms and shows the dialog; a pause keeps the total and resets only the
     * timestamp.
     */
    fun accumulateAudioForegroundPlayDuration(isPlaying: Boolean) {
        if (hasShownAudioNotificationPermissionGuide) {
            return
        }
        if (isNotificationEnabledForAudioPlayback()) {
            return
        }
        if (!isPlaying) {
            audioForegroundPlayLastUptimeMs = 0L
            return
        }
        val now = SystemClock.uptimeMillis()
        val last = audioForegroundPlayLastUptimeMs
        if (last > 0L) {
            // The gap is clamped at zero, so the total can only grow.
            audioForegroundPlayDurationMs += (now - last).coerceAtLeast(0L)
        }
        audioForegroundPlayLastUptimeMs = now
        if (audioForegroundPlayDurationMs >= 30 * 1000L) {
            hasShownAudioNotificationPermissionGuide = true
            showAudioNotificationPermissionGuideDialog()
        }
    }

    /**
     * API 26 and up use the official per-app notification settings action; older versions use the
     * string action with app_package and app_uid extras. If starting it throws, the app details
     * screen is tried, and a failure there is swallowed by runCatching.
     */
    fun openAudioNotificationSettingsPage() {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
            }
        } else {
            Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                putExtra("app_package", packageName)
                putExtra("app_uid", applicationInfo.uid)
            }
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            val fallback = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:$packageName")
            }
            runCatching { startActivity(fallback) }
        }
    }

    /**
     * Only set up when from == 1; a playing event restarts the per-second count and any other
     * event stops it, and the subscription goes into rxBusList with the others.
     */
    private fun initWatchDog() {
        val subscription = RxBus.getInstance().toObservable(PlayProgressEvent::class.java)
            .subscribe { event ->
                if (event.playing) {
                    startRecord(event)
                } else {
                    stopTimer()
                }
            }
        rxBusList.add(subscription)
    }

    /**
     * The back icon and the system back both clear the companion caches and snapshots before
     * finishing, so a later float-window launch cannot replay a stale handoff.
     */
    override fun initObserve() {
        mBinding?.backIv?.setOnClickListener {
            resetCache()
            finish()
        }

        // Any NetworkListener event on the bus closes the player.
        val finishSubscription = RxBus.getInstance().toObservable(NetworkListener::class.java)
            .subscribe {
                finish()
            }
        rxBusList.add(finishSubscription)

        // Progress events may arrive off the main thread, so both updates are posted to
        // audioUiHandler; stream errors are only logged.
        val sub = RxBus.getInstance().toObservable(PlayProgressEvent::class.java)
            .subscribe(
                { e ->
                    audioUiHandler.post {
                        updateAudioPlayPauseIcon(e.playing)
                        updateAudioProgress(e)
                    }
                },
                { t ->
                    AppLog.logError("VideoProgressEvent err=${t.message}")
                }
            )
        rxBusList.add(sub)

        // Registered enabled, so it handles every back press, including the one the swipe gesture
        // sends through onBackPressedDispatcher.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                resetCache()
                finish()
            }
        })
    }

    /**
     * The first-frame listener is registered here, before any data is set, so the first frame
     * after a float-window handoff cannot be missed.
     */
    override fun initView() {
        waitFloatingStopAfterFirstFrame = intent.getBooleanExtra("fromFloatWindow", false)
        mBinding?.superVideoView?.setOnCurrentPlayerFirstFrameListener { onFullscreenFirstFrameRendered() }
        if (intent.hasExtra("from")) {
            from = intent.getIntExtra("from", 0)
        }
        if (from == 1) {
            initWatchDog()
        }
    }

    /**
     * Cancels any running timer first; with delay 0 and period 1000, the first increment comes at
     * once, so each playing event counts one second immediately.
     */
    private fun startRecord(e: PlayProgressEvent) {
        stopTimer()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    timeLength++
                }
            }, 0, 1000)
        }
    }

    /**
     * Also called from onDestroy, so the Timer thread does not outlive the activity.
     */
    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * An item counts as audio when the current video reports isMediaAudio or the book's book_type
     * is 2. A non-audio item hides the overlay and drops the tap listener. An audio item resets
     * the 30 s counter, loops the background animation, loads the cover and wires one click
     * handler to the overlay views.
     */
    fun updateAudioOverlay(bookInfoBean: BookInfoBean?) {
        val position = mBinding?.superVideoView?.currentPosition ?: playPosition
        val videoBean = bookInfoBean?.video_list?.getOrNull(position)
        val isAudio = (videoBean?.isMediaAudio() == true) || (bookInfoBean?.book_info?.book_type == 2)
        mBinding?.audioOverlay?.visibility = if (isAudio) View.VISIBLE else View.GONE
        if (!isAudio) {
            mBinding?.superVideoView?.setOnAudioOverlayTapListener(null)
        }
        if (!isAudio) {
            return
        }

        audioForegroundPlayDurationMs = 0L
        audioForegroundPlayLastUptimeMs = 0L

        mBinding?.audioBackgroundLottie?.apply {
            setAnimation("animations/audio_player/data.json")
            setImageAssetsFolder("animations/audio_player/images")
            // A repeat count of -1 makes the background animation loop until
            // updateAudioPlayPauseIcon pauses it.
            repeatCount = -1
        }
        updateAudioPlayPauseIcon(mBinding?.superVideoView?.isPlaying() == true)

        // Strips surrounding whitespace, then backticks and spaces at the ends: " `a.jpg` "
        // becomes "`a.jpg`" and then "a.jpg".
        val cover = bookInfoBean?.book_info?.cover.orEmpty()
            .trim()
            .trim('`', ' ')

        mBinding?.audioBookCoverIv?.load(cover)

        // The analytics action is taken from the play state before the toggle, so tapping while
        // playing records "pause".
        val onOverlayClick = View.OnClickListener { view ->
            val clickAtMs = System.currentTimeMillis()
            val isPlaying = mBinding?.superVideoView?.isPlaying() == true
            val action = if (isPlaying) "pause" else "play"
            val durationSec = (mBinding?.superVideoView?.durationMs ?: 0L).div(1000L)
            val book = mBinding?.superVideoView?.currentBookInfo
            val currentPos = mBinding?.superVideoView?.currentPosition ?: 0
            val video = book?.video_list?.getOrNull(currentPos)
            MediaActionTracker.recordPlayAction(
                video,
                1,
                "full_screen",
                action,
                clickAtMs,
                durationSec,
                null,
                null
            )

            // The toggle reads playerView's own state, and the icon is refreshed from
            // superVideoView afterwards.
            val toPlay = mBinding?.superVideoView?.playerView?.isPlaying() == false
            mBinding?.superVideoView?.playerView?.setIsPlayOrPause(toPlay)
            updateAudioPlayPauseIcon(mBinding?.superVideoView?.isPlaying() == true)
        }
        mBinding?.superVideoView?.setOnAudioOverlayTapListener { onOverlayClick.onClick(mBinding?.superVideoView) }
        mBinding?.audioPlayPauseIv?.setOnClickListener(onOverlayClick)
        mBinding?.audioBackgroundIv?.setOnClickListener(onOverlayClick)
        mBinding?.audioLottieContainer?.setOnClickListener(onOverlayClick)
        mBinding?.audioBookCoverCard?.setOnClickListener(onOverlayClick)
        mBinding?.audioBookCoverIv?.setOnClickListener(onOverlayClick)

        // During a drag only the current-time label follows the thumb; the player seeks once, on
        // release, to progress × 1000 ms.
        if (!audioSeekbarInitialized) {
            audioSeekbarInitialized = true
            mBinding?.audioProgressSeekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Progress is in seconds, so 125 is formatted from 125 000 ms; a null
                        // result shows an empty label.
                        mBinding?.audioProgressCurrentTv?.text = AppUtils.formatDuration(progress * 1000L) ?: ""
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isAudioUserSeeking = true
                    audioTouchMoveStartSec = seekBar?.progress?.toLong()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    val targetSec = seekBar?.progress ?: 0
                    mBinding?.superVideoView?.playerView?.player?.seekTo(
                        targetSec * 1000L,
                        IPlayer.SeekMode.Accurate
                    )
                    isAudioUserSeeking = false
                    audioTouchMoveStartSec = null
                }
            })
        }

        updateAudioPlayPauseIcon(mBinding?.superVideoView?.isPlaying() == true)
    }

    /**
     * Calls from other threads repost themselves to the main looper. Nothing changes unless the
     * audio overlay is visible; the play icon shows only while paused, and the background
     * animation runs only while playing.
     */
    fun updateAudioPlayPauseIcon(isPlaying: Boolean) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            audioUiHandler.post { updateAudioPlayPauseIcon(isPlaying) }
            return
        }
        if (mBinding?.audioOverlay?.visibility != View.VISIBLE) return
        mBinding?.audioPlayPauseIv?.visibility = if (isPlaying) View.GONE else View.VISIBLE
        mBinding?.audioPlayPauseIv?.setImageResource(if (isPlaying) R.mipmap.m else R.mipmap.l)

        mBinding?.audioBackgroundLottie?.apply {
            if (isPlaying) {
                if (!isAnimating) playAnimation()
            } else {
                pauseAnimation()
            }
        }
    }

    /**
     * Event position and duration are seconds; negatives are clamped to 0, and the seekbar max
     * becomes the duration, with progress clamped into it: position 130 with duration 120 shows
     * 120, and duration 0 gives max 0 and progress 0.
     */
    private fun updateAudioProgress(e: PlayProgressEvent) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            audioUiHandler.post { updateAudioProgress(e) }
            return
        }
        if (mBinding?.audioOverlay?.visibility != View.VISIBLE) return
        if (isAudioUserSeeking) return

        updateAudioPlayPauseIcon(e.playing)

        val currentSec = e.position.coerceAtLeast(0L)
        val durationSec = e.duration.coerceAtLeast(0L)
        mBinding?.audioProgressCurrentTv?.text = AppUtils.formatDuration(currentSec * 1000L) ?: ""
        mBinding?.audioProgressTotalTv?.text = AppUtils.formatDuration(durationSec * 1000L) ?: ""

        val maxSafeDurationSec = durationSec.toInt().coerceAtLeast(0)
        val currentSecSafe = currentSec.toInt().coerceIn(0, maxSafeDurationSec)
        mBinding?.audioProgressSeekbar?.max = maxSafeDurationSec
        mBinding?.audioProgressSeekbar?.progress = currentSecSafe
    }

    /**
     * Page name this activity reports to the base class's analytics.
     */
    override fun analyticsPageName(): String {
        return "bookPlayPage"
    }

    /**
     * 更新 Intent；来自音频通知栏时重新加载数据
     */
    override fun onNewIntent(intent: Intent?) {
        // setIntent makes later reads of intent see the new extras; only a notification intent
        // reloads data through initData.
        super.onNewIntent(intent)
        if (intent == null) return
        setIntent(intent)
        AppLog.logError(
            "AudioDbgNotifySync onNewIntent pos=${intent.getIntExtra("position", -1)} fromNotify=${intent.getBooleanExtra("fromAudioNotification", false)} hasBookInfo=${intent.hasExtra("bookInfo")}"
        )
        if (intent.getBooleanExtra("fromAudioNotification", false)) {
            initData()
        }
    }

    /**
     * Stops the ticker. An audio book drops any pending snapshot, because it leaves through the
     * audio service and not the floating window; other books capture one for onStop. Finally
     * superVideoView is told it is no longer visible.
     */
    override fun onPause() {
        super.onPause()
        AppLog.logError("FloatPlayActivity: onPause")
        audioUiHandler.removeCallbacks(audioUiTicker)
        val book = mBinding?.superVideoView?.currentBookInfo
        val isAudio = (book?.book_info?.book_type == 2)
        AppLog.logError("AudioDbgLeave onPause isAudio=$isAudio isPlayingBefore=${mBinding?.superVideoView?.isPlaying() == true} bgActive=${CommonUtils.animating} fromNotify=${intent.getBooleanExtra("fromAudioNotification", false)}")
        if (isAudio) {
            pendingFloatingTransitionBitmap = null
            pendingFloatingTransitionBounds = null
        } else {
            cacheFloatingTransitionSnapshotIfNeed()
        }
        mBinding?.superVideoView?.setVideoPlayIsVisibility(false)
    }

    /**
     * Returning to the screen stops the floating service (unless it waits for the first frame) and
     * the audio service. It applies any pending CommonUtils handoff, restarts the ticker and
     * refreshes the coin view's benefit data.
     */
    override fun onResume() {
        super.onResume()
        AppLog.logError("FloatPlayActivity: onResume, fromFloat=${intent.getBooleanExtra("fromFloatWindow", false)}")
        AppLog.logError(
            "AudioDbgNotifySync onResume pos=${intent.getIntExtra("position", -1)} fromNotify=${intent.getBooleanExtra("fromAudioNotification", false)} bgActive=${CommonUtils.animating} bgIndex=${CommonUtils.currentIndex}"
        )
        if (!waitFloatingStopAfterFirstFrame) {
            stopFloatingServiceIfNeed()
        }
        stopAudioServiceIfNeed()
        val pending = CommonUtils.tryLinkRef
        val pendingIndex = CommonUtils.audioReady
        if (pending != null && pendingIndex >= 0) {
            // The books count as the same when their book_id matches, or, without one, the first
            // item's oss_video_id; only then is the pending index applied, but the shared handoff
            // fields are cleared either way.
            val currentId = mBinding?.superVideoView?.currentBookInfo?.book_info?.book_id
                ?: mBinding?.superVideoView?.currentBookInfo?.video_list?.firstOrNull()?.oss_video_id
            val targetId = pending.book_info?.book_id ?: pending.video_list.firstOrNull()?.oss_video_id
            if (currentId == targetId) {
                mBinding?.superVideoView?.setVideoData(pending, pendingIndex, 1)
            }
            CommonUtils.tryLinkRef = null
            CommonUtils.audioReady = -1
            CommonUtils.audioSeekMs = false
            CommonUtils.preloadOnly = false
        }
        mBinding?.superVideoView?.setVideoPlayIsVisibility(true)
        updateAudioPlayPauseIcon(mBinding?.superVideoView?.isPlaying() == true)
        // Auto-play applies only to an audio page that is not already playing; the flag is cleared
        // whatever happens.
        if (autoPlayAfterBenefitReturn) {
            val isAudioPage = (mBinding?.superVideoView?.currentBookInfo?.book_info?.book_type == 2)
            if (isAudioPage && mBinding?.superVideoView?.isPlaying() != true) {
                mBinding?.superVideoView?.startPlayback()
                updateAudioPlayPauseIcon(true)
            }
        }
        autoPlayAfterBenefitReturn = false
        audioUiHandler.removeCallbacks(audioUiTicker)
        audioUiHandler.post(audioUiTicker)
        AppLog.logError("ADBTaskTurnConfig playerOnResumeRefreshTaskInfo")
        mBinding?.superVideoView?.coinReceiveView?.getReadBookBenefitData()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onStop() {
        // Posts the watch-dog duration when from == 1, then checks whether the whole app went to
        // the background; if the cast to App fails, the app counts as foreground and no handoff
        // happens.
        super.onStop()
        AppLog.logError("FloatPlayActivity: onStop, isFinishing=$isFinishing")
        if (from == 1) {
            RxBus.getInstance().post(PlayDurationEvent(timeLength, taskId))
        }
        val app = application as? App
        val isAppInForeground = app?.let { it.startedActivityCount > 0 || it.changingConfigurations } ?: true
        if (!isAppInForeground && !isFinishing) {
            val fullscreenBook = mBinding?.superVideoView?.currentBookInfo
            val fullscreenIndex = mBinding?.superVideoView?.currentPosition ?: 0
            if (fullscreenBook != null) {
                // Audio hands off to BookAudioPlayerService only while playing and with
                // notifications usable; otherwise the shared audio flags are reset, and blocked
                // notifications also pause playback.
                if (fullscreenBook.book_info.book_type == 2) {
                    val isPlaying = mBinding?.superVideoView?.isPlaying() == true
                    if (!isPlaying) {
                        AppLog.logError("AudioBgSwitch fullscreen->notify SKIP (not playing)")
                        CommonUtils.animating = false
                        CommonUtils.shareEnabled = false
                        CommonUtils.currentIndex = -1
                        return
                    }
                    if (!isNotificationEnabledForAudioPlayback()) {
                        AppLog.logError("AudioBgSwitch fullscreen->notify blocked (notification disabled)")
                        CommonUtils.animating = false
                        CommonUtils.shareEnabled = false
                        CommonUtils.currentIndex = -1
                        mBinding?.superVideoView?.pausePlayback()
                        return
                    }
                    // The shared fields are set before the service is started and rolled back if
                    // the start throws.
                    CommonUtils.currentIndex = fullscreenIndex
                    CommonUtils.animating = true
                    CommonUtils.shareEnabled = true
                    val positionMs = mBinding?.superVideoView?.currentPositionMs ?: 0L
                    val durationMs = mBinding?.superVideoView?.durationMs ?: 0L
                    AppLog.logError("AudioBgSwitch fullscreen->notify index=$fullscreenIndex chapterId=${fullscreenBook.video_list.getOrNull(fullscreenIndex)?.chapter_id} posSec=${positionMs / 1000L} durSec=${durationMs / 1000L} isPlaying=$isPlaying")
                    val serviceIntent = Intent(this, BookAudioPlayerService::class.java).apply {
                        action = "BookAudioPlayerService.ACTION_START"
                        putExtra("BookAudioPlayerService.EXTRA_BOOK_INFO", fullscreenBook)
                        putExtra("BookAudioPlayerService.EXTRA_POSITION", fullscreenIndex)
                        putExtra("BookAudioPlayerService.EXTRA_POSITION_MS", positionMs)
                        putExtra("BookAudioPlayerService.EXTRA_AUTO_PLAY", true)
                    }
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(serviceIntent)
                        } else {
                            startService(serviceIntent)
                        }
                    } catch (t: Exception) {
                        AppLog.logError("start audio service err=${t.message}")
                        CommonApi.report(
                            WebRepository.api,
                            "crash_guard",
                            "启动音频后台服务失败（后台启动服务受限或状态异常）：${t.message}"
                        )
                        CommonUtils.animating = false
                        CommonUtils.shareEnabled = false
                        CommonUtils.currentIndex = -1
                        return
                    }
                    // The local player pauses only after the service started, so a failed start
                    // leaves playback where it was.
                    mBinding?.superVideoView?.pausePlayback()
                    AppLog.logError("AudioBgSwitch notify-started index=${fullscreenIndex} posSec=${positionMs / 1000L}")
                    AppLog.logError("BookAudioPlayer: start service from onStop index=${fullscreenIndex} positionMs=${positionMs} autoPlay=true")
                    return
                } else {
                    // A video book needs the floating-window setting and a login to hand off;
                    // otherwise onStop ends here.
                    if (!shouldStartFloatingWindowWhenBackground()) {
                        return
                    }
                    // Needs both the bitmap and the bounds; the backup is written under the
                    // SnapshotManager lock that the readers also take.
                    pendingFloatingTransitionBitmap?.let { bitmap ->
                        pendingFloatingTransitionBounds?.let { bounds ->
                            synchronized(SnapshotManager.instance) {
                                SnapshotManager.lastSnapshotBackup = SnapshotManager.createSnapshot(
                                    bitmap,
                                    bounds[0],
                                    bounds[1],
                                    bounds[2],
                                    bounds[3]
                                )
                            }
                        }
                    }
                    pendingFloatingTransitionBitmap = null
                    pendingFloatingTransitionBounds = null

                    // Publishes the book and index for onResume and the float-window branch of
                    // initData to pick up; a failed service start clears all four fields again.
                    CommonUtils.tryLinkRef = fullscreenBook
                    CommonUtils.audioReady = fullscreenIndex
                    CommonUtils.audioSeekMs = true
                    CommonUtils.preloadOnly = true
                    val serviceIntent = Intent(this, BookFloatingPlayerService::class.java).apply {
                        action = "cc.youshu.gongdu.floating.start"
                        putExtra("extra_book_info", fullscreenBook)
                        putExtra("extra_position", fullscreenIndex)
                    }
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(serviceIntent)
                        } else {
                            startService(serviceIntent)
                        }
                    } catch (t: Exception) {
                        AppLog.logError("start floating service err=${t.message}")
                        CommonApi.report(
                            WebRepository.api,
                            "crash_guard",
                            "启动小窗服务失败（后台启动服务受限或状态异常）：${t.message}"
                        )
                        CommonUtils.audioSeekMs = false
                        CommonUtils.preloadOnly = false
                        CommonUtils.tryLinkRef = null
                        CommonUtils.audioReady = -1
                        return
                    }
                }
            }
        }

        // Reached when the app is still in the foreground, the activity is finishing, there is no
        // book, or a video handoff went through. Only audio books go on: playback pauses, the
        // shared flags reset and the audio service is stopped.
        val book = mBinding?.superVideoView?.currentBookInfo
        val isAudio = (book?.book_info?.book_type == 2)
        if (!isAudio) return
        AppLog.logError("AudioDbgLeave onStop foreground-stop isFinishing=$isFinishing isPlaying=${mBinding?.superVideoView?.isPlaying() == true}")
        mBinding?.superVideoView?.pausePlayback()
        CommonUtils.animating = false
        CommonUtils.shareEnabled = false
        CommonUtils.currentIndex = -1

        stopAudioServiceIfNeed()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        AppLog.logError("FloatPlayActivity: onUserLeaveHint")
    }

    /**
     * The timer is cancelled before the base teardown so its thread stops with the activity.
     */
    override fun onDestroy() {
        stopTimer()
        super.onDestroy()
    }


    /**
     * Called on multi-touch, up, cancel and a completed swipe, so every new gesture starts from a
     * clean state.
     */
    private fun resetSwipeBackState() {
        swipeBackEligible = false
        swipeBackTracking = false
        swipeBackDownX = 0f
        swipeBackDownY = 0f
        swipeBackRegionBottomY = 0f
    }

    private fun resolveSwipeBackRegionBottomY(): Float {
        val controllerView = mBinding?.superVideoView?.currentControllerView ?: return 0f
        val bindShopLayout = controllerView.findViewById<View>(R.id.bind_shop_ll)
            ?.takeIf { it.visibility == View.VISIBLE && it.height > 0 }
        if (bindShopLayout != null) {
            val loc = IntArray(2)
            bindShopLayout.getLocationOnScreen(loc)
            return (loc[1] - dp2px(10)).toFloat()
        }
        val bottomView = controllerView.findViewById<View>(R.id.bottom_view)
            ?.takeIf { it.height > 0 }
            ?: return 0f
        val loc = IntArray(2)
        bottomView.getLocationOnScreen(loc)
        return (loc[1] - dp2px(10)).toFloat()
    }

    /**
     * Clears both companion caches and both snapshots, the snapshots under the same lock that
     * onStop and showFullscreenTransitionIfNeed take.
     */
    fun resetCache() {
        cacheVideoPlayPosition = -1
        cacheBookInfoBean = null
        synchronized(SnapshotManager.instance) {
            SnapshotManager.lastSnapshot = null
            SnapshotManager.lastSnapshotBackup = null
        }
    }

    /**
     * Raw screen coordinates of the down event that every move is measured from.
     */
    private var swipeBackDownX = 0f
    private var swipeBackDownY = 0f
    /**
     * True once a move is recognised as a back swipe; from then on, moves are consumed here.
     */
    private var swipeBackTracking = false
    /**
     * Decided once at ACTION_DOWN: the region must exist and the finger must start at or above its
     * bottom line.
     */
    private var swipeBackEligible = false
    private var swipeBackRegionBottomY = 0f
    private val swipeBackTouchSlop by lazy { ViewConfiguration.get(this).scaledTouchSlop }
    override fun statusBarDarkFont(): Boolean = false

    // 右滑返回：仅在控制面板底部视图上方的区域按下时生效
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A second finger cancels any swipe in progress and hands the event straight on.
        if (ev.pointerCount > 1) {
            resetSwipeBackState()
            return super.dispatchTouchEvent(ev)
        }
        when (ev.actionMasked) {
            // Down events are recorded and then passed on as usual, so children still receive the
            // start of every gesture.
            MotionEvent.ACTION_DOWN -> {
                swipeBackDownX = ev.rawX
                swipeBackDownY = ev.rawY
                swipeBackTracking = false
                swipeBackRegionBottomY = resolveSwipeBackRegionBottomY()
                swipeBackEligible = swipeBackRegionBottomY > 0f && swipeBackDownY <= swipeBackRegionBottomY
            }

            MotionEvent.ACTION_MOVE -> {
                if (!swipeBackEligible) {
                    return super.dispatchTouchEvent(ev)
                }
                val dx = ev.rawX - swipeBackDownX
                val dy = ev.rawY - swipeBackDownY
                // A swipe is recognised once it moves right, past the touch slop, and with |dx| >
                // 1.2 × |dy|: dx 40 with dy 30 qualifies (40 > 36), while dy 35 does not (40 ≤
                // 42).
                if (!swipeBackTracking) {
                    if (dx <= 0f) {
                        return super.dispatchTouchEvent(ev)
                    }
                    if (abs(dx) < swipeBackTouchSlop) {
                        return super.dispatchTouchEvent(ev)
                    }
                    if (abs(dx) <= abs(dy) * 1.2f) {
                        return super.dispatchTouchEvent(ev)
                    }
                    swipeBackTracking = true
                }
                // A recognised swipe of 120 dp triggers back; shorter tracked moves are consumed
                // without reaching children.
                if (dx >= dp2px(120)) {
                    resetSwipeBackState()
                    onBackPressedDispatcher.onBackPressed()
                    return true
                }
                return true
            }

            // Up and cancel clear the gesture state and still reach the views.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                resetSwipeBackState()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Converts the snapshot's screen bounds into root coordinates, then over 260 ms moves the
     * image to the origin, grows it to the root's size, shrinks its corners to 0 and raises its
     * alpha from 0.96 to 1. At f = 0.5, start x 40, width 400 and root width 1080 give x 20 and
     * width 740.
     */
    private fun animateTransitionToFullscreen(img: ImageView, snapshot: TransitionSnapshot) {
        val root = mBinding?.root ?: return
        if (root.width == 0 || root.height == 0) return

        val location = IntArray(2)
        root.getLocationOnScreen(location)
        val parentLeft = location[0]
        val parentTop = location[1]

        val startX = (snapshot.left - parentLeft).toFloat()
        val startY = (snapshot.top - parentTop).toFloat()
        val startWidth = snapshot.width
        val startHeight = snapshot.height

        val endWidth = root.width
        val endHeight = root.height

        val params = img.layoutParams as ConstraintLayout.LayoutParams
        val startRadius = fullscreenTransitionCornerRadius

        // A shared FloatRef lets the outline provider read the radius the animator updates;
        // invalidateOutline on each frame applies it.
        val radius = Ref.FloatRef()
        radius.element = startRadius

        img.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.element)
            }
        }

        params.width = startWidth
        params.height = startHeight
        img.layoutParams = params
        img.x = startX
        img.y = startY
        img.alpha = 0.96f
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 260
            interpolator = transitionInterpolator
        }
        animator.addUpdateListener { a ->
            val f = a.animatedValue as Float
            val nx = startX + (0f - startX) * f
            val ny = startY + (0f - startY) * f
            val nw = startWidth + ((endWidth - startWidth) * f).toInt()
            val nh = startHeight + ((endHeight - startHeight) * f).toInt()
            params.width = nw
            params.height = nh
            img.layoutParams = params
            img.x = nx
            img.y = ny

            radius.element = startRadius * (1f - f)
            img.alpha = 0.96f + 0.04f * f
            img.invalidateOutline()
        }
        animator.start()
    }

    /**
     * Takes and clears SnapshotManager.lastSnapshot in one locked step, so the snapshot is used at
     * most once. The animation is posted so the root is laid out before its size is read.
     */
    private fun showFullscreenTransitionIfNeed() {
        val img = findViewById<ImageView>(resources.getIdentifier("player_transition_iv", "id", packageName))
        val valid = synchronized(SnapshotManager.instance) {
            val snapshot = SnapshotManager.lastSnapshot
            // A snapshot older than 5000 ms is discarded: one created 6 s ago leaves the image
            // hidden and reset.
            val ok = snapshot != null && (System.currentTimeMillis() - snapshot.createdAt <= 5000)
            SnapshotManager.lastSnapshot = null
            if (ok) snapshot!! else null
        }

        if (valid == null) {
            resetTransitionViewLayout(img)
            img.setImageDrawable(null)
            img.visibility = View.GONE
            return
        }
        img.setImageBitmap(valid.bitmap)
        img.alpha = 1f
        img.visibility = View.VISIBLE
        img.clipToOutline = true

        img.post {
            animateTransitionToFullscreen(img, valid)
        }
    }

    private fun resetTransitionViewLayout(img: ImageView) {
        // Without ConstraintLayout params there is nothing to restore, and the view is left as it
        // is.
        val lp = img.layoutParams as? ConstraintLayout.LayoutParams ?: return

        // 🔴 完全还原 XML 中的尺寸
        lp.width = 0
        lp.height = 0
        img.layoutParams = lp

        // 🔴 位置也还原
        img.x = 0f
        img.y = 0f
    }

    /**
     * Needs a logged-in user and the stored "book_player_pip_enable" setting, which reads as false
     * when it is not set.
     */
    private fun shouldStartFloatingWindowWhenBackground(): Boolean {
        if (!AppContextHolder.checkLogin(this, false)) {
            return false
        }
        return PreferenceStore.getBooleanOr("book_player_pip_enable", false)
    }

    companion object {
        /**
         * Book and index for a float-window launch; -1 means no cached index. initData's float
         * branch reads and clears them, and resetCache clears them on explicit back.
         */
        var cacheBookInfoBean: BookInfoBean? = null
        var cacheVideoPlayPosition = -1

        /** The end of the first-frame fade: the transition image is cleared, hidden and reset for the next use. */
        fun initCover(img: ImageView, activity: VideoPlayerActivity) {
            img.setImageDrawable(null)
            img.visibility = View.GONE
            img.alpha = 1f
            activity.resetTransitionViewLayout(img)
        }

        /** The posted step of showFullscreenTransitionIfNeed: grows the snapshot image to full screen once laid out. */
        @JvmStatic
        fun showPlayButton(activity: VideoPlayerActivity, img: ImageView, snapshot: TransitionSnapshot) {
            activity.animateTransitionToFullscreen(img, snapshot)
        }

        /** Replays the current item from its start. */
        @JvmStatic
        fun onReplayClick(activity: VideoPlayerActivity, view: View?) {
            val playerView = activity.mBinding?.superVideoView?.playerView ?: return
            playerView.player?.seekTo(0L, IPlayer.SeekMode.Accurate)
            playerView.setIsPlayOrPause(true)
            activity.updateAudioPlayPauseIcon(true)
        }

        /** Steps to the next speed of PlayerConfig2.speeds (wrapping around), stores it and applies it. */
        @JvmStatic
        fun onSpeedClick(activity: VideoPlayerActivity, view: View?) {
            // With four speeds and a stored index of 3, the next index is (3 + 1) % 4 = 0; the
            // stored value is read with a default of 1.
            val speeds = PlayerConfig2.speeds
            if (speeds.isEmpty()) return
            val next = (PreferenceStore.getIntOr("SPEED", 1) + 1) % speeds.size
            PreferenceStore.putInt("SPEED", next)
            activity.mBinding?.superVideoView?.playerView?.setVideoSpeed(speeds[next] as Float)
        }

        /** A progress event on the main thread: play/pause icon and audio progress. */
        @JvmStatic
        fun applyProgressEvent(activity: VideoPlayerActivity, e: PlayProgressEvent) {
            activity.updateAudioPlayPauseIcon(e.playing)
            activity.updateAudioProgress(e)
        }

        /** Brings the audio progress views in line with the event. */
        @JvmStatic
        fun syncProgressEvent(activity: VideoPlayerActivity, e: PlayProgressEvent) {
            activity.updateAudioProgress(e)
        }

        /** A progress event from the bus: applied on the main thread. */
        @JvmStatic
        fun onProgressEvent(activity: VideoPlayerActivity, e: PlayProgressEvent) {
            activity.audioUiHandler.post { applyProgressEvent(activity, e) }
        }

        /** The network-change event closes the player. */
        @JvmStatic
        fun onPlayerEvent(activity: VideoPlayerActivity, e: Any?) {
            activity.finish()
        }

        /** The watch-dog's event: a playing event restarts the per-second timer, any other stops it. */
        @JvmStatic
        fun onProgressEventReceived(activity: VideoPlayerActivity, e: PlayProgressEvent) {
            if (e.playing) {
                activity.startRecord(e)
            } else {
                activity.stopTimer()
            }
        }

        /** The deferred first initData, posted to the root view. */
        @JvmStatic
        fun runDelayedAction(activity: VideoPlayerActivity) {
            activity.initData()
        }
    }

    /**
     * Sends the stop action to BookFloatingPlayerService. If sending it throws, stopService is
     * tried as a fallback, and the failure is logged and reported.
     */
    private fun stopFloatingServiceIfNeed() {
        val stopIntent = Intent(this, BookFloatingPlayerService::class.java).apply {
            action = "cc.youshu.gongdu.floating.stop"
        }
        try {
            startService(stopIntent)
        } catch (t: Exception) {
            try {
                stopService(Intent(this, BookFloatingPlayerService::class.java))
            } catch (ignored: Exception) {
            }
            AppLog.logError("stopFloatingServiceIfNeed err=${t.message}")
            CommonApi.report(
                WebRepository.api,
                "crash_guard",
                "停止小窗服务失败（后台启动服务受限或状态异常）：${t.message}"
            )
        }
    }

    /**
     * Acts only for an audio book or an intent from the audio notification. It sends the stop
     * action, falls back to stopService if that throws, and then clears the notification extra, so
     * later calls for a non-audio book do nothing.
     */
    private fun stopAudioServiceIfNeed() {
        val book = mBinding?.superVideoView?.currentBookInfo
        val isAudio = book?.book_info?.book_type == 2
        val fromNotify = intent.getBooleanExtra("fromAudioNotification", false)
        if (!isAudio && !fromNotify) return

        val stopIntent = Intent(this, BookAudioPlayerService::class.java).apply {
            action = "BookAudioPlayerService.ACTION_STOP"
        }
        try {
            startService(stopIntent)
        } catch (t: Exception) {
            try {
                stopService(Intent(this, BookAudioPlayerService::class.java))
            } catch (ignored: Exception) {
            }
            AppLog.logError("stopAudioServiceIfNeed err=${t.message}")
            CommonApi.report(
                WebRepository.api,
                "crash_guard",
                "停止音频后台服务失败（后台启动服务受限或状态异常）：${t.message}"
            )
        }
        intent.putExtra("fromAudioNotification", false)
    }

    /**
     * Makes the next onResume start playback on an audio page that is not already playing.
     */
    fun markAutoPlayAfterBenefitReturn() {
        autoPlayAfterBenefitReturn = true
    }
}
