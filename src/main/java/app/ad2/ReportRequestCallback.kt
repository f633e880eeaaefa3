/*
 * Starts a play-data report once the user key step has finished, and sends each attempt to
 * /api/v1/Ad/ReportPlayData. invoke creates fresh retry holders and a start time for one report,
 * then calls request. ReportListener and the retry classes call request again with those same
 * holders, so attempt counts and retry flags carry over between attempts.
 */
package app.ad2

import android.os.SystemClock
import app.checks.StatUtils.encryptJson
import app.core.AppLog
import com.cylatia.gongduhaoshu.bean.ResultBean
import kotlin.jvm.internal.Ref
import app.network2.ApiClient
import org.json.JSONObject

class ReportRequestCallback(
    private val json: JSONObject,
    private val positionCode: String,
    private val taskId: String,
    private val adId: String,
    private val tracker: EcpmViewModel
) : (Any) -> Unit {

    override fun invoke(keyRefreshed: Any) {
        // A false argument ends here, without sending anything or logging.
        if (keyRefreshed as Boolean) {
            val retried = Ref.BooleanRef()
            val retriedNetwork = Ref.BooleanRef()
            val requestAttempt = Ref.IntRef()
            // pending2.compareAndSet(true, false) is true only when the flag was set, and it
            // clears the flag in the same step. So only one report gets firstReport true until the
            // flag is set again, and firstReport only turns on the extra timing logs in
            // ReportListener.
            return request(
                SystemClock.elapsedRealtime(),
                tracker,
                positionCode,
                taskId,
                adId,
                retriedNetwork,
                retried,
                requestAttempt,
                json,
                EcpmViewModel.pending2.compareAndSet(true, false)
            )
        }
    }

    companion object {
        fun request(
            startTime: Long,
            tracker: EcpmViewModel,
            positionCode: String,
            taskId: String,
            adId: String,
            retriedNetwork: Ref.BooleanRef,
            retried: Ref.BooleanRef,
            requestAttempt: Ref.IntRef,
            json: JSONObject,
            firstReport: Boolean
        ) {
            // The count rises before encryption, so an attempt that throws still counts.
            requestAttempt.element += 1
            try {
                // The request body is sent encrypted as iv and data.
                val encrypted = encryptJson(json)
                val params = linkedMapOf(
                    "iv" to encrypted.iv,
                    "data" to encrypted.data
                )
                ApiClient.request("/api/v1/Ad/ReportPlayData", params, ResultBean::class.java, ReportListener(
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
                )
            } catch (e: Exception) {
                // An encryption or send exception is only logged. No listener callback and no
                // retry follow for this report.
                AppLog.logError("reportAd encrypt/send exception: " + e.message)
                e.printStackTrace()
            }
        }
    }
}
