/*
 * Handles a claim outcome. Failure removes the task from pendingTaskIds and shows a toast, while
 * success continues with receiveBenefitV2, passing false.
 */
package app.benefit2

import app.ui.AppUtils
import org.json.JSONObject

class ClaimResultCallback(
    private val viewModel: BenefitViewModel,
    private val taskId: String,
    private val json: JSONObject,
    private val type: Int
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) {
            viewModel.pendingTaskIds.remove(taskId)
            AppUtils.showToastText("领取失败，请稍后重试")
            return
        }
        BenefitViewModel.receiveBenefitV2(type, viewModel, taskId, json, false)
    }
}
