/*
 * Runs on the given looper and turns an Alipay result map sent with what 1 into a PayActivity
 * outcome. It logs resultStatus and memo through xPay, then calls onPaySuccess or onPayFail. A
 * payload that is not a map is logged as an error and treated as a plain failure.
 */
package app.pay

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cylatia.gongduhaoshu.activity.pay.PayActivity
import org.json.JSONObject

class AlipayResultHandler(
    private val activity: PayActivity,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Messages with any other what value are ignored.
        if (msg.what != 1) {
            return
        }
        val result = msg.obj as? Map<*, *>
        if (result == null) {
            activity.xPay("ERR", "alipay_result_invalid", 2)
            activity.onPayFail(isCancel = false)
            return
        }
        val resultStatus = result["resultStatus"]?.toString().orEmpty()
        val memo = result["memo"]?.toString().orEmpty()
        activity.xPay(
            level = "INFO",
            stage = "alipay_result",
            payType = 2,
            extra = JSONObject()
                .put("resultStatus", resultStatus)
                .put("memo", memo)
        )
        // "9000" counts as success and "6001" as a cancelled failure; any other status, including
        // a missing one read as empty, is a plain failure.
        when {
            resultStatus == "9000" -> activity.onPaySuccess()
            resultStatus == "6001" -> activity.onPayFail(isCancel = true)
            else -> activity.onPayFail(isCancel = false)
        }
    }
}
