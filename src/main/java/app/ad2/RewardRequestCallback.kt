/*
 * Starts a reward request once the user key step has finished, and sends each attempt to
 * /api/v2/Ad/GetAdAward. The result reaches the caller's ResultCallback through RewardListener.
 * invoke sets up fresh holders and a start time, and RewardRetryCallback and RewardRetryTask
 * re-enter request with those same holders. As a result, retry limits and attempt counts span all
 * attempts of one reward.
 */
package app.ad2

import android.os.SystemClock
import app.checks.StatUtils.encryptJson
import app.network2.ApiClient
import app.core.AppLog
import com.cylatia.gongduhaoshu.bean.AdRewardBean
import kotlin.jvm.internal.Ref
import app.network2.ResultCallback
import org.json.JSONObject

class RewardRequestCallback(
    private val json: JSONObject,
    private val tracker: EcpmViewModel,
    private val ecpm: String,
    private val positionCode: String,
    private val taskId: String,
    private val adId: String,
    private val listener: ResultCallback
) : (Any) -> Unit {

    override fun invoke(keyRefreshed: Any) {
        // If the argument is false, nothing is sent and listener is never called.
        if (keyRefreshed as Boolean) {
            val retried = Ref.BooleanRef()
            val retriedNetworkCount = Ref.IntRef()
            val requestAttempt = Ref.IntRef()
            // pending.compareAndSet(true, false) is true only when the flag was set, and it clears
            // the flag in the same step. So at most one reward per setting of the flag is logged
            // as first_reward.
            request(
                SystemClock.elapsedRealtime(),
                tracker,
                listener,
                ecpm,
                positionCode,
                taskId,
                adId,
                retried,
                requestAttempt,
                retriedNetworkCount,
                json,
                EcpmViewModel.pending.compareAndSet(true, false)
            )
        }
    }

    companion object {
        fun request(
            startTime: Long,
            tracker: EcpmViewModel,
            listener: ResultCallback,
            ecpm: String,
            positionCode: String,
            taskId: String,
            adId: String,
            retried: Ref.BooleanRef,
            requestAttempt: Ref.IntRef,
            retriedNetworkCount: Ref.IntRef,
            json: JSONObject,
            firstReward: Boolean
        ) {
            // The count rises before the try block, so an attempt that throws still counts.
            requestAttempt.element += 1
            try {
                // The request body is sent encrypted as iv and data.
                val encrypted = encryptJson(json)
                val params = linkedMapOf(
                    "iv" to encrypted.iv,
                    "data" to encrypted.data
                )
                // updateEcpm runs on every attempt, retries included. It runs only after
                // encryption succeeds, because a throw from encryptJson skips it.
                EcpmViewModel.updateEcpm(tracker, ecpm)
                ApiClient.request("/api/v2/Ad/GetAdAward", params, AdRewardBean::class.java, RewardListener(
                        startTime,
                        tracker,
                        listener,
                        positionCode,
                        taskId,
                        adId,
                        ecpm,
                        retried,
                        requestAttempt,
                        retriedNetworkCount,
                        json,
                        firstReward
                    )
                )
            } catch (e: Exception) {
                // On an exception, listener receives neither fail nor onSuccess, and no retry is
                // scheduled.
                AppLog.logError("getReward encrypt/send exception: " + e.message)
                e.printStackTrace()
            }
        }
    }
}
