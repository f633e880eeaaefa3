/*
 * Handles the outcome of one play-data report request and decides whether to send it again. A
 * failure whose code equals tracker.rewardCode triggers a single user key refresh through
 * ReportRetryCallback. A code of -1 triggers a single delayed resend through ReportRetryTask. Any
 * other failure, or a repeat of either case, is only logged as an error. The Ref holders retried,
 * retriedNetwork and requestAttempt are the same objects for every attempt of one report, so each
 * retry kind can fire at most once per report.
 */
package app.ad2

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.core.AppLog
import app.core.UserKeyManager
import com.cylatia.gongduhaoshu.bean.ResultBean
import kotlin.jvm.internal.Ref
import app.network2.ResultCallback
import org.json.JSONObject

class ReportListener(
    private val startTime: Long,
    private val tracker: EcpmViewModel,
    private val positionCode: String,
    private val taskId: String,
    private val adId: String,
    private val retriedNetwork: Ref.BooleanRef,
    private val retried: Ref.BooleanRef,
    private val requestAttempt: Ref.IntRef,
    private val json: JSONObject,
    private val firstReport: Boolean
) : ResultCallback {
    override fun fail(code: Int, msg: String) {
        val firstReport = this.firstReport
        val retriedNetwork = this.retriedNetwork
        if (firstReport) {
            // startTime is taken once before the first attempt, so elapsed covers all retries and
            // the delays between them.
            val elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime
            val stage = if (code == -1) "transient_network_or_io" else "biz_or_http_fail"
            AppLog.logWarning("reportAd first_report fail stage=" + stage + " code=" + code + " attempt=" + this.requestAttempt.element + " elapsed=" + elapsedRealtime + "ms retryNetwork=" + retriedNetwork.element + " position=" + this.positionCode + " task=" + this.taskId + " adId=" + this.adId + " msg=" + msg)
        }
        // The key-refresh branch is checked first, and retried is set before the call so a second
        // rewardCode failure skips it. Example: attempt 1 fails with -1 and is resent. Attempt 2
        // fails with rewardCode and is sent again after the refresh. Attempt 3 then ends in the
        // error log, so a report makes at most three attempts.
        if (code == this.tracker.rewardCode && !this.retried.element) {
            this.retried.element = true
            UserKeyManager.refreshIfNeeded(
                ReportRetryCallback(
                    code,
                    msg,
                    this.requestAttempt,
                    this.json,
                    this.firstReport,
                    this.startTime,
                    this.positionCode,
                    this.taskId,
                    this.adId,
                    retriedNetwork,
                    this.tracker,
                    this.retried
                )
            )
        } else if (code != -1 || retriedNetwork.element) {
            AppLog.logError("reportAd fail code:" + code + " --msg:" + msg)
        } else {
            // A transient network error is retried once.
            retriedNetwork.element = true
            AppLog.logWarning("reportAd transient network error, retry once after 600ms")
            // The resend is posted on the main looper, so ReportRequestCallback.request runs on
            // the main thread 600 ms later with the same shared holders.
            Handler(Looper.getMainLooper()).postDelayed(
                ReportRetryTask(
                    this.startTime,
                    this.tracker,
                    this.positionCode,
                    this.taskId,
                    this.adId,
                    retriedNetwork,
                    this.retried,
                    this.requestAttempt,
                    this.json,
                    this.firstReport
                ),
                600L
            )
        }
    }

    /**
     * The cast relies on ReportRequestCallback.request passing ResultBean as the response type to
     * ApiClient.
     */
    override fun onSuccess(data: Any) {
        val resultBean = data as ResultBean
        AppLog.logError("reportAd success:" + resultBean.result)
        if (this.firstReport) {
            val elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime
            AppLog.logInfo("reportAd first_report success attempt=" + this.requestAttempt.element + " elapsed=" + elapsedRealtime + "ms position=" + this.positionCode + " task=" + this.taskId + " adId=" + this.adId)
        }
    }

}
