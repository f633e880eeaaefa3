/*
 * Callback: kind 0 shows a three-second incomplete-task toast; any other kind opens the host's
 * pending-reward dialog.
 */
package app.ad

import app.ui.AppUtils

class IncompleteTaskToast(private val host: AdRewardController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // 未完成观看：提示3秒
            0 -> AppUtils.showToast2(3000L, "广告任务未完成")
            else -> host.showPendingRewardDialog()
        }
    }
}
