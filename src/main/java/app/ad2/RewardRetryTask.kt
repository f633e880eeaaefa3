/*
 * Holds a reward request's state over the delay that RewardListener posts after a -1 failure, then
 * resends it through RewardRequestCallback.request. retriedNetworkCount is the same holder
 * RewardListener already raised, so the two-retry limit still applies. ecpm is passed on, so
 * updateEcpm runs again for the resend.
 */
package app.ad2

import app.network2.ResultCallback
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class RewardRetryTask(
    private val startTime: Long,
    private val tracker: EcpmViewModel,
    private val listener: ResultCallback,
    private val ecpm: String,
    private val positionCode: String,
    private val taskId: String,
    private val adId: String,
    private val retried: Ref.BooleanRef,
    private val requestAttempt: Ref.IntRef,
    private val retriedNetworkCount: Ref.IntRef,
    private val json: JSONObject,
    private val firstReward: Boolean,
) : Runnable {
    override fun run() {
        RewardRequestCallback.request(
            startTime,
            tracker,
            listener,
            ecpm,
            this.positionCode,
            taskId,
            adId,
            retried,
            requestAttempt,
            retriedNetworkCount,
            this.json,
            firstReward
        )
    }
}
