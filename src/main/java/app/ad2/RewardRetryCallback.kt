/*
 * Resumes a reward request that failed with tracker.rewardCode after the user key step answers. It
 * resends through RewardRequestCallback.request with the shared holders. retried is already true
 * there, so no second refresh can follow.
 */
package app.ad2

import app.network2.ResultCallback
import kotlin.jvm.internal.Ref
import org.json.JSONObject

// Runs after the user key refresh; repeats the reward request if it succeeded.
class RewardRetryCallback(
    private val listener: ResultCallback,
    private val code: Int,
    private val message: String,
    private val requestAttempt: Ref.IntRef,
    private val json: JSONObject,
    private val tracker: EcpmViewModel,
    private val ecpm: String,
    private val firstReward: Boolean,
    private val startTime: Long,
    private val retriedNetworkCount: Ref.IntRef,
    private val positionCode: String,
    private val taskId: String,
    private val adId: String,
    private val retried: Ref.BooleanRef
) : (Any) -> Unit {
    override fun invoke(refreshed: Any) {
        if (refreshed as Boolean) {
            RewardRequestCallback.request(
                    this.startTime,
                    this.tracker,
                    this.listener,
                    this.ecpm,
                    this.positionCode,
                    this.taskId,
                    this.adId,
                    this.retried,
                    this.requestAttempt,
                    this.retriedNetworkCount,
                    this.json,
                    this.firstReward
                )
        } else {
            // Without a refreshed key, the caller's listener gets the original failure code and
            // message, the same result it would have had without the refresh attempt.
            this.listener.fail(this.code, this.message)
        }
    }
}
