/*
 * Loads and shows one rewarded video through the ad SDK by trying ad-unit candidates in list order
 * until one loads. pollSdkReady re-polls every second through the scheduler until the SDK is ready
 * or a wait limit passes. startIfReady then needs both started and sdkReady before it restarts
 * from the first candidate in loadNextCandidate. Each candidate attempt gets a new session id, and
 * every timer and callback checks isSessionActive so that work left over from an earlier attempt
 * is dropped. Failures and skipped blank ids build up in shared lists that reportCandidateJourney
 * sums up once, and release cancels every timer key and destroys the ad.
 */
package app.ad

import android.app.Activity
import android.os.SystemClock
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.cylatia.gongduhaoshu.bean.AdIdBean
import app.ui.AppUtils
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

class RewardVideoLoader(
    @JvmField val activity: Activity,
    @JvmField val scheduler: AdTaskScheduler,
    @JvmField val rewardController: AdRewardController,
    @JvmField val host: AdViewPresenter,
) {
    /**
     * A new instance is created for each candidate load in loadNextCandidate.
     */
    private var adNative: TTAdNative? = null

    /**
     * Shown by the task posted in armShowWatchdog; release destroys its mediation manager and
     * clears it.
     */
    @JvmField var rewardVideoAd: TTRewardVideoAd? = null

    /**
     * Index into candidates, the sorted list, not into candidatesRaw; any value outside its range
     * means the candidates are used up.
     */
    @JvmField var candidateIndex = 0
    @JvmField var currentCandidate: AdIdBean? = null
    /**
     * Its "ad_id" is the success entry in the journey report and is appended as the last attempted
     * id.
     */
    @JvmField var successResult: JSONObject? = null
    /**
     * Makes reportCandidateJourney emit at most once per loader.
     */
    @JvmField var journeyReported = false
    @JvmField var currentAdId: String? = null
    /**
     * started and sdkReady are two independent gates, and startIfReady proceeds only when both are
     * true.
     */
    @JvmField var started = false
    @JvmField var sdkReady = false
    /**
     * elapsedRealtime baseline for the "total ms" figures in the SDK messages.
     */
    @JvmField var flowStartMs = 0L
    /**
     * Both stay null until a poll succeeds; the sdk_not_ready message adds wait details only when
     * both are set.
     */
    @JvmField var sdkWaitMs: Long? = null
    @JvmField var sdkWaitAttempts: Int? = null

    @JvmField var loadStartMs = 0L
    /**
     * loadSessionCount only ever increases; activeSessionId is the one value that callbacks and
     * timers must match to still count.
     */
    @JvmField var activeSessionId = 0
    @JvmField var loadSessionCount = 0

    @JvmField var showStartMs = 0L

    /**
     * Reset for each candidate; while false the show watchdog can fire, and while true
     * armShowWatchdog does nothing.
     */
    @JvmField var showStarted = false
    /**
     * Lets armShowWatchdog take effect at most once per session.
     */
    @JvmField var watchdogArmed = false
    /**
     * Makes release idempotent.
     */
    private var released = false
    // 接口返回的原始候选
    @JvmField var candidatesRaw: List<AdIdBean> = emptyList()
    // 因空白 adId 被跳过的候选（无SDK回调，须单独收集，报告时并入）
    @JvmField var skippedAdIds = ArrayList<String>()
    // 全链路失败记录（用于候选报告）
    @JvmField var failureRecords = ArrayList<JSONObject>()

    // SDK就绪轮询：每秒检查一次，超过上限则结束流程
    fun pollSdkReady(attempts: Ref.IntRef, waitStartMs: Long, maxWaitMs: Long) {
        // A dead activity returns without rescheduling, so polling stops silently.
        if (!host.activity.isAlive()) return
        // The IntRef is passed into each rescheduled call, so the count carries over across polls.
        attempts.element++
        if (TTAdSdk.isSdkReady()) {
            sdkReady = true
            // Measured from the waitStartMs of the first call, which every reschedule passes on
            // unchanged.
            val waitMs = SystemClock.elapsedRealtime() - waitStartMs
            sdkWaitMs = waitMs
            sdkWaitAttempts = attempts.element
            val now = SystemClock.elapsedRealtime()
            val msg = "sdk_ready_wait_ok：等待${waitMs}ms(${attempts.element}次)，上限${maxWaitMs}ms；总${now - flowStartMs}ms"
            host.reportEvent(
                event = "sdk_ready_wait_ok",
                level = "INFO",
                extra = JSONObject().apply {
                    put("wait_ms", waitMs)
                    put("attempts", attempts.element)
                    put("max_wait_ms", maxWaitMs)
                },
                msg = msg,
            )
            // If started is still false this does nothing, and the flow waits for the other gate.
            startIfReady()
        } else {
            val waitMs = SystemClock.elapsedRealtime() - waitStartMs
            // With maxWaitMs 3000 and a first poll at waitStartMs, polls land near 0, 1000, 2000
            // and 3000 ms, so the fourth one ends the flow.
            if (waitMs >= maxWaitMs) {
                val now = SystemClock.elapsedRealtime()
                val msg = "sdk_ready_wait_timeout：等待${waitMs}ms(${attempts.element}次)仍未就绪，上限${maxWaitMs}ms；总${now - flowStartMs}ms"
                host.reportEvent(
                    event = "sdk_ready_wait_timeout",
                    level = "WARN",
                    extra = JSONObject().apply {
                        put("wait_ms", waitMs)
                        put("attempts", attempts.element)
                        put("max_wait_ms", maxWaitMs)
                        put("flow_elapsed_ms", now - flowStartMs)
                    },
                    msg = msg,
                )
                host.reportEvent(
                    event = "candidate_exhausted",
                    level = "ERR",
                    extra = JSONObject().apply {
                        put("last_stage", "sdk_ready_wait_timeout")
                        put("candidate_index", 0)
                        put("candidate_total", candidates.size)
                    },
                    msg = "candidate_exhausted：最后阶段sdk_ready_wait_timeout；SDK全局等待超时(${waitMs}ms/${maxWaitMs}ms)",
                )
                // A timeout ends the whole flow: no candidate is loaded, the toast text depends on
                // adType, and the flow finishes as sdk_ready_wait_timeout.
                host.hideLoading()
                val tips = if (host.activity.adType == "chapter_unlock") "当前兑换人数较多，请稍后再试" else "广告小视频加载失败"
                AppUtils.showToastText(tips)
                host.reportFinish(event = "sdk_ready_wait_timeout", level = "WARN")
            } else {
                // Scheduled under SDK_READY_WAIT, so release can cancel a pending poll.
                scheduler.schedule(AdTimeoutType.SDK_READY_WAIT, 1000L) {
                    pollSdkReady(attempts, waitStartMs, maxWaitMs)
                }
            }
        }
    }

    // 加载成功后布置展示看门狗（每个session只布置一次）
    fun armShowWatchdog(sessionId: Int) {
        // A stale session, a second call or a show that has already started all make this a no-op.
        if (isSessionActive(sessionId, null) && !watchdogArmed && !showStarted) {
            watchdogArmed = true
            // The load has succeeded, so the 14 s load watchdog from loadNextCandidate must no
            // longer fire.
            scheduler.cancel(AdTimeoutType.LOAD_WATCHDOG)
            scheduler.cancel(AdTimeoutType.SHOW_WATCHDOG)
            // Captured at arming so that the show and the watchdog both ignore any later switch to
            // another candidate.
            val adId = currentAdId
            val showNow: () -> Unit = {
                if (isSessionActive(sessionId, adId)) {
                    rewardVideoAd?.showRewardVideoAd(activity)
                }
            }
            scheduler.cancel(AdTimeoutType.SHOW_WATCHDOG)
            // The task deletes its own SHOW_WATCHDOG entry, then arms the watchdog under that key
            // (so the ad's show, a new session or release can cancel it) and shows.
            val showTask = Runnable {
                scheduler.pendingTasks.remove(AdTimeoutType.SHOW_WATCHDOG)
                // If the show has not started within 20 s, the loading view is hidden and the flow
                // finishes as show_watchdog_timeout.
                scheduler.schedule(AdTimeoutType.SHOW_WATCHDOG, 20000L) {
                    if (isSessionActive(sessionId, adId) && !showStarted) {
                        host.hideLoading()
                        host.reportFinish(event = "show_watchdog_timeout", level = "ERR")
                    }
                }
                showNow()
            }
            // Until the posted task runs, the SHOW_WATCHDOG entry holds the show task itself.
            scheduler.pendingTasks[AdTimeoutType.SHOW_WATCHDOG] = showTask
            scheduler.handler.post(showTask)
        }
    }

    fun release() {
        if (released) return
        released = true
        scheduler.cancel(AdTimeoutType.SDK_READY_WAIT)
        scheduler.cancel(AdTimeoutType.LOAD_WATCHDOG)
        scheduler.cancel(AdTimeoutType.SHOW_WATCHDOG)
        // The finally clears the reference even if destroy throws.
        try {
            rewardVideoAd?.mediationManager?.destroy()
        } finally {
            rewardVideoAd = null
        }
    }

    fun reportCandidateJourney(trigger: String?, level: String, finishReason: String?) {
        if (journeyReported) return
        // 从原始API返回列表生成“接口返回候选”（保持原始顺序）
        val apiCandidates = candidatesRaw.mapIndexed { _, c -> c.ad_id.trim() }.filter { it.isNotBlank() }
        // Order after sorting, which is the order loadNextCandidate tries.
        val sortedCandidates = candidates.map { it.ad_id.trim() }.filter { it.isNotBlank() }
        val resultAdId = successResult?.optString("ad_id", "")?.trim().orEmpty()
        // 实际尝试顺序：依次失败的候选，末尾补上成功候选
        val attempted = buildList {
            failureRecords.forEach { add(it.optString("ad_id", "").trim()) }
            if (resultAdId.isNotBlank()) add(resultAdId)
        }.filter { it.isNotBlank() }
        val failures = failureRecords.map { r ->
            val id = r.optString("ad_id", "")
            val stage = r.optString("fail_stage", "")
            // Yields "id:stage", or just "id" when the stage is blank, e.g.
            // "A:sdk_not_ready_after_wait".
            buildString {
                append(id)
                if (stage.isNotBlank()) append(":").append(stage)
            }
        }
        val msg = buildString {
            append("接口返回候选").append('[').append(apiCandidates.joinToString(",")).append(']')
            append("；排序后").append('[').append(sortedCandidates.joinToString(",")).append(']')
            append("；失败").append('[').append(failures.joinToString(",")).append(']')
            append("；成功").append('[').append(resultAdId).append(']')
            if (!finishReason.isNullOrBlank()) append("；结束原因").append('[').append(finishReason).append(']')
        }
        val extra = JSONObject().apply {
            put("trigger", trigger)
            finishReason?.takeIf { it.isNotBlank() }?.let { put("finish_reason", it) }
            put("api_candidates", JSONArray(apiCandidates))
            put("sorted_candidates", JSONArray(sortedCandidates))
            put("attempted_candidates", JSONArray(attempted))
            put("skipped_blank_ad_ids", JSONArray(skippedAdIds.filter { it.isNotBlank() }))
            put("failures", JSONArray().apply { failureRecords.forEach { put(it) } })
            // With no success this falls back to an empty object.
            put("success", successResult ?: JSONObject())
            put("message_cn", msg)
        }
        // Set before reporting, so any call made while reportEvent runs returns early.
        journeyReported = true
        host.reportEvent(
            event = "candidate_journey",
            level = level,
            extra = extra,
            msg = msg,
        )
    }

    /**
     * session守卫：校验当前回调/定时器属于仍然活跃的session。
     *   1. sessionId不匹配（新session已启动） → 丢弃
     *   2. adId不匹配（currentAdId已换） → 丢弃
     *   3. activity已不存活 → 丢弃
     */
    fun isSessionActive(sessionId: Int, adId: String?): Boolean {
        if (sessionId != activeSessionId) return false
        // A null adId skips the id check; armShowWatchdog's first guard relies on this.
        if (adId != null && adId != currentAdId) return false
        return host.activity.isAlive()
    }

    fun loadNextCandidate() {
        // The same exhaustion path covers an empty list and a run that moves past the last
        // candidate.
        if (candidateIndex < 0 || candidateIndex >= candidates.size) {
            host.hideLoading()
            host.reportEvent(
                event = "candidate_exhausted",
                level = "ERR",
                extra = JSONObject().apply {
                    put("candidate_index", candidateIndex)
                    put("candidate_total", candidates.size)
                },
                msg = "candidate_exhausted：候选已用尽(${candidateIndex}/${candidates.size})",
            )
            val tips = if (host.activity.adType == "chapter_unlock") "当前兑换人数较多，请稍后再试" else "广告小视频加载失败"
            AppUtils.showToastText(tips)
            host.reportFinish(
                event = "candidate_exhausted",
                level = "ERR",
            )
            return
        }
        // Per-candidate show state must start clean, or the previous attempt's flags would block
        // arming.
        showStarted = false
        watchdogArmed = false
        currentCandidate = candidates[candidateIndex]
        currentAdId = currentCandidate?.ad_id
        // For example, a count of 2 gives session 3, which makes every timer and callback of
        // session 2 stale.
        val sessionId = loadSessionCount + 1
        loadSessionCount = sessionId
        activeSessionId = sessionId
        host.reportEvent(
            event = "candidate_select",
            level = "INFO",
            extra = JSONObject().apply {
                put("candidate_index", candidateIndex)
                put("candidate_total", candidates.size)
                put("candidate_ad_platform", currentCandidate?.ad_platform ?: -1)
                put("candidate_ad_id", currentAdId.orEmpty())
                put("load_session_id", sessionId)
            },
            msg = "选择候选广告：第${candidateIndex + 1}/${candidates.size}个，platform=${currentCandidate?.ad_platform ?: -1}，adId=${currentAdId.orEmpty()}",
        )

        val adId = currentAdId
        // A null or blank id is skipped with no SDK call, but it has still used a session id and
        // sent a candidate_select event; each blank id adds one level of recursion.
        if (adId.isNullOrBlank()) {
            skippedAdIds.add(adId.orEmpty())
            candidateIndex++
            loadNextCandidate()
            return
        }
        val now = System.currentTimeMillis()
        host.activity.startAdProcessTrace(adId, now)

        // If the activity died, the flow stops here without a failure record.
        if (!isSessionActive(sessionId, adId)) return

        // The SDK can be not ready here even after the global wait; the candidate is recorded as
        // failed and skipped.
        if (!TTAdSdk.isSdkReady()) {
            addFailureRecord(adId, "sdk_not_ready_after_wait", null, null)
            val nowEnd = SystemClock.elapsedRealtime()
            val waitMs = sdkWaitMs
            val attempts = sdkWaitAttempts
            val waitInfo = if (waitMs != null && attempts != null) "；SDK就绪等待${waitMs}ms(${attempts}次)" else ""
            val msg = "sdk_not_ready_after_wait：全局等待后仍未就绪，跳过候选；总${nowEnd - flowStartMs}ms$waitInfo"
            host.reportEvent(event = "sdk_not_ready_after_wait", level = "ERR", msg = msg)
            // 跳过当前候选前递增sessionId，使本会话残留的定时回调经isSessionActive失效
            activeSessionId = ++loadSessionCount
            candidateIndex++
            if (candidateIndex in candidates.indices) loadNextCandidate() else {
                host.hideLoading()
                host.reportEvent(
                    event = "candidate_exhausted",
                    level = "ERR",
                    extra = JSONObject().apply {
                        put("last_stage", "sdk_not_ready_after_wait")
                        put("candidate_index", candidateIndex)
                        put("candidate_total", candidates.size)
                    },
                    msg = "candidate_exhausted：最后阶段sdk_not_ready_after_wait；候选已用尽(${candidateIndex}/${candidates.size})",
                )
                val msgText = if (host.activity.adType == "chapter_unlock") "当前兑换人数较多，请稍后再试" else "广告小视频加载失败"
                AppUtils.showToastText(msgText)
                host.reportFinish(event = "candidate_exhausted_sdk_not_ready_after_wait", level = "ERR")
            }
            return
        }

        // Baseline for the elapsed time that the load watchdog reports.
        loadStartMs = SystemClock.elapsedRealtime()
        val sessionAdId = adId
        scheduler.cancel(AdTimeoutType.LOAD_WATCHDOG)
        // After 14 s with the session still active, this reports and shows a toast; it does not
        // move on to another candidate. armShowWatchdog cancels it once a load succeeds.
        scheduler.schedule(AdTimeoutType.LOAD_WATCHDOG, 14000L) {
            if (!isSessionActive(sessionId, sessionAdId)) return@schedule Unit
            val elapsed = SystemClock.elapsedRealtime() - loadStartMs
            val details =
                "adId=$sessionAdId；index=${candidateIndex + 1}/${candidates.size}；count=$loadSessionCount；elapsedMs=$elapsed；sdkReady=${TTAdSdk.isSdkReady()}"
            host.reportEvent(
                event = "load_watchdog_timeout",
                level = "ERR",
                msg = "广告加载超时（候选未回调）：$details",
            )
            AppUtils.showToastText("广告小视频加载失败")
        }

        // Asks mediation to include per-network load error detail.
        val mediationSlot = MediationAdSlot.Builder()
            .setExtraObject("show_adn_load_error_detail", true)
            .build()

        val slot = AdSlot.Builder()
            .setCodeId(adId)
            .setOrientation(1)
            .setMediationAdSlot(mediationSlot)
            .build()
        // A new AdNative is created for the current activity on every load.
        adNative = TTAdSdk.getAdManager().createAdNative(activity)
        // The callback gets this loader, the session id and the adId, so its results can be
        // checked with isSessionActive.
        adNative?.loadRewardVideoAd(slot, RewardLoadCallback(this, sessionId, adId))
    }

    fun startIfReady() {
        // Either gate may be set last, so whichever code path sets it has to call this; a restart
        // always begins again at index 0.
        if (!started || !sdkReady) return
        candidateIndex = 0
        loadNextCandidate()
    }

    /**
     * Blank ids are dropped. The platform is read from currentCandidate at call time, so the
     * record matches only while that candidate is still current. Error code and message are added
     * only when given, and the message only if it is not blank.
     */
    fun addFailureRecord(adId: String, failStage: String, errorCode: Int? = null, errorMsg: String? = null) {
        val id = adId.trim()
        if (id.isBlank()) return
        val record = JSONObject().apply { put("ad_id", id) }
        record.put("ad_platform", currentCandidate?.ad_platform ?: -1)
        record.put("fail_stage", failStage)
        if (errorCode != null) {
            record.put("error_code", errorCode)
        }
        if (errorMsg != null && errorMsg.isNotBlank()) {
            record.put("error_msg", errorMsg)
        }
        failureRecords.add(record)
    }

    /**
     * The list that loadNextCandidate walks by candidateIndex; candidatesRaw is kept only for the
     * journey report.
     */
    @JvmField var candidates: List<AdIdBean> = emptyList()

    /**
     * Same object as host, under a second name.
     */
    @JvmField val adSession: AdViewPresenter = host

    // 当前展示广告的来源位、网络名与 eCPM（展示回调写入，领奖时上报）
    @JvmField var pendingStage: String = ""
    @JvmField var pendingMessage: String = ""
    @JvmField var pendingNote: String = ""

    // 开始播放时间（秒）
    @JvmField var playStartSec: Long = 0L
}
