/*
 * Carries a report's state across the 600 ms delay that ReportListener posts after a -1 failure.
 * It then resends the report through ReportRequestCallback.request with the same start time and
 * shared holders, so retriedNetwork stays true and a second -1 is not retried.
 */
package app.ad2

import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ReportRetryTask(
    private val startTime: Long,
    private val tracker: EcpmViewModel,
    private val positionCode: String,
    private val taskId: String,
    private val adId: String,
    private val retriedNetwork: Ref.BooleanRef,
    private val retried: Ref.BooleanRef,
    private val requestAttempt: Ref.IntRef,
    private val json: JSONObject,
    private val firstReport: Boolean,
) : Runnable {
    override fun run() {
        ReportRequestCallback.request(
            startTime,
            tracker,
            positionCode,
            taskId,
            adId,
            this.retriedNetwork,
            this.retried,
            this.requestAttempt,
            this.json,
            this.firstReport
        )
    }
}
