/*
 * Runs one rewarded-ad flow in a full-window activity. initData resets the reward state held by
 * settlementCoordinator and the load state held by loadCoordinator, makes sure the TTAdSdk is
 * initialized and started, then either starts loading at once or schedules a one-second poll for
 * SDK readiness, and requests the ad candidate list for the position. Both coordinators are built
 * on one AdTaskScheduler bound to the main looper, so each delayed check is keyed by an
 * AdTimeoutType and can be cancelled by type. Ad callbacks are filtered by shouldHandleAdCallback
 * against the active load session, and getReward posts the reward request after an ad is shown.
 * onPause and onResume trigger the close flow when a shown ad never reported closing, and finish
 * cancels pending checks, releases the loader and posts one AdFinishEvent.
 */
package com.cylatia.gongduhaoshu.ad

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.WindowManager
import cc.youshu.gongdu.R
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.AdListBean
import com.cylatia.gongduhaoshu.bean.UserKeyResultBean
import app.binding.FrameLayoutBinding
import app.ad.ActivityAdInflater
import app.ad.AdRewardConfig
import app.ad.AdRewardController
import app.ad.AdLoadingDialog
import app.ad.AdTaskScheduler
import app.ad.AdTimeoutType
import app.ad.AdViewPresenter
import app.ad.LoadTask
import app.ad.ResultHandler
import app.ad.RewardVideoLoader
import app.analytics.AnalyticsTracker
import app.ad2.EcpmViewModel
import app.ad2.CommonApi
import app.ad2.MultiResultCallback
import app.ad2.RewardRequestCallback
import appinfo.AppInfo
import app.callback2.CallbackAdapter
import app.callback4.ObserverCallback
import app.callbacks.ApiCallback
import app.ui.AdFinishEvent
import app.ui.AppUtils
import core.EventDispatcher
import app.core.AdSdkStartCallback
import app.core.AppLog
import app.core.PreferenceStore
import core.SdkEventLogger
import app.core.SdkInitializer
import app.core.UserKeyManager
import app.network2.ApiClient
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

/**
 * Uses ActivityAdInflater for the FrameLayoutBinding and EcpmViewModel as mVM; mVM may be null,
 * and the code then returns early or skips the requests that need it.
 */
class AdActivity : BaseMVVMActivity<FrameLayoutBinding, EcpmViewModel>(
    ActivityAdInflater, EcpmViewModel::class.java
) {

    /**
     * Read from the intent in initData; an empty or missing value ends the flow with
     * missing_ad_type, and getReward asserts it non-null.
     */
    @JvmField var adType: String? = null
    /**
     * getReward asserts this non-null and parses it with toInt, so it must be numeric by then; the
     * finish event sends "0" when it is null.
     */
    @JvmField var taskId: String? = null
    private var chapterId: String = ""

    // Main-thread handler and the scheduler for the flow's delayed checks
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by both coordinators, so one cancel by AdTimeoutType reaches checks scheduled by
     * either of them.
     */
    private val timeoutScheduler = AdTaskScheduler(mainHandler)

    @JvmField var currentAdIdForReward = ""

    /**
     * Holds the reward flags (rewardValid, rewardRequested, videoCompleted, adClosed) that xlog
     * reports, finishWithReason returns and onPause/onResume test.
     */
    @JvmField val settlementCoordinator: AdRewardController =
        AdRewardController(timeoutScheduler, AdViewPresenter(this))
    /**
     * Receives settlementCoordinator so load and show results can feed settlement; it also owns
     * the session id used to drop stale callbacks.
     */
    val loadCoordinator: RewardVideoLoader =
        RewardVideoLoader(this, timeoutScheduler, settlementCoordinator, AdViewPresenter(this))

    @JvmField var isShowNext = true

    /**
     * Ordered map from platform key to slot id; iteration keeps insertion order.
     */
    private var adList: Map<String, String> = linkedMapOf(
        "ks" to "YOUR_KS_SLOT_ID",
        "gdt" to "YOUR_GDT_SLOT_ID",
        "pangle" to "YOUR_PANGLE_SLOT_ID",
        "baidu" to "YOUR_BAIDU_SLOT_ID",
    )

    /**
     * Starts empty; getNextValue rotates over its keys, so with no entries getAdId always returns
     * defaultAd.
     */
    private var adListOnline: MutableMap<String, String> = mutableMapOf()

    /**
     * These fields live in the companion, so they persist across AdActivity instances for the life
     * of the process.
     */
    companion object {
        private var lastAdName: String = ""
        private var adPlayNum = 1

        // Runs the callback at once on the calling thread with the given value; JvmStatic makes it
        // callable from Java as a static method.
        @JvmStatic
        fun deliverLiveDataCallback(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }
    }

    /**
     * Returns defaultAd when no platform has been used yet or the last one is not among the online
     * keys; otherwise it advances the rotation.
     */
    private fun getAdId(): String {
        if (TextUtils.isEmpty(lastAdName)) {
            return defaultAd
        }
        val adId = getNextValue(lastAdName) ?: return defaultAd
        return adId
    }

    /**
     * Moves to the key after the given one, wrapping round, and records it as lastAdName. Example:
     * keys [a, b, c] and key c give index 2, (2 + 1) % 3 = 0, so a is picked and stored. An
     * unknown key returns null before the modulo, so an empty map never divides by zero.
     */
    private fun getNextValue(key: String): String? {
        val keysList = adListOnline.keys.toList()
        val keyIndex = keysList.indexOf(key)
        if (keyIndex == -1) return null

        val nextKey = keysList[(keyIndex + 1) % keysList.size]
        AppLog.logError("nextKey:$nextKey")
        lastAdName = nextKey
        return adListOnline[nextKey] ?: adList[nextKey]
    }

    private var defaultAd: String = "YOUR_DEFAULT_SLOT_ID"
    private var isCanLoad: Boolean = true
    private var autoReward: Boolean = true
    private var needRefreshApplyList: Boolean = false

    /**
     * Guards finish so the AdFinishEvent is submitted at most once, even though finish may run
     * several times.
     */
    private var hasNotifiedClose: Boolean = false

    /**
     * 广告流程结束
     */
    fun finishWithReason(
        reason: String,
        level: String,
        errorCode: Int? = null,
        errorMsg: String? = null,
        extra: JSONObject? = null,
    ) {
        // The result intent is only set when the caller asked for the apply list to refresh;
        // otherwise the activity keeps the default result, which Android reports as
        // RESULT_CANCELED.
        if (needRefreshApplyList) {
            val result = Intent()
            result.putExtra("need_refresh_apply_list", true)
            result.putExtra("ad_completed", settlementCoordinator.state.videoCompleted)
            setResult(Activity.RESULT_OK, result)
        }
        // Reported before the log and finish so the journey is sent while the loader state is
        // still intact; finish calls release right after.
        loadCoordinator.reportCandidateJourney("finish", level, reason)
        // Keys from extra are copied after reason, so an extra key named reason replaces it.
        val params = JSONObject().apply {
            put("reason", reason)
            if (extra != null) {
                extra.keys().forEach { key -> put(key, extra.opt(key)) }
            }
        }
        xlog(
            "activity_finish",
            level,
            errorCode,
            errorMsg,
            params,
            "广告流程结束：reason=$reason",
        )
        finish()
    }

    /**
     * NOT_TOUCH_MODAL passes touches outside the window to windows behind it, WATCH_OUTSIDE_TOUCH
     * still reports them as outside events, and LAYOUT_NO_LIMITS lets the window extend past the
     * screen bounds.
     */
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        showLoading("广告加载中...")
    }

    /**
     * Taken from elapsedRealtime, so flow durations are not affected by wall-clock changes.
     */
    private var flowStartElapsedMs: Long = 0L
    /**
     * Set by onPause only while an ad is on screen and not closed; onResume reads and clears it.
     */
    private var pausedAfterAdShow: Boolean = false
    /**
     * Null until startAdProcessTrace runs, and trackAdProcess does nothing while it is null.
     */
    private var adTraceId: String? = null
    private var adTraceStartMs: Long = 0L
    /**
     * Actions already sent for the current trace; cleared when a new trace starts.
     */
    private val adProcessSentActions = HashSet<String>()

    /**
     * Cancels the flow's pending reward checks and the SDK-ready wait.
     */
    private fun clearDelayedCallbacks() {
        // The load and show watchdogs are not cancelled here; initData cancels them through
        // loadCoordinator.scheduler.
        timeoutScheduler.cancel(AdTimeoutType.NO_REWARD_FINISH_CHECK)
        timeoutScheduler.cancel(AdTimeoutType.INCOMPLETE_TOAST)
        timeoutScheduler.cancel(AdTimeoutType.PENDING_REWARD_DIALOG_RETRY)
        timeoutScheduler.cancel(AdTimeoutType.SDK_READY_WAIT)
    }

    override fun initData() {
        // Cancelled first so a check left from a previous flow cannot fire against the state reset
        // below.
        clearDelayedCallbacks()
        pausedAfterAdShow = false
        adType = intent.getStringExtra("ad_type")
        taskId = intent.getStringExtra("task_id")
        chapterId = intent.getStringExtra("chapter_id") ?: ""
        isShowNext = intent.getBooleanExtra("is_show_next", true)
        autoReward = intent.getBooleanExtra("auto_reward", true)
        needRefreshApplyList = intent.getBooleanExtra("need_refresh_apply_list", false)

        // Reset the settlement state for the new flow
        settlementCoordinator.config = AdRewardConfig(
            adType,
            taskId,
            chapterId,
            autoReward
        )
        // The state object is mutated in place, so every holder of it sees the reset values.
        val state = settlementCoordinator.state
        state.rewardValid = false
        state.rewardRequested = false
        state.pendingRewardApiRequest = false
        state.adClosed = false
        state.videoCompleted = false
        state.pendingNoAwardType = null
        state.pendingReward = null
        state.pendingNoAwardParam = null
        state.pendingRewardDialogRetryCount = 0
        // Cancelled again through the coordinator's own scheduler reference before the new flow
        // schedules anything.
        settlementCoordinator.scheduler.cancel(AdTimeoutType.NO_REWARD_FINISH_CHECK)
        settlementCoordinator.scheduler.cancel(AdTimeoutType.INCOMPLETE_TOAST)
        settlementCoordinator.scheduler.cancel(AdTimeoutType.PENDING_REWARD_DIALOG_RETRY)

        flowStartElapsedMs = SystemClock.elapsedRealtime()

        // Reset the load state and open a new load session
        loadCoordinator.flowStartMs = flowStartElapsedMs
        loadCoordinator.sdkWaitMs = null
        loadCoordinator.sdkWaitAttempts = null
        loadCoordinator.loadStartMs = 0L
        loadCoordinator.showStartMs = 0L
        loadCoordinator.candidates = emptyList()
        // Both fields point at the same empty list until candidates arrive.
        loadCoordinator.candidatesRaw = loadCoordinator.candidates
        loadCoordinator.candidateIndex = 0
        loadCoordinator.currentCandidate = null
        loadCoordinator.currentAdId = null
        loadCoordinator.pendingStage = ""
        loadCoordinator.pendingMessage = ""
        loadCoordinator.pendingNote = ""
        loadCoordinator.started = false
        loadCoordinator.sdkReady = false
        loadCoordinator.showStarted = false
        loadCoordinator.journeyReported = false
        loadCoordinator.playStartSec = 0L
        loadCoordinator.skippedAdIds = ArrayList()
        loadCoordinator.failureRecords = ArrayList()
        loadCoordinator.rewardVideoAd = null
        loadCoordinator.watchdogArmed = false
        // Each flow takes a new session id, e.g. a count of 3 makes this session 4.
        // shouldHandleAdCallback passes a callback's session id to isSessionActive, so late
        // callbacks from session 3 can be dropped.
        loadCoordinator.activeSessionId = ++loadCoordinator.loadSessionCount
        loadCoordinator.scheduler.cancel(AdTimeoutType.SDK_READY_WAIT)
        loadCoordinator.scheduler.cancel(AdTimeoutType.LOAD_WATCHDOG)
        loadCoordinator.scheduler.cancel(AdTimeoutType.SHOW_WATCHDOG)

        if (!TextUtils.isEmpty(adType)) {
            showLoading("广告加载中...")
            xlog("get_ad_list_start", "INFO", logMsg = "开始请求广告候选列表")
            val appContext = application

            // Initialize and start the ad SDK once per process
            if (!SdkInitializer.initialized) {
                // Mediation on, single process, debug off; initParams repeats those flags only for
                // the init log.
                val config = TTAdConfig.Builder()
                    .appId("YOUR_PANGLE_APP_ID")
                    .appName(appContext.getString(R.string.dm))
                    .debug(false)
                    .supportMultiProcess(false)
                    .useMediation(true)
                    .build()
                val initParams = JSONObject()
                initParams.put("debug", false)
                initParams.put("supportMultiProcess", false)
                initParams.put("useMediation", true)
                SdkEventLogger.log("ad_sdk_init_request", "INFO", initParams)
                TTAdSdk.init(appContext, config)
                // The flag is set after init returns and is process-wide, so later flows skip this
                // block.
                SdkInitializer.initialized = true
                SdkEventLogger.log("ad_sdk_init_done", "INFO", null)
            }
            if (!SdkInitializer.started) {
                // The elapsed time of the start request is stored in SdkInitializer before start
                // is called.
                SdkInitializer.startRequestElapsedMs = SystemClock.elapsedRealtime()
                SdkEventLogger.log("ad_sdk_start_request", "INFO", null)
                TTAdSdk.start(AdSdkStartCallback())
            }

            // Load right away when the SDK is ready, otherwise poll for it
            loadCoordinator.sdkReady = TTAdSdk.isSdkReady()
            // With the SDK already ready, a zero wait against the 12000 ms limit is logged and
            // loading starts at once.
            if (loadCoordinator.sdkReady) {
                loadCoordinator.sdkWaitMs = 0L
                loadCoordinator.sdkWaitAttempts = 0
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val waitMsg = "sdk_ready_wait_ok：等待0ms(0次)，上限12000ms；总" +
                        "${elapsedRealtime - loadCoordinator.flowStartMs}ms"
                val waitParams = JSONObject()
                waitParams.put("wait_ms", 0)
                waitParams.put("max_wait_ms", 12000L)
                xlog("sdk_ready_wait_ok", "INFO", null, null, waitParams, waitMsg)
                loadCoordinator.startIfReady()
            } else {
                val waitParams = JSONObject()
                waitParams.put("max_wait_ms", 12000L)
                waitParams.put("interval_ms", 1000)
                xlog(
                    "sdk_ready_wait_start",
                    "INFO",
                    null,
                    null,
                    waitParams,
                    "sdk_ready_wait_start：上限12000ms，间隔1000ms",
                )
                val waitStartElapsedMs = SystemClock.elapsedRealtime()
                // The poll task gets a fresh IntRef, the wait start time, the 12000 ms limit and
                // 0, and first runs after 1000 ms. It is keyed as SDK_READY_WAIT, so
                // clearDelayedCallbacks and finish can cancel it.
                val waitTask = LoadTask(loadCoordinator, Ref.IntRef(), waitStartElapsedMs, 12000L, 0)
                loadCoordinator.scheduler.schedule(AdTimeoutType.SDK_READY_WAIT, 1000L, waitTask)
            }

            // Without a view model neither the key refresh nor the list request is made.
            val viewModel = mVM
            if (viewModel != null) {
                // Not null here because the empty check above passed.
                val positionCode = adType!!
                // Refresh the user key first when it is close to expiring
                if (UserKeyManager.isLoggedIn()) {
                    val remainingTtl = UserKeyManager.getRemainingTtl()
                    // Refreshes only when a remaining TTL is known and is at most 5, in whatever
                    // unit getRemainingTtl returns.
                    if (remainingTtl != null && remainingTtl <= 5L && UserKeyManager.isLoggedIn()) {
                        val now = SystemClock.elapsedRealtime()
                        // Under the lock, a refresh is skipped if the timer is not set up, a
                        // refresh or get is already in flight, or the last refresh was under 1000
                        // ms ago. Example: last at 10000, now 10600, gap 600, so skip. Otherwise
                        // the in-flight flag and time are claimed, so only one caller sends it.
                        val shouldRefresh = synchronized(UserKeyManager.lock) {
                            if (!UserKeyManager.timerInitialized ||
                                UserKeyManager.inflightRefresh ||
                                UserKeyManager.inflightGet ||
                                now - UserKeyManager.lastRefreshElapsedMs < 1000L
                            ) {
                                false
                            } else {
                                UserKeyManager.inflightRefresh = true
                                UserKeyManager.lastRefreshElapsedMs = now
                                true
                            }
                        }
                        if (shouldRefresh) {
                            AppLog.logError(
                                "user-key refresh(threshold) local(len=${PreferenceStore.getUserKey().length}) expire=" +
                                        "${PreferenceStore.getLongValue("user_key_expire_time")} ttl=${PreferenceStore.getLongValue("user_key_ttl")}"
                            )
                            val refreshParams = JSONObject()
                            refreshParams.put("endpoint", "/api/v1/user-key/refresh")
                            refreshParams.put("trigger", "threshold")
                            UserKeyManager.logEvent("user_key_refresh_request", "INFO", refreshParams)
                            // Sent without waiting; the list request below does not depend on its
                            // result.
                            ApiClient.instance.request(
                                "/api/v1/user-key/refresh",
                                LinkedHashMap<String, Any>(),
                                UserKeyResultBean::class.java,
                                ApiCallback(10),
                            )
                        }
                    }
                }
                val params = linkedMapOf<String, Any>(
                    "position_code" to positionCode,
                    "os" to 2,
                    "soft" to AppUtils.softName(AppInfo.current()),
                    "page" to 1,
                    "limit" to 20,
                )
                // The candidate list response goes to MultiResultCallback with the view model and
                // position code.
                ApiClient.instance.request(
                    "/api/v1/Ad/GetAdList",
                    params,
                    AdListBean::class.java,
                    MultiResultCallback(0, null, viewModel, positionCode),
                )
            }
        } else {
            finishWithReason("missing_ad_type", "WARN")
        }
    }

    /**
     * Cleanup runs before super.finish and again in onDestroy, so cancel and release are called
     * more than once on a normal exit.
     */
    override fun finish() {
        clearDelayedCallbacks()
        loadCoordinator.release()
        if (!hasNotifiedClose) {
            hasNotifiedClose = true
            EventDispatcher.getInstance().submit(
                AdFinishEvent(adType.orEmpty(), taskId ?: "0")
            )
        }
        super.finish()
    }

    override fun initObserve() {
        (mVM ?: return).stateLiveData.observe(this, ObserverCallback(22, CallbackAdapter(this, 9)))
    }

    /**
     * 页面回到前台：广告展示后离开且尚未收到关闭回调时，触发广告关闭兜底流程。
     */
    override fun onResume() {
        super.onResume()
        // Leaving while an ad was shown and not closed means no close callback arrived, so
        // returning runs the close flow with a fallback reason.
        if (pausedAfterAdShow && loadCoordinator.showStarted && !settlementCoordinator.state.adClosed) {
            pausedAfterAdShow = false
            xlog("ad_close_fallback_resume", "WARN", logMsg = "页面回到前台触发广告关闭兜底流程")
            settlementCoordinator.onAdClosed("ad_close_fallback_resume")
        } else if (pausedAfterAdShow) {
            pausedAfterAdShow = false
        }
    }

    /**
     * 处理页面离开：广告已开始展示且未关闭时做标记，决定 onResume 是否补触发关闭。
     */
    override fun onPause() {
        super.onPause()
        // Only marks the pause; the close decision waits for onResume.
        if (loadCoordinator.showStarted && !settlementCoordinator.state.adClosed) {
            pausedAfterAdShow = true
        }
    }

    /**
     * 处理页面销毁：取消延迟任务并释放广告加载状态。
     */
    override fun onDestroy() {
        // Same cleanup as finish, for when the activity is destroyed without finish having run.
        clearDelayedCallbacks()
        loadCoordinator.release()
        super.onDestroy()
    }

    /**
     * Requests the reward for the ad that has just been shown.
     */
    fun getReward(openPurchaseDialog: Boolean = true) {
        // Nothing is requested until an ad id has been set and is non-blank.
        val adId = loadCoordinator.currentAdId ?: return
        if (adId.isBlank()) {
            return
        }
        if (adType == "ad_play_page" && taskId == "5") {
            AppUtils.showToast2(15000L, "奖励发放中...")
        }
        // The processing flag and its start time are set together under the dialog instance lock.
        synchronized(AdLoadingDialog.instance) {
            AdLoadingDialog.rewardProcessing = true
            AdLoadingDialog.lastRewardStartTime = SystemClock.elapsedRealtime()
        }
        // Platform 0, negative or missing falls back to 2, e.g. ad_platform 0 sends 2.
        val adPlatform = loadCoordinator.currentCandidate?.ad_platform?.takeIf { it > 0 } ?: 2
        val viewModel = mVM ?: return
        // Asserted non-null; initData finishes the flow when adType is empty, and taskId must also
        // be present.
        val positionCode = adType!!
        val taskId = taskId!!
        val adStage = loadCoordinator.pendingStage
        val adName = businessAdName()
        val adInfo = loadCoordinator.pendingNote
        val loadStartTime = loadCoordinator.playStartSec
        val callback = ResultHandler(
            this,
            0,
            openPurchaseDialog
        )

        // ecpm is parsed from pendingNote, so "12.5" sends 12.5 and a blank or non-numeric note
        // sends 0. play_end_time is the current epoch time in seconds, cut to Int.
        val params = JSONObject().apply {
            put("position_code", positionCode)
            put("task_id", taskId.toInt())
            put("ad_id", adId)
            put("sub_ad_id", adStage)
            put("ad_name", adName)
            put("ad_platform", adPlatform)
            put("ecpm", adInfo.toFloatOrNull() ?: 0f)
            put("play_start_time", loadStartTime.toInt())
            put("play_end_time", (System.currentTimeMillis() / 1000).toInt())
        }
        AppLog.logError("getReward加密前用到的参数:" + params)
        // The request is deferred until the user key is ready; ResultHandler receives
        // openPurchaseDialog for the outcome.
        UserKeyManager.ensureReady(
            RewardRequestCallback(
                params,
                viewModel,
                adInfo,
                positionCode,
                taskId,
                adId,
                callback
            )
        )
    }

    // --- shared helpers -------------------------------------------------

    private fun businessAdName(): String {
        // Prefers the candidate's non-blank name and otherwise uses pendingMessage.
        return loadCoordinator.currentCandidate?.ad_name?.takeIf { !it.isBlank() }
            ?: loadCoordinator.pendingMessage
    }

    fun isAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    fun canShowUi(): Boolean {
        // Also needs the decor view attached, so UI is not shown into a detached window.
        return isAlive() && (window?.decorView?.isAttachedToWindow ?: false)
    }

    fun xlog(
        stage: String,
        level: String,
        errorCode: Int? = null,
        errorMsg: String? = null,
        time: JSONObject? = null,
        logMsg: String? = null,
    ) {
        // Every event carries a snapshot of the flow and reward state; ad_platform is -1 when no
        // candidate is set.
        val param = JSONObject().apply {
            put("stage", stage)
            put("position_code", adType ?: "")
            put("task_id", taskId ?: "")
            put("chapter_id", chapterId)
            put("ad_id", loadCoordinator.currentAdId ?: "")
            put("ad_platform", loadCoordinator.currentCandidate?.ad_platform ?: -1)
            put("ad_name", businessAdName())
            put("adn_name", loadCoordinator.pendingMessage)
            put("sub_ad_id", loadCoordinator.pendingStage)
            put("ecpm", loadCoordinator.pendingNote)
            put("videoCompleted", settlementCoordinator.state.videoCompleted)
            put("isRewardValid", settlementCoordinator.state.rewardValid)
            put("rewardRequested", settlementCoordinator.state.rewardRequested)
            put("adClosed", settlementCoordinator.state.adClosed)
            put("play_start_time", loadCoordinator.playStartSec)
            if (errorCode != null) put("error_code", errorCode)
            // A null or blank message is left out rather than sent empty.
            if (!errorMsg.isNullOrBlank()) put("error_msg", errorMsg)
            // Keys from time are merged last, so they replace any snapshot field of the same name.
            if (time != null) {
                time.keys().forEach { key -> put(key, time.opt(key)) }
            }
        }
        // The message falls back to the stage name.
        CommonApi.sendLog("AdFlow", logMsg ?: stage, level, "ad_flow", param, null)
    }

    fun logAdCallbackEnter(
        callback: String,
        sessionId: Int,
        expectedAdId: String?,
        time: JSONObject? = null,
    ) {
        // Read once so the params and the message report the same value.
        val currentAdId = loadCoordinator.currentAdId
        val params = JSONObject().apply {
            put("callback", callback)
            put("session_id", sessionId)
            put("expected_ad_id", expectedAdId ?: "")
            put("current_ad_id", currentAdId ?: "")
            if (time != null) {
                time.keys().forEach { key -> put(key, time.opt(key)) }
            }
        }
        xlog(
            stage = "callback_enter",
            level = "INFO",
            time = params,
            logMsg = "广告回调进入：$callback" +
                    "，session=$sessionId，expectedAdId=${expectedAdId ?: ""}，currentAdId=${currentAdId ?: ""}",
        )
    }

    fun shouldHandleAdCallback(
        sessionId: Int,
        expectedAdId: String?,
        callback: String,
    ): Boolean {
        // The session check decides the result; a dropped callback is logged both locally and to
        // the server before false is returned.
        val active = loadCoordinator.isSessionActive(sessionId, expectedAdId)
        if (!active) {
            val activeSessionId = loadCoordinator.activeSessionId
            val currentAdId = loadCoordinator.currentAdId
            AppLog.logError(
                "AdCallbackDropped: callback=$callback sessionId=$sessionId activeLoadSessionId=$activeSessionId expectedAdId=$expectedAdId currentAdId=$currentAdId isFinishing=$isFinishing isDestroyed=$isDestroyed",
            )
            xlog(
                stage = "callback_dropped",
                level = "WARN",
                time = JSONObject().apply {
                    put("callback", callback)
                    put("session_id", sessionId)
                    put("active_load_session_id", activeSessionId)
                    put("expected_ad_id", expectedAdId ?: "")
                    put("current_ad_id", currentAdId ?: "")
                    put("is_finishing", isFinishing)
                    put("is_destroyed", isDestroyed)
                },
                logMsg = "广告回调被忽略：$callback，session=$sessionId，active=$activeSessionId，expectedAdId=${expectedAdId ?: ""}，currentAdId=${currentAdId ?: ""}",
            )
        }
        return active
    }

    fun startAdProcessTrace(
        traceTag: String,
        startMs: Long,
    ) {
        adTraceStartMs = startMs
        // The trace id joins the position, tag and start time, so each traced attempt gets a
        // distinct id.
        adTraceId = "${adType.orEmpty()}_${traceTag}_${startMs}"
        // Cleared before the first action so this trace can resend actions already sent by the
        // previous one.
        adProcessSentActions.clear()
        trackAdProcess("ad_filter", startMs)
    }

    fun trackAdProcess(action: String, atMs: Long = System.currentTimeMillis()) {
        val traceId = adTraceId ?: return
        // add returns false for an action already sent in this trace, so each action is tracked
        // once.
        if (!adProcessSentActions.add(action)) return
        // A non-numeric or missing ad id is sent as 0, e.g. "123" sends 123 and "abc" sends 0.
        val adId = loadCoordinator.currentAdId?.toLongOrNull() ?: 0L
        AnalyticsTracker.track(
            "appAdProcessRecord",
            3,
            mutableMapOf(
                "ad_id" to adId,
                "ad_scene" to (adType ?: ""),
                "action_name" to action,
                "ad_trace_id" to traceId,
            ),
            atMs,
            null,
            16,
        )
    }
}
