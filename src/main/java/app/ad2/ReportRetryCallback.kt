/*
 * Resumes a report that failed with tracker.rewardCode once the user key step reports back. It
 * passes the original start time and the shared holders to ReportRequestCallback.request. The
 * resent attempt therefore still sees retried set and cannot trigger another refresh.
 */
package app.ad2

import app.core.AppLog
import kotlin.jvm.internal.Ref
import org.json.JSONObject

// Runs after the user key refresh; repeats the report if it succeeded.
class ReportRetryCallback(
    private val code: Int,
    private val message: String,
    private val requestAttempt: Ref.IntRef,
    private val json: JSONObject,
    private val firstReport: Boolean,
    private val startTime: Long,
    private val positionCode: String,
    private val taskId: String,
    private val adId: String,
    private val retriedNetwork: Ref.BooleanRef,
    private val tracker: EcpmViewModel,
    private val retried: Ref.BooleanRef
) : (Any) -> Unit {
    override fun invoke(keyRefreshed: Any) {
        if (keyRefreshed as Boolean) {
            ReportRequestCallback.request(
                    startTime,
                    tracker,
                    positionCode,
                    taskId,
                    adId,
                    retriedNetwork,
                    retried,
                    requestAttempt,
                    json,
                    firstReport
                )
        } else {
            // Without a refreshed key, the original failure code and message are logged and the
            // report goes no further.
            AppLog.logError("reportAd fail code:" + code + " --msg:" + message)
        }
    }
}
