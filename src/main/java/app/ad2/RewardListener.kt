/*
 * Handles the outcome of one reward request and either resends it or forwards the result to the
 * caller's listener. A failure with tracker.rewardCode leads to one user key refresh through
 * RewardRetryCallback. A -1 failure is resent through RewardRetryTask up to twice. Any other
 * failure, or a reached retry limit, goes to listener.fail, and success goes to listener.onSuccess
 * as an AdRewardBean. The Ref holders are shared by every attempt of one reward, which keeps those
 * limits across retries.
 */
package app.ad2

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.network2.ResultCallback
import app.core.AppLog
import app.core.UserKeyManager
import com.cylatia.gongduhaoshu.bean.AdRewardBean
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class RewardListener(
    private val startTime: Long,
    private val tracker: EcpmViewModel,
    private val listener: ResultCallback,
    private val positionCode: String,
    private val taskId: String,
    private val adId: String,
    private val ecpm: String,
    private val retried: Ref.BooleanRef,
    private val requestAttempt: Ref.IntRef,
    private val retriedNetworkCount: Ref.IntRef,
    private val json: JSONObject,
    private val firstReward: Boolean,
) : ResultCallback {
    override fun fail(code: Int, msg: String) {
        val firstReward = this.firstReward
        val retriedNetworkCount = this.retriedNetworkCount
        if (firstReward) {
            val elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime
            val stage = if (code == -1) "transient_network_or_io" else "biz_or_http_fail"
            AppLog.logWarning("getReward first_reward fail stage=" + stage + " code=" + code + " attempt=" + this.requestAttempt.element + " elapsed=" + elapsedRealtime + "ms retryNetworkCount=" + retriedNetworkCount.element + " position=" + this.positionCode + " task=" + this.taskId + " adId=" + this.adId + " msg=" + msg)
        }
        // retried is set before the refresh, so a later rewardCode failure falls through to the
        // network check. Because its code is not -1, it then goes straight to listener.fail.
        if (code == this.tracker.rewardCode && !this.retried.element) {
            this.retried.element = true
            UserKeyManager.refreshIfNeeded(
                RewardRetryCallback(
                    this.listener,
                    code,
                    msg,
                    this.requestAttempt,
                    this.json,
                    this.tracker,
                    this.ecpm,
                    this.firstReward,
                    this.startTime,
                    this.retriedNetworkCount,
                    this.positionCode,
                    this.taskId,
                    this.adId,
                    this.retried
                )
            )
        } else {
            val networkCount = this.retriedNetworkCount
            // Transient network errors are retried at most twice, waiting 600 ms longer each time.
            if (code != -1 || networkCount.element >= 2) {
                this.listener.fail(code, msg)
            } else {
                networkCount.element++
                val retryDelayMs = networkCount.element.toLong() * 600L
                AppLog.logWarning("getReward transient network error, retry(" + networkCount.element + "/2) after " + retryDelayMs + "ms")
                // The resend is posted on the main looper. networkCount is the same holder as
                // retriedNetworkCount, so the raised count carries into the next attempt.
                Handler(Looper.getMainLooper()).postDelayed(
                    RewardRetryTask(
                        this.startTime,
                        this.tracker,
                        this.listener,
                        this.ecpm,
                        this.positionCode,
                        this.taskId,
                        this.adId,
                        this.retried,
                        this.requestAttempt,
                        networkCount,
                        this.json,
                        this.firstReward
                    ),
                    retryDelayMs
                )
            }
        }
    }

    override fun onSuccess(data: Any) {
        val adRewardBean = data as AdRewardBean
        if (this.firstReward) {
            val elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime
            AppLog.logInfo("getReward first_reward success attempt=" + this.requestAttempt.element + " elapsed=" + elapsedRealtime + "ms retryNetworkCount=" + this.retriedNetworkCount.element + " position=" + this.positionCode + " task=" + this.taskId + " adId=" + this.adId)
        }
        // Timing is logged before the result is handed on, so the log line is written even if the
        // listener throws.
        this.listener.onSuccess(adRewardBean)
    }

}
