/*
 * Handles a reward-dialog button press by first logging the click with its code. Code 0 then
 * finishes the session through the presenter if its activity is alive, and any other code reruns
 * initData on the activity.
 */
package app.ad

import com.cylatia.gongduhaoshu.ad.AdActivity
import org.json.JSONObject

/**
 * 奖励弹窗按钮点击处理。
 *
 * @param activity 记录点击日志，继续观看时重新加载数据
 * @param logger 关闭弹窗时上报事件
 */
class RewardDialogClickHandler(
    val activity: AdActivity,
    val logger: AdViewPresenter,
) {

    fun onDialogClick(resultCode: Int) {
        val ctx = activity
        activity.xlog(
            "pending_reward_dialog_click",
            "INFO",
            time = JSONObject().apply { put("goType", resultCode) },
            logMsg = "点击奖励弹窗按钮：goType=$resultCode（0=关闭，1=继续看）",
        )
        if (resultCode == 0) {
            // 0 = 关闭
            if (logger.activity.isAlive()) {
                logger.reportFinish("pending_reward_dialog_close", "INFO")
            }
        } else {
            ctx.initData()
        }
    }
}
