/*
 * Two AdViewPresenter extensions that pass their arguments unchanged to the presenter's activity:
 * one logs a flow event, the other ends the flow.
 */
package app.ad

import org.json.JSONObject

/**
 * 广告流程日志：带上当前加载/结算快照，转给 AdActivity.xlog。
 */
fun AdViewPresenter.reportEvent(
    event: String,
    level: String,
    errorCode: Int? = null,
    errorMsg: String? = null,
    extra: JSONObject? = null,
    msg: String? = null,
) {
    // Optional arguments default to null and are forwarded as given.
    activity.xlog(event, level, errorCode, errorMsg, extra, msg)
}

/**
 * 广告流程结束：以 event 为结束原因，转给 AdActivity.finishWithReason。
 */
fun AdViewPresenter.reportFinish(
    event: String,
    level: String,
    errorCode: Int? = null,
    errorMsg: String? = null,
    extra: JSONObject? = null,
) {
    activity.finishWithReason(event, level, errorCode, errorMsg, extra)
}
