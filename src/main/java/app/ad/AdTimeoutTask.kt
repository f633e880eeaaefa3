/*
 * Runs one deferred step of a RewardVideoLoader's reward-video flow, chosen by mode: 0 handles a
 * load timeout, 1 handles a show timeout, and any other value starts showing the ad. Each step
 * returns early unless the session id and candidate ad id captured at creation still match the
 * owner's state. The steps read and update the owner's shared timing fields, failure records and
 * candidate cursor, and they report events through adSession. A load timeout moves on to the next
 * candidate while one remains; otherwise a step ends the flow with hideLoading, a toast and
 * reportFinish.
 */
package app.ad

import android.os.SystemClock
import app.ui.AppUtils
import app.util.JsonBuilder
import org.json.JSONObject

/**
 * 激励视频回调：mode 0 为 Load 超时，1 为 Show 超时，其余为发起 Show。
 */
class AdTimeoutTask(
    val owner: RewardVideoLoader,
    val loadSessionIdSnapshot: Int,
    val candidateAdIdSnapshot: String?,
    val mode: Int,
) : Function0<Unit> {

    /**
     * The scheduler runs this as a plain function, and all the work happens in handleTimeout.
     */
    override fun invoke() {
        handleTimeout()
    }

    fun handleTimeout() {
        when (mode) {
            // The load-timeout branch acts only while the captured session is active, the show has
            // not started and the owner still points at the same candidate; otherwise it returns
            // without recording anything.
            0 -> {
                // ---- Load 超时 ----
                if (!owner.isSessionActive(loadSessionIdSnapshot, candidateAdIdSnapshot)) return
                if (owner.showStarted) return
                if (owner.currentAdId != candidateAdIdSnapshot) return

                // A single elapsedRealtime reading feeds both the JSON and the text message, so
                // the durations in the two agree.
                val timeoutNow = SystemClock.elapsedRealtime()
                // A null snapshot is recorded with an empty ad id.
                owner.addFailureRecord(
                    adId = candidateAdIdSnapshot ?: "",
                    failStage = "load_timeout",
                )
                // The 14000 ms threshold is a fixed value written into the report; this task does
                // not read it from the scheduler.
                owner.adSession.reportEvent(
                    "load_timeout", "WARN",
                    extra = JSONObject().put("timeout_ms", 14000)
                        .put("load_session_id", loadSessionIdSnapshot)
                        .put("flow_elapsed_ms", timeoutNow - owner.flowStartMs)
                        .apply {
                            // load_elapsed_ms is included only when a load start time was stored
                            // (loadStartMs > 0); in that case the text message writes -1 instead.
                            if (owner.loadStartMs > 0) put("load_elapsed_ms", timeoutNow - owner.loadStartMs)
                        },
                    msg = buildString {
                        append("load_timeout：总")
                        append(timeoutNow - owner.flowStartMs)
                        append("ms；Load等待")
                        append(if (owner.loadStartMs > 0) timeoutNow - owner.loadStartMs else -1L)
                        append("ms(阈值14000ms)")
                        // The SDK readiness wait is appended only when both the duration and the
                        // attempt count are known.
                        if (owner.sdkWaitMs != null && owner.sdkWaitAttempts != null) {
                            append("；SDK就绪等待")
                            append(owner.sdkWaitMs)
                            append("ms(")
                            append(owner.sdkWaitAttempts)
                            append("次)")
                        }
                    },
                )

                // This starts a new load session: the counter goes up by one and becomes the
                // active session id, so the next candidate runs under a fresh id.
                owner.loadSessionCount = owner.loadSessionCount + 1
                owner.activeSessionId = owner.loadSessionCount
                owner.candidateIndex += 1
                // The cursor is exhausted once it falls outside 0 to candidates.size - 1. For
                // example, with 3 candidates, index 1 becomes 2 and candidate 2 is loaded, while
                // index 2 becomes 3 and the flow ends.
                val exhausted = owner.candidateIndex < 0 || owner.candidateIndex >= owner.candidates.size
                if (!exhausted) {
                    owner.loadNextCandidate()
                } else {
                    // With no candidate left, the loading indicator is hidden and the exhaustion
                    // is reported with the final index and the total before the user is told.
                    owner.adSession.hideLoading()
                    owner.adSession.reportEvent(
                        "candidate_exhausted", "ERR",
                        extra = JsonBuilder.of("last_stage", "load_timeout")
                            .put("candidate_index", owner.candidateIndex)
                            .put("candidate_total", owner.candidates.size),
                        msg = "candidate_exhausted：最后阶段load_timeout；候选已用尽(${owner.candidateIndex}/${owner.candidates.size})",
                    )
                    val adType = owner.adSession.activity.adType
                    // The chapter_unlock ad type gets its own toast text; every other adType gets
                    // the generic video-load failure text.
                    val msg = if (adType == "chapter_unlock") {
                        "当前兑换人数较多，请稍后再试"
                    } else {
                        "广告小视频加载失败"
                    }
                    AppUtils.showToast(msg)
                    // The finish reason names both the exhaustion and the load_timeout stage that
                    // caused it.
                    owner.adSession.reportFinish("candidate_exhausted_load_timeout", "ERR")
                }
            }

            // The show-timeout branch uses the same three guards as the load branch, except that a
            // null snapshot is passed to isSessionActive as an empty string.
            1 -> {
                // ---- Show 超时 ----
                if (!owner.isSessionActive(loadSessionIdSnapshot, candidateAdIdSnapshot ?: "")) return
                if (owner.showStarted) return
                if (candidateAdIdSnapshot != owner.currentAdId) return

                // The watchdog is cancelled first so that no SHOW_WATCHDOG timeout stays scheduled
                // once this branch ends the flow.
                owner.scheduler.cancel(AdTimeoutType.SHOW_WATCHDOG)
                val timeoutNow = SystemClock.elapsedRealtime()

                owner.addFailureRecord(
                    adId = candidateAdIdSnapshot ?: "",
                    failStage = "show_timeout",
                )

                // trackAdProcess takes wall-clock time, unlike the elapsedRealtime durations used
                // in the report.
                val currentTimeMillis = System.currentTimeMillis()
                owner.adSession.activity.trackAdProcess("ad_show_er", currentTimeMillis)

                owner.adSession.reportEvent(
                    "show_timeout", "WARN",
                    extra = JSONObject().put("timeout_ms", 20000)
                        .put("load_session_id", loadSessionIdSnapshot)
                        .put("flow_elapsed_ms", timeoutNow - owner.flowStartMs)
                        .apply {
                            // show_wait_ms is measured from showStartMs, which the show-request
                            // branch sets; it is left out while that value is not positive.
                            if (owner.showStartMs > 0) put("show_wait_ms", timeoutNow - owner.showStartMs)
                        }
                        .apply {
                            owner.sdkWaitMs?.let { put("sdk_ready_wait_ms", it) }
                            owner.sdkWaitAttempts?.let { put("sdk_ready_wait_attempts", it) }
                        },
                    msg = buildString {
                        append("show_timeout：总")
                        append(timeoutNow - owner.flowStartMs)
                        append("ms；Show等待")
                        append(if (owner.showStartMs > 0) timeoutNow - owner.showStartMs else -1L)
                        append("ms(阈值20000ms)")
                        if (owner.sdkWaitMs != null && owner.sdkWaitAttempts != null) {
                            append("；SDK就绪等待")
                            append(owner.sdkWaitMs)
                            append("ms(")
                            append(owner.sdkWaitAttempts)
                            append("次)")
                        }
                    },
                )

                // Unlike a load timeout, a show timeout does not try the next candidate; the flow
                // ends here with WARN.
                owner.adSession.hideLoading()
                val msg = if (owner.adSession.activity.adType == "chapter_unlock") {
                    "当前兑换人数较多，请稍后再试"
                } else {
                    "广告小视频加载失败"
                }
                AppUtils.showToast(msg)
                owner.adSession.reportFinish("show_timeout", "WARN")
            }

            else -> {
                // ---- 发起 Show ----
                val currentAdId = candidateAdIdSnapshot ?: ""
                // The try block also covers the session check and the event report, so an
                // exception from any step, not only from the SDK show call, goes to the failure
                // path.
                try {
                    if (!owner.isSessionActive(loadSessionIdSnapshot, currentAdId)) return
                    // showStartMs is stored before the ad is shown so that the show-timeout branch
                    // can measure show_wait_ms from it.
                    owner.showStartMs = SystemClock.elapsedRealtime()
                    // For example, with flowStartMs 1000, loadStartMs 3000 and showStartMs 7500,
                    // the report gives flow_elapsed_ms 6500 and load_elapsed_ms 4500.
                    owner.adSession.reportEvent(
                        "show_requested", "INFO",
                        extra = JSONObject().put("flow_elapsed_ms", owner.showStartMs - owner.flowStartMs)
                            .apply {
                                if (owner.loadStartMs > 0) put("load_elapsed_ms", owner.showStartMs - owner.loadStartMs)
                            }
                            .apply {
                                owner.sdkWaitMs?.let { put("sdk_ready_wait_ms", it) }
                                owner.sdkWaitAttempts?.let { put("sdk_ready_wait_attempts", it) }
                            }
                            .put("load_session_id", loadSessionIdSnapshot),
                        msg = buildString {
                            append("show_requested：总")
                            append(owner.showStartMs - owner.flowStartMs)
                            append("ms")
                            if (owner.loadStartMs > 0) {
                                append("；Load耗时")
                                append(owner.showStartMs - owner.loadStartMs)
                                append("ms")
                            }
                            if (owner.sdkWaitMs != null && owner.sdkWaitAttempts != null) {
                                append("；SDK就绪等待")
                                append(owner.sdkWaitMs)
                                append("ms(")
                                append(owner.sdkWaitAttempts)
                                append("次)")
                            }
                        },
                    )
                    // When rewardVideoAd is null, nothing is shown and no error is raised here.
                    owner.rewardVideoAd?.showRewardVideoAd(owner.activity)
                } catch (e: Throwable) {
                    // A failed show is recorded with the exception message, tracked as ad_show_er
                    // and reported as ERR.
                    owner.addFailureRecord(candidateAdIdSnapshot ?: "", "show_exception", errorMsg = e.message)
                    val currentTimeMillis = System.currentTimeMillis()
                    owner.adSession.activity.trackAdProcess("ad_show_er", currentTimeMillis)

                    val elapsed = SystemClock.elapsedRealtime()
                    owner.adSession.reportEvent(
                        "show_exception", "ERR",
                        msg = buildString {
                            append("show_exception：")
                            append(e.message ?: "")
                            append("；总")
                            append(elapsed - owner.flowStartMs)
                            append("ms")
                            if (owner.showStartMs > 0) {
                                append("；Show已")
                                append(elapsed - owner.showStartMs)
                                append("ms")
                            }
                        },
                        errorMsg = e.message,
                    )
                    // The flow ends below, so the show timeout is cancelled first, just as in the
                    // show-timeout branch.
                    owner.scheduler.cancel(AdTimeoutType.SHOW_WATCHDOG)
                    owner.adSession.hideLoading()
                    val msg = if (owner.adSession.activity.adType == "chapter_unlock") {
                        "当前兑换人数较多，请稍后再试"
                    } else {
                        "广告小视频加载失败"
                    }
                    AppUtils.showToast(msg)
                    owner.adSession.reportFinish("show_exception", "ERR", errorMsg = e.message)
                }
            }
        }
    }
}
