/*
 * Reacts to a Boolean outcome in one of two modes picked by the constructor. Mode 0 continues a
 * benefit claim on a BenefitViewModel, or on failure drops the task from pendingTaskIds and shows
 * a toast. Mode 1 finishes a coin task through ApiRequests.finishTask, or passes code and message
 * to ResultCallback.fail.
 */
package app.benefit2

import app.network2.ResultCallback
import app.ui.AppUtils
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean
import org.json.JSONObject

/**
 * Slots are reused across modes: in mode 0, code carries the benefit type, message the task id and
 * callback the failure toast text.
 */
class TaskClaimCallback private constructor(
    private val kind: Int,
    private val json: JSONObject,
    private val target: Any,
    private val callback: Any,
    private val code: Int,
    private val message: String
) : (Boolean) -> Unit {
    constructor(
        json: JSONObject,
        bean: LocalCoinProgressBean,
        callback: ResultCallback,
        code: Int,
        message: String
    ) : this(1, json, bean, callback, code, message)

    constructor(
        target: BenefitViewModel,
        json: JSONObject,
        code: Int,
        message: String,
        failToast: String
    ) : this(0, json, target, failToast, code, message)

    override fun invoke(success: Boolean) {
        if (kind == 0) {
            if (success) {
                BenefitViewModel.receiveBenefitV2(code, target as BenefitViewModel, message, json, true)
            } else {
                (target as BenefitViewModel).pendingTaskIds.remove(message)
                AppUtils.showToastText(callback as String)
            }
            return
        }
        if (success) {
            // This path passes true to finishTask, where KeyReadyCallback passes false.
            ApiRequests.finishTask(json, target as LocalCoinProgressBean, callback as ResultCallback, true)
        } else {
            (callback as ResultCallback).fail(code, message)
        }
    }
}
