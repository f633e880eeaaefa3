/*
 * Callback for PayActivity requests, and mode decides what data means. Mode 0 receives goods info
 * and fills the pay screen and book list. Any other mode receives a payment-info string, which is
 * recorded and logged only while a pay request is outstanding, then sent to the WeChat SDK when
 * requestPayType is 1 or to startAliPay when it is 2. The activity's isRequestingPay,
 * requestPayType and goodsId must be set before the request, since this class reads them when the
 * reply comes. payWithWeChat returns a success flag with an error code, which the caller logs and
 * turns into a failure when false.
 */
package app.pay

import android.text.TextUtils
import app.ad2.WebRepository
import com.cylatia.gongduhaoshu.activity.pay.PayActivity
import com.cylatia.gongduhaoshu.bean.GoodsInfoDataBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

class PayResultHandler(private val activity: PayActivity, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                // An unchecked cast: any other payload type throws ClassCastException.
                val goodsInfoDataBean = data as GoodsInfoDataBean
                activity.initPayInfo(goodsInfoDataBean.goods_info)
                activity.bookList = goodsInfoDataBean.img_list
            }
            else -> {
                val payInfo = data as String
                // The first reply clears the flag, so further replies are ignored until the
                // activity starts another request.
                if (activity.isRequestingPay) {
                    activity.isRequestingPay = false
                    activity.lastPayInfoRaw = payInfo
                    val payType = activity.requestPayType
                    val goodsId = activity.goodsId
                    // Only the length and three key checks are logged, and each parse is wrapped
                    // so a non-JSON string yields false instead of throwing.
                    val payInfoExtra = JSONObject()
                        .put("payInfoLen", payInfo.length)
                        .put("payInfoHasPath", runCatching { JSONObject(payInfo).has("path") }.getOrDefault(false))
                        .put("payInfoHasOrderInfo", runCatching { JSONObject(payInfo).has("order_info") }.getOrDefault(false))
                        .put("payInfoHasWxBuyItem", runCatching { JSONObject(payInfo).has("wx_buy_item") }.getOrDefault(false))
                    activity.xPay(level = "INFO", stage = "pay_info_success", payType = payType, goodsId = goodsId, extra = payInfoExtra)
                    // Pay types other than 1 and 2 stop after the log above.
                    when (activity.requestPayType) {
                        1 -> {
                            payWithWeChat(activity, payInfo).let { pair ->
                                val invokeOk = pair.first
                                val invokeErr = pair.second
                                val tag = if (invokeOk) "INFO" else "ERR"
                                activity.xPay(
                                    level = tag,
                                    stage = "wxpay_invoke",
                                    payType = 1,
                                    goodsId = activity.goodsId,
                                    extra = JSONObject()
                                        .put("invokeOk", invokeOk)
                                        .put("invokeErr", invokeErr ?: "")
                                        .put("orderInfoLen", payInfo.length)
                                )
                                // Only a failed invocation ends the flow here, as a non-cancel
                                // failure; a true result triggers nothing further in this class.
                                if (!invokeOk) {
                                    activity.onPayFail(false)
                                }
                            }
                        }
                        2 -> activity.startAliPay(payInfo)
                    }
                }
            }
        }
    }

    /**
     * Error codes are "empty_order_info", "invalid_json", "empty_appid", "sendReq_false", or an
     * exception message; the string is null only on success.
     */
    private fun payWithWeChat(activity: PayActivity, orderInfoStr: String): Pair<Boolean, String?> {
        if (TextUtils.isEmpty(orderInfoStr)) {
            return Pair(false, "empty_order_info")
        }
        val raw = runCatching { JSONObject(orderInfoStr) }.getOrNull()
            ?: return Pair(false, "invalid_json")

        // Fields come from a nested "wx_buy_item" object when present, else from the top level;
        // e.g. {"wx_buy_item":{"appid":"x"}} uses the inner object.
        val payJson: JSONObject = raw.optJSONObject("wx_buy_item") ?: raw
        val appId = payJson.optString("appid").orEmpty()
        if (TextUtils.isEmpty(appId)) {
            return Pair(false, "empty_appid")
        }

        // A fresh API is created and registered with the order's appid on every call.
        val wxApi = WXAPIFactory.createWXAPI(activity, appId)
        wxApi.registerApp(appId)

        // optString gives empty strings for missing fields, so only appid is checked before the
        // request is built.
        val req = PayReq().apply {
            this.appId = appId
            partnerId = payJson.optString("partner_id")
            prepayId = payJson.optString("prepay_id")
            packageValue = payJson.optString("package")
            nonceStr = payJson.optString("nonce_str")
            timeStamp = payJson.optString("timestamp")
            sign = payJson.optString("sign")
        }

        // Logged before the call, whatever its outcome.
        WebRepository.api.sendLog(
            action = "WeChat_SDK_Call",
            detail = "WeChat SDK called successfully",
            tag = "INFO",
            data = JSONObject().apply {
                put("original_order_payReq", req)
                put("original_order_info", orderInfoStr)
            },
            stage = ""
        )

        // Both sendReq and the failure log run inside runCatching, so an exception from either
        // becomes a false result.
        return runCatching {
            val ok = wxApi.sendReq(req)
            if (!ok) {
                WebRepository.api.sendLog(
                    action = "WeChat_SDK_Call_Error",
                    detail = "WeChat SDK call failed: sendReq returned false",
                    tag = "ERR",
                    data = JSONObject().apply {
                        put("original_order_payReq", req)
                        put("original_order_info", orderInfoStr)
                        put("error_detail", "sendReq returned false")
                    },
                    stage = ""
                )
            }
            Pair(ok, if (ok) null else "sendReq_false")
        }.getOrElse { e ->
            WebRepository.api.sendLog(
                action = "WeChat_SDK_Call_Error",
                detail = "WeChat SDK call exception: $e",
                tag = "ERR",
                data = JSONObject().apply {
                    put("original_order_payReq", req)
                    put("original_order_info", orderInfoStr)
                    put("error_detail", e.message ?: "")
                    put("exception_class", e.javaClass.simpleName)
                },
                stage = ""
            )
            // Falls back to "sendReq_exception" when the exception has no message.
            Pair(false, e.message ?: "sendReq_exception")
        }
    }
}
