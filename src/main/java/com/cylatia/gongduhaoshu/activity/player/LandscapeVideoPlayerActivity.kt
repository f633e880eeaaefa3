/*
 * Plays a book's video episodes in a page locked to landscape, taking the book and a start index
 * from the intent and always fetching a fresh STS credential before the first episode plays.
 * playAt is the central step: it builds a VidSts from the book's sts_token, hands it to the
 * aliPlayer view, then updates the title, seek bar, episode selection and like/collect buttons,
 * and restarts the immersive countdown. One right-side container is shared by the episode, speed
 * and definition panels; panelMode records which one is open, and the player stage is scaled and
 * shifted aside while any is open. uiHandler carries both the periodic uiTicker (between onResume
 * and onPause) and the auto-hide task that hides the top and bottom bars and sets
 * immersiveEnabled. A touch guard over the player toggles playback on taps inside an inset region,
 * and companion functions expose the handlers as static entry points.
 */
package com.cylatia.gongduhaoshu.activity.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.RectF
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.youshu.gongdu.R

import coil.load

import com.aliyun.player.source.VidSts
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.bean.VideoBean

import app.binding.PlayerControlsBinding

import app.adapter2.VideoChapterAdapter
import app.adapter.ItemClickCallback

import app.analytics.AnalyticsTracker2

import app.ad2.ContentCallback
import app.ad2.WebRepository

import app.api.CallbackDispatcher

import app.benefit2.ApiHolder
import app.benefit2.ApiRequests

import app.config.url.AppContextHolder

import app.core.AppLog
import app.core.DisplayUtils
import app.core.PlayerConfig2
import app.core.PreferenceStore

import app.network2.ApiClient

import app.player2.CollectLikeCallback
import app.player2.LandscapePlayerListener
import app.player2.PanelType
import app.player2.PlayerProgressUpdater
import app.player2.PlayerStatusReceiver
import app.player2.SpeedAdapter

import java.util.Locale

import kotlin.math.roundToInt

/**
 * 横屏视频播放页（全屏横屏容器）。
 *
 * 约束：
 * - 页面启动时强制横向（sensorLandscape）
 */
public class LandscapeVideoPlayerActivity : BaseMVVMActivity<PlayerControlsBinding, ApiHolder>() {
    @JvmField public var bookInfoBean: BookInfoBean? = null
    /**
     * Raw index from the intent; it is clamped into the video list range before use.
     */
    private var startPosition: Int = 0
    /**
     * Index into bookInfoBean.video_list of the episode last passed to playAt; getCurrentVideo and
     * bindEpisodeHeader read it.
     */
    @JvmField public var currentPosition: Int = 0
    /**
     * Created in initEpisodePanelViews; its click positions are used directly as video_list
     * indexes.
     */
    @JvmField public var episodeAdapter: VideoChapterAdapter? = null
    /**
     * Key of the last episode-list request, so the same episode triggers that request at most once
     * in a row.
     */
    @JvmField public var episodeListRequestKey: String? = null

    /**
     * Which content fills rightPanel; hideRightPanel resets it to NONE, and toggleEpisodePanel
     * compares against it.
     */
    private var panelMode: PanelType = PanelType.NONE
    private var speedAdapter: SpeedAdapter? = null
    /**
     * These panel views are looked up inside rightPanel during initView and stay null if a lookup
     * fails, so every use is null-safe.
     */
    private var episodePanel: View? = null
    private var episodeList: RecyclerView? = null
    private var episodeCover: ImageView? = null
    private var episodeBookTitle: TextView? = null
    private var bindShopLl: View? = null
    private var bindShopTitleTv: TextView? = null
    private var speedPanel: View? = null
    private var speedList: RecyclerView? = null
    private var speedClose: View? = null
    private var hdPanel: View? = null
    private var hdRoot: View? = null
    private var hdOne: TextView? = null
    private var hdTwo: TextView? = null
    private var hdThree: TextView? = null
    /**
     * Registered in initStatusIndicators and unregistered in onDestroy.
     */
    private var statusReceiver: BroadcastReceiver? = null
    /**
     * Read by updateNetworkUi, which does nothing while this is null.
     */
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Set to true once the auto-hide task has hidden the bars; while true, any user interaction
     * shows them again.
     */
    public var immersiveEnabled: Boolean = false
    /**
     * Episode key captured when the countdown started; the auto-hide task does nothing if the
     * current episode's key no longer matches.
     */
    private var immersiveKey: String? = null
    /**
     * Episode key for which reportPlay5s was last sent, so one episode is not reported twice in a
     * row.
     */
    private var readBehaviorReportedKey: String? = null

    /**
     * All delayed UI work runs on this main-thread handler, so removeCallbacks here cancels it.
     */
    public val uiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted in onResume and removed in onPause and onDestroy.
     */
    private val uiTicker: PlayerProgressUpdater = PlayerProgressUpdater(this)
    /**
     * Kept as a single instance so removeCallbacks can cancel a pending hide before a new one is
     * scheduled.
     */
    private val controlsAutoHideTask: Runnable = Runnable { enterImmersiveIfAllowed() }
    /**
     * Inset rectangle in the touch guard's own coordinates; null until the guard has been laid
     * out, and taps that start outside it are ignored.
     */
    private var playerTouchRegion: RectF? = null
    /**
     * Touch state for the current gesture: the slop in pixels, where the finger went down, whether
     * that point was in the region, and whether movement has passed the slop.
     */
    private var playerTouchSlop: Int = 0
    private var playerTouchDownX: Float = 0f
    private var playerTouchDownY: Float = 0f
    private var playerTouchDownInRegion: Boolean = false
    private var playerTouchDragging: Boolean = false

    /**
     * Options given to SpeedAdapter, ordered fastest to slowest.
     */
    private val speedOptions: List<Float> = listOf<Float>(3.0f, 2.0f, 1.5f, 1.25f, 1.0f, 0.75f)

    /**
     * 读取页面参数并开始播放。
     */
    override fun initData() {
        // as? yields null for a missing or wrongly typed extra, which closes the page just below.
        bookInfoBean = intent.getSerializableExtra(EXTRA_BOOK_INFO) as? BookInfoBean
        startPosition = intent.getIntExtra(EXTRA_POSITION, 0)
        if (bookInfoBean == null) {
            finish()
            return
        }
        // lastIndex is -1 for an empty list, so the clamp range becomes 0..0.
        val maxIndex: Int = bookInfoBean!!.video_list.lastIndex
        // Example: with 5 episodes a start of 9 becomes 4 and -2 becomes 0; with no episodes it is
        // 0, and playAt then returns at its bounds check.
        val safeIndex: Int = startPosition.coerceIn(0, if (maxIndex < 0) 0 else maxIndex)
        // Fills the episode panel with the list that came in the intent, if the adapter already
        // exists.
        episodeAdapter?.submitList(bookInfoBean!!.video_list)
        hideRightPanel()
        // force = true skips the saved sts_token and always requests a new credential on entry.
        ensureStsAndPlay(safeIndex, true)
    }

    public override fun initObserve() {}

    /**
     * 播放器横屏容器的主 UI 初始化：
     * - 绑定播放/暂停与倍速/清晰度入口
     * - 初始化剧集面板（RecyclerView）
     * - 初始化点赞/收藏按钮
     */
    override fun initView() {
        // Without a binding nothing is wired up.
        val binding = mBinding ?: return
        // Registers the network and battery receiver and fills both indicators once right away.
        initStatusIndicators()
        binding.btnBack.setOnClickListener { finish() }
        binding.btnClose.setOnClickListener {
            AppLog.logError("LandscapePlayer closePanelClick")
            hideRightPanel()
        }
        binding.panelMask.setOnClickListener { hideRightPanel() }
        binding.btnPlayPause.setOnClickListener { togglePlayPause() }
        binding.btnEpisode.setOnClickListener { toggleEpisodePanel() }
        binding.btnDefinition.setOnClickListener { showHdPanel() }
        binding.btnSpeed.setOnClickListener { showSpeedPanel() }

        // The panel views must exist before applyHdSelectionUi below, which highlights
        // hdOne..hdThree.
        initEpisodePanelViews()
        initSpeedPanelViews()
        initHdPanelViews()
        initPlayerTouchGuard()

        // Reporting labels for playback on this page, passed straight to the player view.
        binding.aliPlayer.setReportPlayMode("landscape_screen")
        binding.aliPlayer.setReportPlayScene(3)
        // SPEED stores an index into PlayerConfig2.speeds (default 1); getOrNull and the cast fall
        // back to 1x when the index is out of range.
        val speedIndex: Int = PreferenceStore.getIntOr("SPEED", 1)
        binding.btnSpeed.text = formatSpeedText((PlayerConfig2.speeds.getOrNull(speedIndex) as Float?) ?: 1f)
        // HD stores 0, 1 or 2 (default 2); any value other than 0 or 1 shows the third label.
        val hd = PreferenceStore.getIntOr("HD", 2)
        applyHdSelectionUi(hd)
        binding.btnDefinition.text = when (hd) {
            0 -> "流畅"
            1 -> "标清"
            else -> "高清"
        }

        // Both buttons require login and send the opposite of the current state to the server.
        binding.btnLike.setOnClickListener { toggleLike() }
        binding.btnCollect.setOnClickListener { toggleCollect() }
    }

    override fun statusBarDarkFont(): Boolean {
        return false
    }

    /**
     * 强制横向。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the landscape request is already in place when the base
        // class builds the page.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        super.onCreate(savedInstanceState)
    }

    /**
     * Called for every touch, key or trackball event the activity dispatches, including taps the
     * touch guard later consumes.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        // Outside immersive mode nothing happens, so the countdown started by playAt keeps
        // running.
        if (immersiveEnabled) {
            showControlsFromUser()
            return
        }
    }

    /**
     * 恢复时重新隐藏系统栏，并启动 UI 定时刷新。
     */
    override fun onResume() {
        // The system bars are hidden again every time the page returns to the foreground.
        super.onResume()
        applySystemBars()
        // Removing before posting keeps a single ticker even after repeated resumes.
        uiHandler.removeCallbacks(uiTicker)
        uiHandler.post(uiTicker)
    }

    /**
     * 离开页面时停止 UI 刷新与控制层自动隐藏。
     */
    override fun onPause() {
        super.onPause()
        // Stops the ticker and any pending hide so neither runs while the page is in the
        // background.
        uiHandler.removeCallbacks(uiTicker)
        cancelControlsAutoHide()
    }

    /**
     * 页面不可见时暂停播放并同步播放/暂停图标。
     */
    override fun onStop() {
        super.onStop()
        // Pauses the player when the page is no longer visible, then sets the icon from the
        // player's real state.
        mBinding?.aliPlayer?.pauseAndSave()
        syncPlayPauseIcon()
    }

    /**
     * 页面销毁时注销状态广播并释放播放器资源。
     */
    override fun onDestroy() {
        // Pending handler work is cancelled first so no callback reaches a player that is about to
        // be released.
        uiHandler.removeCallbacks(uiTicker)
        cancelControlsAutoHide()
        // unregisterReceiver is called only when a receiver was registered.
        statusReceiver?.let { unregisterReceiver(it) }
        statusReceiver = null
        val playerView = mBinding?.aliPlayer
        if (playerView != null) {
            // Playback is stopped and listeners unbound before the player is detached and
            // released.
            playerView.stopPlayback(true)
            playerView.playWhenReady = false
            playerView.cancelAudioTick()
            playerView.unbindListeners()
            val player = playerView.player
            // The view drops its player reference before release, so it no longer points at a
            // released instance.
            playerView.player = null
            if (player != null) {
                // A release failure is logged and reported instead of thrown, so super.onDestroy
                // below still runs.
                try {
                    player.release()
                } catch (e: Exception) {
                    AppLog.logError("AliPlayerView release err=${e.message}")
                    WebRepository.api.report("crash_guard", "AliPlayer 释放异常：${e.message}", "ERR")
                }
            }
        }
        super.onDestroy()
    }

    /**
     * 全屏时让内容延伸到系统栏下，并隐藏系统栏、保持透明状态栏。
     */
    override fun setFullWindow(isFull: Boolean, isCutOut: Boolean) {
        // Only the full-window case gets edge-to-edge layout and hidden bars; otherwise the base
        // behaviour is left as is.
        super.setFullWindow(isFull, isCutOut)
        if (!isFull) return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        applySystemBars()
    }

    /**
     * Makes the status bar transparent and hides both system bars; a swipe shows them only
     * temporarily.
     */
    private fun applySystemBars() {
        window.statusBarColor = Color.TRANSPARENT
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // With this behaviour the bars shown by a swipe hide again without further calls.
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * 初始化网络与电量指示，并注册网络、电量状态广播。
     */
    private fun initStatusIndicators() {
        val binding = mBinding ?: return
        // as? leaves the manager null if the service is missing, which makes updateNetworkUi
        // return early.
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        updateNetworkUi()

        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(Intent.ACTION_BATTERY_CHANGED)
        }
        // Unregisters any earlier receiver so calling this twice does not register two.
        statusReceiver?.let(::unregisterReceiver)
        statusReceiver = PlayerStatusReceiver(this).also {
            registerReceiver(it, filter)
        }
        // Registering a null receiver for the sticky battery action only returns the last battery
        // broadcast, so the percentage shows at once.
        val batteryIntent = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // With no sticky battery intent the percentage is blanked.
        batteryIntent?.let(::updateBatteryUi) ?: run {
            binding.tvBatteryPercent.text = ""
        }
    }

    /**
     * 切换到指定集并驱动播放器：
     * - 更新点赞/收藏按钮状态图标
     * - 切换剧集列表选中态
     *
     * @param index 目标集下标
     */
    public fun playAt(index: Int) {
        // Does nothing without a binding or book, or when index is out of range.
        val binding = mBinding ?: return
        val data: BookInfoBean = bookInfoBean ?: return
        val list = data.video_list
        if (index < 0 || index >= list.size) return
        currentPosition = index
        val video = list[index]
        val chapterId = video.chapter_id
        val stsToken = data.sts_token
        // Logs only the access key's length, never the key itself.
        AppLog.logError("LandscapePlayer playAt pos="+index+" chapterId="+video.chapter_id+" vid="+video.oss_video_id+" stsRegion="+stsToken.region+" akLen="+stsToken.access_key_id.length+" isWatch="+video.is_watch+" vip="+AppContextHolder.isVip())

        // The credential comes from the book's sts_token as last stored, paired with this
        // episode's video id.
        val sts = VidSts().apply {
            accessKeyId = stsToken.access_key_id
            accessKeySecret = stsToken.access_key_secret
            securityToken = stsToken.security_token
            this.region = stsToken.region
            vid = video.oss_video_id
        }

        // The video and cover are bound and the event listener (carrying this index and chapter)
        // set before playback starts.
        binding.aliPlayer.apply {
            bindVideo(video, 0)
            setCoverImg(video.oss_video_cover)
            setVideoPlayerEventListener(LandscapePlayerListener(index, video, this@LandscapeVideoPlayerActivity, chapterId, binding))
            // Each call starts a new playback with the credential built above.
            startPlayback(sts)
        }
        // The player's own seek bar is moved into seekbarHost each time an episode starts.
        attachSeekBar(binding.aliPlayer.getSeekBarView())
        syncPlayPauseIcon()
        // Example: index 0 and chapter "A" gives the title "<book title>| 第1集：A".
        binding.tvTopTitle.text = "${video.book_info.book_title}| 第${index + 1}集：${video.chapter_title}"
        // Moves the list highlight to this chapter, keeping the panel in step when playback is
        // switched from elsewhere.
        episodeAdapter?.selectChapter(video.chapter_id)
        val currentBookInfo = bookInfoBean
        val currentVideoList = currentBookInfo?.video_list
        // A list with one episode or fewer is treated as incomplete, so the full episode list is
        // requested.
        val needFetchPlaylist = currentBookInfo == null || currentVideoList == null || currentVideoList.size <= 1
        if (needFetchPlaylist) {
            refreshEpisodeListByV2IfNeeded()
        }

        // Each button and its count are shown or hidden together, depending on what the video
        // allows.
        val canLike = video.canShowLikeEntry()
        binding.btnLike.visibility = if (canLike) View.VISIBLE else View.GONE
        binding.tvLikeCount.visibility = if (canLike) View.VISIBLE else View.GONE
        binding.tvLikeCount.text = video.like_num

        val canCollect = video.canShowCollectEntry()
        binding.btnCollect.visibility = if (canCollect) View.VISIBLE else View.GONE
        binding.tvCollectCount.visibility = if (canCollect) View.VISIBLE else View.GONE
        binding.tvCollectCount.text = video.collect_num
        // Icons come from is_like and is_collect, and the counts from like_num and collect_num.
        syncLikeCollectUi(video)
        // Restarts the 8-second countdown for the new episode and shows the bars.
        resetImmersiveCountdown()
    }

    /**
     * 播放列表可能只有当前 1 集；此处按 business 维度补拉完整分集列表，同一集只请求一次。
     */
    private fun refreshEpisodeListByV2IfNeeded() {
        // Does nothing when the current index has no video.
        val video = getCurrentVideo() ?: return
        // Same key format as buildImmersiveKey: business type, business id, collection id, chapter
        // id.
        val key = "${video.business_type}_${video.business_id}_${video.collection_id}_${video.chapter_id}"
        // The key is stored before the request, so a failed request is not repeated for the same
        // episode.
        if (episodeListRequestKey == key) return
        episodeListRequestKey = key
        val params = linkedMapOf(
            "business_type" to video.business_type,
            "business_id" to video.business_id,
            "collection_id" to video.collection_id,
            "chapter_id" to video.chapter_id
        )
        // The response goes to CallbackDispatcher together with the video it was requested for.
        ApiClient.post("/api/v2/Index/BookVideoList", params, BookInfoBean::class.java, CallbackDispatcher(4, this, video))
    }

    /**
     * Null when there is no book or currentPosition is outside the list.
     */
    public fun getCurrentVideo(): VideoBean? {
        val data = bookInfoBean ?: return null
        return data.video_list.getOrNull(currentPosition)
    }

    /**
     * Identifies an episode across the immersive countdown and the play report.
     */
    public fun buildImmersiveKey(video: VideoBean): String {
        return "${video.business_type}_${video.business_id}_${video.collection_id}_${video.chapter_id}"
    }

    /**
     * Only the icons change here; visibility and counts are set in playAt.
     */
    public fun syncLikeCollectUi(video: VideoBean) {
        val binding = mBinding ?: return
        binding.btnLike.setImageResource(if (video.is_like) R.drawable.kq else R.drawable.kp)
        binding.btnCollect.setImageResource(if (video.is_collect) R.drawable.ko else R.drawable.kn)
    }

    /**
     * 按真实播放态同步播放/暂停图标。
     */
    public fun syncPlayPauseIcon() {
        // Reads the player's actual state, so it stays correct after changes not started by the
        // play button.
        val binding = mBinding ?: return
        val playing: Boolean = binding.aliPlayer.isPlaying()
        binding.btnPlayPause.setImageResource(if (playing) R.drawable.kr else R.drawable.ks)
    }

    /**
     * sts 有效时直接播放指定集，否则先拉取 sts 配置。
     *
     * @param index 目标集下标
     * @param force 是否强制重新拉取 sts
     */
    public fun ensureStsAndPlay(index: Int, force: Boolean = false) {
        // Does nothing without a book.
        val data = bookInfoBean ?: return
        val sts = data.sts_token
        // A stored credential is used only when not forced and both the key id and the security
        // token are non-blank.
        if (!force && !sts.access_key_id.isBlank() && !sts.security_token.isBlank()) {
            playAt(index)
            return
        }
        // The request body carries is_up = true.
        val params = LinkedHashMap<String, Any>()
        params["is_up"] = true
        // The target index goes into ContentCallback with the request.
        ApiClient.post("/api/v1/Common/GetStsConfig", params, BookInfoBean::class.java, ContentCallback(this, index, 2))
    }

    /**
     * 根据当前网络类型刷新网络图标与 4G/5G 标识。
     */
    public fun updateNetworkUi() {
        // Needs both the binding and a ConnectivityManager.
        val binding = mBinding ?: return
        val manager = connectivityManager ?: return
        // Uses the deprecated activeNetworkInfo, so the suppression covers only this line.
        @Suppress("DEPRECATION")
        val activeNetwork = manager.activeNetworkInfo
        // No network, or one that is not connected, hides the whole network indicator.
        if (activeNetwork == null || !activeNetwork.isConnected) {
            binding.statusNetworkGroup.visibility = View.GONE
            return
        }
        binding.statusNetworkGroup.visibility = View.VISIBLE
        // Wi-Fi shows its own icon with no label; mobile and any other type share the other icon.
        when (activeNetwork.type) {
            ConnectivityManager.TYPE_WIFI -> {
                binding.ivStatusNetwork.setImageResource(R.drawable.lp)
                binding.tvStatusNetwork.visibility = View.GONE
            }
            ConnectivityManager.TYPE_MOBILE -> {
                binding.ivStatusNetwork.setImageResource(R.drawable.lo)
                // "5G" appears only on API 29+ with an NR subtype; every other mobile subtype is
                // labelled "4G".
                binding.tvStatusNetwork.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activeNetwork.subtype == TelephonyManager.NETWORK_TYPE_NR) "5G" else "4G"
                binding.tvStatusNetwork.visibility = View.VISIBLE
            }
            else -> {
                binding.ivStatusNetwork.setImageResource(R.drawable.lo)
                binding.tvStatusNetwork.visibility = View.GONE
            }
        }
    }

    /**
     * Called with the sticky intent at startup and with each battery broadcast the status receiver
     * gets.
     */
    public fun updateBatteryUi(intent: Intent) {
        val binding = mBinding ?: return
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // A missing level extra (default -1) or a non-positive scale leaves the indicator as it
        // was.
        if (level < 0 || scale <= 0) return
        // Example: level 37 of scale 50 gives 74, clamped to 0..100.
        val percent = (level * 100f / scale).toInt().coerceIn(0, 100)
        binding.tvBatteryPercent.text = percent.toString()
        // The fill is that share of a 17dp bar, so 74% fills about 12.6dp, truncated to whole
        // pixels.
        val fillWidth = (percent / 100f * DisplayUtils.dp2px(17)).toInt().coerceAtLeast(0)
        binding.viewBatteryFill.layoutParams = binding.viewBatteryFill.layoutParams.apply { width = fillWidth }
    }

    /**
     * 格式化倍速展示文本（1.0x/1.25x/1.5x 这种）。
     *
     * @param speed 播放倍速
     * @return 倍速显示文本
     */
    public fun formatSpeedText(speed: Float): String {
        // Rounds to two decimals first, so 1.249 becomes 1.25.
        val value = (speed * 100f).roundToInt().toFloat() / 100f
        // A zero hundredths digit gives one decimal: 1.5 becomes "1.5x" and 3 becomes "3.0x",
        // while 1.25 gives 125 % 10 = 5 and so "1.25x"; Locale.US keeps the dot as separator.
        return if (((value * 100f).roundToInt()) % 10 == 0) {
            String.format(Locale.US, "%.1fx", value)
        } else {
            String.format(Locale.US, "%.2fx", value)
        }
    }

    /**
     * 用户操作后显示控制层，5 秒后自动隐藏，进入沉浸式观影。
     */
    private fun showControlsFromUser() {
        // Bars come back and hide again 5 seconds after the last interaction.
        setControlsVisible(true)
        scheduleControlsAutoHide(CONTROLS_AUTO_HIDE_DELAY_MS)
    }

    /**
     * Cancels only a pending hide; the bars keep their current visibility.
     */
    public fun cancelControlsAutoHide() {
        uiHandler.removeCallbacks(controlsAutoHideTask)
    }

    /**
     * Removing first keeps at most one hide pending, so each new call pushes the deadline back.
     */
    private fun scheduleControlsAutoHide(delayMs: Long) {
        uiHandler.removeCallbacks(controlsAutoHideTask)
        uiHandler.postDelayed(controlsAutoHideTask, delayMs)
    }

    /**
     * The first hide after an episode starts waits 8 seconds, longer than the 5 seconds after an
     * interaction.
     */
    private fun resetImmersiveCountdown() {
        val video = getCurrentVideo() ?: return
        // Records which episode the countdown belongs to.
        immersiveKey = buildImmersiveKey(video)
        immersiveEnabled = false
        setControlsVisible(true)
        // Replaces any pending hide, including one scheduled for the previous episode.
        scheduleControlsAutoHide(IMMERSIVE_TRIGGER_DELAY_MS)
    }

    /**
     * Runs when the hide task fires; only here does the page become immersive.
     */
    private fun enterImmersiveIfAllowed() {
        val binding = mBinding ?: return
        val video = getCurrentVideo() ?: return
        val key = buildImmersiveKey(video)
        // The episode changed since scheduling, so this hide is dropped.
        if (key != immersiveKey) return
        // While paused the bars stay visible and nothing is rescheduled; only a later interaction
        // or playAt schedules the next try.
        if (!binding.aliPlayer.isPlaying()) return
        // Reached only after the countdown has run with the video playing, so the report goes out
        // once per episode key and only when a login token exists.
        if (readBehaviorReportedKey != key && !AppContextHolder.getToken().isBlank()) {
            readBehaviorReportedKey = key
            ApiRequests.reportPlay5s(video)
        }
        // From now on onUserInteraction brings the bars back.
        immersiveEnabled = true
        setControlsVisible(false)
    }

    /**
     * 统一控制播放器 UI 层显隐。
     *
     * @param visible 是否显示播放器控制层
     */
    public fun setControlsVisible(visible: Boolean) {
        // Only the top and bottom bars are affected; the right panel is handled separately.
        val binding = mBinding ?: return
        val target = if (visible) View.VISIBLE else View.GONE
        binding.topBar.visibility = target
        binding.bottomBar.visibility = target
    }

    /**
     * The episode panel uses a 286dp container; the speed and definition panels use 168dp.
     */
    private fun showEpisodePanel() {
        if (mBinding == null) return
        panelMode = PanelType.EPISODE
        // Width is set before showRightPanel, because the stage transform posted from there reads
        // it.
        ensurePanelWidth(DisplayUtils.dp2px(286))
        showRightPanel()
        episodePanel?.visibility = View.VISIBLE
        speedPanel?.visibility = View.GONE
        hdPanel?.visibility = View.GONE
        bindEpisodeHeader()
        // Opening the panel can request the full list if the book holds only one episode.
        refreshEpisodeListByV2IfNeeded()
    }

    /**
     * 绑定剧集面板的书籍头部信息。
     */
    public fun bindEpisodeHeader() {
        // Header data comes from the current episode's book_info, not from the book bean itself.
        val book = bookInfoBean ?: return
        val video: VideoBean = book.video_list.getOrNull(currentPosition) ?: return
        // The same image serves as placeholder and error image while coil loads the cover URL.
        episodeCover?.let { cover ->
            val coverUrl = video.book_info.cover
            cover.load(coverUrl) {
                placeholder(R.mipmap.cl)
                error(R.mipmap.cl)
            }
        }
        episodeBookTitle?.text = video.book_info.book_title
        // The shop entry is always hidden with no click action here.
        bindShopLl?.visibility = View.GONE
        bindShopLl?.setOnClickListener(null)
    }

    /**
     * A second tap on the episode button closes the panel only if the episode panel is the one
     * open; otherwise it switches to it.
     */
    private fun toggleEpisodePanel() {
        val binding = mBinding ?: return
        // Checking panelMode as well makes the button switch to episodes instead of closing when
        // speed or definition is open.
        if (binding.rightPanel.visibility == View.VISIBLE && panelMode == PanelType.EPISODE) {
            hideRightPanel()
        } else {
            showEpisodePanel()
        }
    }

    /**
     * Highlights the saved speed in the list before the user picks.
     */
    private fun showSpeedPanel() {
        if (mBinding == null) return
        panelMode = PanelType.SPEED
        ensurePanelWidth(DisplayUtils.dp2px(168))
        showRightPanel()
        episodePanel?.visibility = View.GONE
        speedPanel?.visibility = View.VISIBLE
        hdPanel?.visibility = View.GONE
        // Same SPEED index and 1x fallback as initView.
        val speedIndex = PreferenceStore.getIntOr("SPEED", 1)
        val speed = (PlayerConfig2.speeds.getOrNull(speedIndex) as Float?) ?: 1.0f
        speedAdapter?.let {
            it.selectedSpeed = speed
            it.notifyDataSetChanged()
        }
    }

    /**
     * Shows only the definition content in the shared container and highlights the saved value.
     */
    private fun showHdPanel() {
        if (mBinding == null) return
        panelMode = PanelType.HD
        ensurePanelWidth(DisplayUtils.dp2px(168))
        showRightPanel()
        episodePanel?.visibility = View.GONE
        speedPanel?.visibility = View.GONE
        hdPanel?.visibility = View.VISIBLE
        // Default 2 matches initView.
        val hd = PreferenceStore.getIntOr("HD", 2)
        applyHdSelectionUi(hd)
    }

    /**
     * Resets everything showRightPanel and the show* methods set, and returns the stage to full
     * size.
     */
    public fun hideRightPanel() {
        val binding = mBinding ?: return
        binding.panelMask.visibility = View.GONE
        binding.rightPanel.visibility = View.GONE
        panelMode = PanelType.NONE
        episodePanel?.visibility = View.GONE
        speedPanel?.visibility = View.GONE
        hdPanel?.visibility = View.GONE
        binding.btnClose.visibility = View.GONE
        // Animates the stage back to scale 1 with no offset.
        applyPlayerStageTransform(false)
    }

    /**
     * Raises the panel and close button above the stage and shrinks the stage beside the panel.
     */
    private fun showRightPanel() {
        val binding = mBinding ?: return
        binding.panelMask.visibility = View.VISIBLE
        binding.rightPanel.visibility = View.VISIBLE
        // Clickable and focusable so touches on the panel stay on it and do not reach the mask or
        // stage beneath.
        binding.rightPanel.isClickable = true
        binding.rightPanel.isFocusable = true
        // bringToFront puts the panel and then the close button on top of their siblings.
        binding.rightPanel.bringToFront()
        binding.btnClose.visibility = View.VISIBLE
        binding.btnClose.bringToFront()
        applyPlayerStageTransform(true)
    }

    /**
     * Posted so the stage has a laid-out size when read; with zero size the transform is skipped.
     */
    private fun applyPlayerStageTransform(panelOpen: Boolean) {
        val binding = mBinding ?: return
        // The panel's width in its layout params must already be set, as the show* methods do
        // first.
        binding.playerStage.post { applyStageTransformAnimation(binding.playerStage, panelOpen, binding) }
    }

    /**
     * 确保当前右侧功能面板宽度正确（各面板共用同一个容器）。
     */
    private fun ensurePanelWidth(width: Int) {
        // The episode, speed and definition panels share rightPanel, so its width is switched for
        // each.
        val binding = mBinding ?: return
        val panel = binding.rightPanel
        val lp = panel.layoutParams
        // Layout params are reassigned only on change, which skips a needless layout request.
        if (lp.width != width) {
            lp.width = width
            panel.layoutParams = lp
        }
    }

    /**
     * 初始化剧集面板 View 与 RecyclerView。
     */
    private fun initEpisodePanelViews() {
        val binding = mBinding ?: return
        // 剧集面板根视图为头部视图的父视图。
        episodePanel = binding.rightPanel.findViewById<View>(R.id.episodeListPopupHeader).parent as? View ?: return
        // Rounded background with outline clipping, and full height inside rightPanel.
        episodePanel?.let { panel ->
            panel.setBackgroundResource(R.drawable.ip)
            panel.clipToOutline = true
            val lp = panel.layoutParams
            lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
            panel.layoutParams = lp
        }
        // The list, cover, title and shop views are all searched within the episode panel only.
        episodeList = episodePanel?.findViewById<RecyclerView>(R.id.episodeListPopupList)
        episodeList?.background = null
        episodeCover = episodePanel?.findViewById<ImageView>(R.id.episodeListPopupImgCover)
        episodeBookTitle = episodePanel?.findViewById<TextView>(R.id.episodeListPopupTxtBook)
        bindShopLl = episodePanel?.findViewById<View>(R.id.bind_shop_ll)
        bindShopTitleTv = episodePanel?.findViewById<TextView>(R.id.bind_shop_title_tv)
        bindShopLl?.visibility = View.GONE
        bindShopLl?.setOnClickListener(null)
        // Replaces the adapter each time, so initData's submitList fills whichever adapter exists
        // at that moment.
        episodeAdapter = VideoChapterAdapter().apply {
            clickListener = ItemClickCallback { adapter, _, pos ->
                val selectedVideo = adapter.items.getOrNull(pos) as? VideoBean
                if (selectedVideo != null) {
                    // Reports the chapter with a one-based position.
                    AnalyticsTracker2.reportChapterListClick("discoveryPage", "list_select_episode", "chapter", selectedVideo.chapter_id, pos + 1)
                    episodeAdapter?.selectChapter(selectedVideo.chapter_id)
                    // pos is used as the index into bookInfoBean.video_list, so the adapter's
                    // items must keep that list's order.
                    playAt(pos)
                }
            }
        }
        episodeList?.layoutManager = LinearLayoutManager(this)
        episodeList?.adapter = episodeAdapter
    }

    /**
     * 初始化倍速面板 View 与 RecyclerView。
     */
    private fun initSpeedPanelViews() {
        val binding = mBinding ?: return
        // The speed panel root is taken as the parent of rv_speed; if that is not a View, the list
        // and adapter stay unset.
        speedPanel = binding.rightPanel.findViewById<RecyclerView>(R.id.rv_speed).parent as? View ?: return
        speedPanel?.setBackgroundResource(R.drawable.ip)
        speedPanel?.let { panel ->
            panel.layoutParams = panel.layoutParams?.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        speedList = speedPanel?.findViewById<RecyclerView>(R.id.rv_speed)
        speedClose?.setOnClickListener { hideRightPanel() }
        // On a pick the label, saved SPEED index, player speed and highlight all change, then the
        // panel closes.
        speedAdapter = SpeedAdapter(
            speedOptions,
            { pos, value ->
                binding.btnSpeed.text = formatSpeedText(value)
                // Stored under the same key that initView and showSpeedPanel read back.
                PreferenceStore.putInt("SPEED", pos)
                binding.aliPlayer.setVideoSpeed(value)
                speedAdapter?.selectedSpeed = value
                speedAdapter?.notifyDataSetChanged()
                hideRightPanel()
            }
        )
        speedList?.layoutManager = LinearLayoutManager(this)
        speedList?.adapter = speedAdapter
    }

    /**
     * 初始化清晰度面板点击事件。
     */
    private fun initHdPanelViews() {
        // Builds the landscape definition panel by rearranging the shared layout in code.
        val binding = mBinding ?: return
        // 清晰度面板根视图为 hd_one 向上第三层父视图。
        val optionGroup = binding.rightPanel.findViewById<TextView>(R.id.hd_one).parent as? ViewGroup
        val optionSection = optionGroup?.parent as? ViewGroup
        hdRoot = optionSection?.parent as? View
        hdPanel = hdRoot
        // The speed options section in the same layout is hidden, leaving only definition choices.
        val speedGroup = hdRoot?.findViewById<View>(R.id.speed_one)?.parent as? ViewGroup
        (speedGroup?.parent as? ViewGroup)?.visibility = View.GONE
        // The picture-in-picture switch is hidden on this page.
        hdRoot?.findViewById<View>(R.id.pip_switch_container)?.visibility = View.GONE
        hdOne = hdRoot?.findViewById<TextView>(R.id.hd_one)
        hdTwo = hdRoot?.findViewById<TextView>(R.id.hd_two)
        hdThree = hdRoot?.findViewById<TextView>(R.id.hd_three)
        // Indexes 0, 1 and 2 match the HD values stored and the labels used by selectHd.
        hdOne?.setOnClickListener { selectHd(0) }
        hdTwo?.setOnClickListener { selectHd(1) }
        hdThree?.setOnClickListener { selectHd(2) }

        val panelRoot = hdRoot as? android.widget.LinearLayout
        val listRoot = optionSection as? android.widget.LinearLayout
        val optionList = hdOne?.parent as? android.widget.LinearLayout
        val titleView = listRoot?.getChildAt(0) as? TextView
        // Full height, the panel background, and 5dp side and 24dp top padding, with the bottom
        // padding kept.
        if (panelRoot != null) {
            panelRoot.layoutParams = panelRoot.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            panelRoot.setBackgroundResource(R.drawable.ip)
            // Restyling is skipped when the root is not a LinearLayout.
            panelRoot.setPadding(DisplayUtils.dp2px(5), DisplayUtils.dp2px(24), DisplayUtils.dp2px(5), panelRoot.paddingBottom)
        }

        // 横屏 HD 面板：上下各一段等权重空白，让三项选项整体垂直居中。
        if (listRoot != null && optionList != null && titleView != null) {
            // Only runs when all three pieces were found as LinearLayout or TextView.
            listRoot.orientation = android.widget.LinearLayout.VERTICAL
            listRoot.gravity = Gravity.CENTER_HORIZONTAL
            (listRoot.layoutParams as? android.widget.LinearLayout.LayoutParams)?.apply {
                topMargin = 0
                height = 0
                weight = 1f
                listRoot.layoutParams = this
            }

            // With three or more children, the second child is treated as the old spacer and
            // removed.
            val originSpace = if (listRoot.childCount >= 3) listRoot.getChildAt(1) else null
            if (originSpace != null) {
                listRoot.removeView(originSpace)
            }
            // Detached here so it can be added back in the new order below.
            if (optionList.parent == listRoot) {
                listRoot.removeView(optionList)
            }

            // Title wraps its text, centred, 12dp below the section top.
            titleView.layoutParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DisplayUtils.dp2px(12)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            titleView.gravity = Gravity.CENTER

            // The top and bottom spaces have equal weight and split the leftover height.
            val topSpace = Space(this).apply {
                layoutParams = android.widget.LinearLayout.LayoutParams(0, 0).apply {
                    weight = 1f
                }
            }

            optionList.orientation = android.widget.LinearLayout.VERTICAL
            optionList.layoutParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            optionList.background = null
            optionList.setPadding(0, 0, 0, 0)
            // Each option is 40dp tall with 8dp between, so the block is 40*3 + 8*2 = 136dp,
            // centred between the two spaces.
            listOf(hdOne, hdTwo, hdThree).forEachIndexed { index, option ->
                val optionParams = option?.layoutParams as? android.widget.LinearLayout.LayoutParams ?: return@forEachIndexed
                optionParams.width = android.widget.LinearLayout.LayoutParams.MATCH_PARENT
                optionParams.height = DisplayUtils.dp2px(40)
                optionParams.weight = 0f
                // No top margin on the first option, so the block starts right at the top space.
                optionParams.topMargin = if (index == 0) 0 else DisplayUtils.dp2px(8)
                option.layoutParams = optionParams
            }

            val bottomSpace = Space(this).apply {
                layoutParams = android.widget.LinearLayout.LayoutParams(0, 0).apply {
                    weight = 1f
                }
            }

            // Final order: title, space, options, space.
            listRoot.removeAllViews()
            listRoot.addView(titleView)
            listRoot.addView(topSpace)
            listRoot.addView(optionList)
            listRoot.addView(bottomSpace)
        }
    }

    /**
     * The guard's region is set once, after its first layout.
     */
    private fun initPlayerTouchGuard() {
        val binding = mBinding ?: return
        val surfaceContainer = binding.playerTouchGuard
        // Movement beyond this system slop turns a touch into a drag, which then does not toggle
        // playback.
        playerTouchSlop = ViewConfiguration.get(this).scaledTouchSlop
        // Posted because width and height are zero before layout.
        surfaceContainer.post { updatePlayerTouchRegion() }
        surfaceContainer.setOnTouchListener { touchTarget, event -> handlePlayerTouch(touchTarget, event) }
    }

    /** The touch guard's listener: consumes every touch and toggles playback on a tap. */
    private fun handlePlayerTouch(touchTarget: View, event: MotionEvent?): Boolean {
        // A null event is not consumed.
        if (event == null) return false
        when (event.actionMasked) {
            // Each new touch restarts the state; the region check uses the down point only.
            MotionEvent.ACTION_DOWN -> {
                playerTouchDownX = event.x
                playerTouchDownY = event.y
                playerTouchDragging = false
                // Before the region is computed, no touch counts as inside.
                playerTouchDownInRegion = playerTouchRegion?.contains(playerTouchDownX, playerTouchDownY) == true
            }
            MotionEvent.ACTION_MOVE -> {
                // Only touches that began inside the region are watched for dragging.
                if (playerTouchDownInRegion && !playerTouchDragging) {
                    val dx = kotlin.math.abs(event.x - playerTouchDownX)
                    val dy = kotlin.math.abs(event.y - playerTouchDownY)
                    // Example: with a 24px slop, a 30px horizontal move makes it a drag.
                    if (dx > playerTouchSlop || dy > playerTouchSlop) {
                        playerTouchDragging = true
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // A tap is a down inside the region followed by an up with no drag.
                if (playerTouchDownInRegion && !playerTouchDragging) {
                    // performClick keeps the click-handling path, such as accessibility, in step
                    // with the tap.
                    touchTarget.performClick()
                    togglePlayPauseFromTouch()
                }
                // State is cleared after every up and cancel, so nothing carries into the next
                // gesture.
                playerTouchDownInRegion = false
                playerTouchDragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                playerTouchDownInRegion = false
                playerTouchDragging = false
            }
        }
        // Every event, including moves and taps outside the region, is consumed, so views under
        // the guard never get it.
        return true
    }

    /**
     * Keeps the region away from the edges, where the top and bottom bars and seek bar sit.
     */
    private fun updatePlayerTouchRegion() {
        val binding = mBinding ?: return
        val surfaceContainer = binding.playerTouchGuard
        val width = surfaceContainer.width
        val height = surfaceContainer.height
        // Without a laid-out size the region stays as it was.
        if (width <= 0 || height <= 0) return
        // Insets are 48dp left and right, 52dp top and 88dp bottom.
        val left = DisplayUtils.dp2px(48).toFloat()
        val top = DisplayUtils.dp2px(52).toFloat()
        // On a guard too narrow or too short, right or bottom collapses onto left or top, leaving
        // an empty region that no tap falls into.
        val right = (width - left).takeIf { it >= left } ?: left
        // Example with dp2px doubling: an 800x400px guard gives left 96, top 104, right 704,
        // bottom 400-176 = 224.
        val bottom = (height - DisplayUtils.dp2px(88).toFloat()).takeIf { it >= top } ?: top
        playerTouchRegion = RectF(left, top, right, bottom)
    }

    /**
     * The toggle path depends on the API level.
     */
    private fun togglePlayPauseFromTouch() {
        val binding = mBinding ?: return
        // From API 29 the player view's refreshPlayState is used; below that it is told the
        // opposite of isPlaying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.aliPlayer.refreshPlayState()
        } else {
            binding.aliPlayer.setIsPlayOrPause(!binding.aliPlayer.isPlaying())
        }
    }

    /**
     * Applies the definition to the player and saves it, then updates highlight and label and
     * closes the panel.
     */
    private fun selectHd(hd: Int) {
        val binding = mBinding ?: return
        // Applied to the player first, then saved as HD for later sessions.
        binding.aliPlayer.setVideoHd(hd)
        PreferenceStore.putInt("HD", hd)
        applyHdSelectionUi(hd)
        // Same mapping as initView.
        binding.btnDefinition.text = when (hd) {
            0 -> "流畅"
            1 -> "标清"
            else -> "高清"
        }
        // A choice always closes the panel.
        hideRightPanel()
    }

    /**
     * 清晰度选项高亮：选中项使用高亮文字色与背景，其余恢复默认。
     */
    private fun applyHdSelectionUi(selectedHd: Int) {
        // Options missing from the layout are skipped.
        val options = listOf(hdOne, hdTwo, hdThree)
        options.forEachIndexed { index, view ->
            val optionView = view ?: return@forEachIndexed
            // A value outside 0..2 highlights none of the options.
            val selected = index == selectedHd
            if (selected) {
                optionView.setTextColor(resources.getColor(R.color.se))
                optionView.setBackgroundResource(R.drawable.hg)
            } else {
                optionView.setTextColor(resources.getColor(R.color.au))
                optionView.background = null
            }
        }
    }

    /**
     * Used by the play/pause button; the icon is set from the player's state right after.
     */
    private fun togglePlayPause() {
        val binding = mBinding ?: return
        // The new state is the opposite of what the player reports now.
        binding.aliPlayer.setIsPlayOrPause(!binding.aliPlayer.isPlaying())
        syncPlayPauseIcon()
    }

    /**
     * Flips both bars, using the top bar's visibility as the current state.
     */
    private fun toggleControls() {
        val binding = mBinding ?: return
        // Anything other than VISIBLE counts as hidden.
        val nextVisible = binding.topBar.visibility != View.VISIBLE
        binding.topBar.visibility = if (nextVisible) View.VISIBLE else View.GONE
        binding.bottomBar.visibility = if (nextVisible) View.VISIBLE else View.GONE
    }

    /**
     * In immersive mode a tap shows the bars with the 5-second hide; otherwise it flips them.
     */
    private fun handlePlayerTap() {
        // In immersive mode the bars are hidden, so a tap only brings them back.
        if (immersiveEnabled) {
            showControlsFromUser()
            return
        }
        toggleControls()
    }

    /**
     * Needs a current video and a login; checkLogin is called with true when not logged in.
     */
    private fun toggleLike() {
        val video = getCurrentVideo() ?: return
        // Returns without a request when not logged in.
        if (!AppContextHolder.checkLogin(this, true)) return
        val isLike = video.is_like
        // Status 2 when the chapter is already liked and 1 otherwise; the callback also gets the
        // previous state.
        ApiClient.post(
            "/api/v1/Chapter/Like",
            linkedMapOf<String, Any>("chapter_id" to video.chapter_id, "status" to if (isLike) 2 else 1),
            String::class.java,
            CollectLikeCallback(video, isLike, this, 1)
        )
    }

    /**
     * Same pattern as toggleLike, through ApiRequests.collect.
     */
    private fun toggleCollect() {
        val video = getCurrentVideo() ?: return
        if (!AppContextHolder.checkLogin(this, true)) return
        val isCollect = video.is_collect
        // Status 2 when already collected and 1 otherwise.
        ApiRequests.collect(video, if (isCollect) 2 else 1, CollectLikeCallback(video, isCollect, this, 0))
    }

    /**
     * Moves the player's seek bar into seekbarHost so it shows in this page's bottom bar.
     */
    private fun attachSeekBar(seekBar: SeekBar?) {
        val binding = mBinding ?: return
        val holder = binding.seekbarHost
        val sb = seekBar ?: return
        // A seek bar held by another parent is detached first, because a view can have only one
        // parent.
        val oldParent = sb.parent as? ViewGroup
        if (oldParent != null && oldParent !== holder) {
            oldParent.removeView(sb)
        }
        // Only a detached seek bar is added, replacing whatever the host held; if it is already in
        // the host nothing changes.
        if (sb.parent == null) {
            holder.removeAllViews()
            holder.addView(
                sb,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    /**
     * Intent keys, timing values and static forwards to the activity's private handlers.
     */
    public companion object {
        private const val EXTRA_BOOK_INFO: String = "bookInfo"
        private const val EXTRA_POSITION: String = "position"
        /**
         * 5 seconds after a user interaction, 8 seconds after an episode starts.
         */
        private const val CONTROLS_AUTO_HIDE_DELAY_MS: Long = 5000L
        /**
         * Used only by resetImmersiveCountdown when an episode starts.
         */
        private const val IMMERSIVE_TRIGGER_DELAY_MS: Long = 8000L

        // The click, touch and posted handlers as static entry points for the listener classes.
        @JvmStatic public fun onHdOneClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.selectHd(0)
        @JvmStatic public fun onHdTwoClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.selectHd(1)
        @JvmStatic public fun onHdThreeClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.selectHd(2)
        @JvmStatic public fun onSpeedCloseClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.hideRightPanel()
        @JvmStatic public fun onBackClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.finish()
        /**
         * Same as the close button's listener in initView, including the log line.
         */
        @JvmStatic
        public fun onClosePanelWithLog(activity: LandscapeVideoPlayerActivity, view: View) {
            AppLog.logError("LandscapePlayer closePanelClick")
            activity.hideRightPanel()
        }
        @JvmStatic public fun onClosePanelClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.hideRightPanel()
        @JvmStatic public fun onPlayPauseClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.togglePlayPause()
        @JvmStatic public fun onEpisodeToggleClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.toggleEpisodePanel()
        @JvmStatic public fun onHdButtonClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.showHdPanel()
        @JvmStatic public fun onSpeedButtonClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.showSpeedPanel()
        @JvmStatic public fun onLikeClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.toggleLike()
        @JvmStatic public fun onCollectClick(activity: LandscapeVideoPlayerActivity, view: View) = activity.toggleCollect()
        /**
         * Forwards to the touch guard logic, including its consume-everything return value.
         */
        @JvmStatic
        public fun onPlayerTouch(activity: LandscapeVideoPlayerActivity, view: View, event: MotionEvent?): Boolean =
            activity.handlePlayerTouch(view, event)
        @JvmStatic public fun onPlayerTouchGuardLaidOut(activity: LandscapeVideoPlayerActivity) = activity.updatePlayerTouchRegion()
        @JvmStatic public fun onControlsAutoHide(activity: LandscapeVideoPlayerActivity) = activity.enterImmersiveIfAllowed()
        /** The posted part of applyPlayerStageTransform: scales and shifts the stage beside the panel. */
        @JvmStatic
        public fun applyStageTransformAnimation(stage: FrameLayout, panelOpen: Boolean, binding: PlayerControlsBinding) {
            // Sizes are read from the laid-out stage; the activity posts this call so they are
            // known.
            val screenWidth = stage.width.toFloat()
            val screenHeight = stage.height.toFloat()
            // An unlaid-out stage is left untouched.
            if (screenWidth <= 0f || screenHeight <= 0f) return
            // A centred pivot makes scaling shrink equally on all sides.
            stage.pivotX = screenWidth / 2f
            stage.pivotY = screenHeight / 2f
            // On close, scale and offset return to normal over 180ms.
            if (!panelOpen) {
                stage.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationX(0f)
                    .setDuration(180L)
                    .start()
                return
            }
            // Reads the width set by ensurePanelWidth; a non-positive value such as MATCH_PARENT
            // or WRAP_CONTENT skips the open animation.
            val panelWidth = (binding.rightPanel.layoutParams?.width ?: 0).toFloat()
            if (panelWidth <= 0f) return
            // The stage is scaled so its width equals the space left of the panel, keeping its
            // aspect ratio.
            val remainWidth = screenWidth - panelWidth
            // Example: a 2000px stage beside a 572px panel scales to 1428/2000 = 0.714 and spans
            // 286..1714 about the centre, and the shift of -286 moves it to 0..1428, flush with
            // the panel.
            val scale = remainWidth / screenWidth
            stage.animate()
                .scaleX(scale)
                .scaleY(scale)
                .translationX(-panelWidth / 2f)
                .setDuration(180L)
                .start()
        }
    }
}
