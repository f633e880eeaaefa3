/*
 * Runs a goods checkout screen. It reads a goods id from the launching intent, fetches the goods'
 * details, shows the price, original price and discount, and lets the user pick WeChat or Alipay
 * before asking the view model for a buy order. Results come back through two view-model LiveData
 * observers and an event-bus subscription for WeChat results. Alipay info is either run on a
 * background thread or opened as a path. Nearly every step is logged through xPay, which merges
 * goods info and the current pay state into one JSON record.
 */
package com.cylatia.gongduhaoshu.activity.pay

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import cc.youshu.gongdu.R
import app.binding.ActivityPayBinding
import app.dialog.ImageListDialog
import app.ui.AppUtils
import app.ui.PayResultEvent
import app.network2.ApiClient
import app.callback4.BackPressedHandler
import app.api.CallbackDispatcher
import core.EventDispatcher
import app.ad2.VipViewModel
import app.ad2.CommonApi
import app.player2.ActionRunnable
import app.pay.PayBindingInflater
import app.pay.PayResultHandler
import app.pay.AlipayResultHandler
import app.pay.RetentionDialogListener
import app.util.JsonBuilder
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.GoodsInfoBean
import com.cylatia.gongduhaoshu.bean.GoodsInfoDataBean
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class PayActivity : BaseMVVMActivity<ActivityPayBinding, VipViewModel>(
    bindingInflater = PayBindingInflater,
    vmClass = VipViewModel::class.java
) {
    /**
     * Read from the "goodsId" intent extra; when null, no goods request is sent and the pay button
     * does nothing.
     */
    @JvmField
    var goodsId: String? = null
    /**
     * 0 means nothing chosen yet; setPayType sets it to PAY_TYPE_WX or PAY_TYPE_ZFB, and the pay
     * button refuses 0.
     */
    @JvmField
    var selectedPayType = 0
    @JvmField
    var bookList: ArrayList<String>? = null
    /**
     * Set true on the pay click and never reset in this class; every log record carries it.
     */
    @JvmField
    var isRequestingPay = false
    /**
     * Snapshot of the selection at click time, so later success or fail logs report the method
     * actually requested even if the user changes selection afterwards.
     */
    @JvmField
    var requestPayType = 0
    /**
     * Only its length is used here, logged as payInfoLen (0 when null).
     */
    @JvmField
    var lastPayInfoRaw: String? = null
    /**
     * Null until initPayInfo runs; until then xPay logs empty title and price fields.
     */
    private var goodsInfo: GoodsInfoBean? = null

    companion object{
        /**
         * These values go both into log records as pay_type and to requestBuyVip as the chosen
         * method.
         */
        private const val PAY_TYPE_WX = 1
        private const val PAY_TYPE_ZFB = 2

        /** The order-result observer: hands the value to the handler. */
        @JvmStatic
        fun forwardLiveDataA(handler: (Any?) -> Unit, value: Any?) {
            handler(value)
        }

        /** The pay-info observer: hands the value to the handler. */
        @JvmStatic
        fun forwardLiveDataB(handler: (Any?) -> Unit, value: Any?) {
            handler(value)
        }
    }

    override fun analyticsPageName(): String {
        return "tradePage"
    }

    override fun analyticsPageParams(): Map<String, String> {
        return mapOf("item_type" to "goods", "item_value" to (goodsId ?: ""))
    }


    override fun initData() {
        goodsId = intent.getStringExtra("goodsId")
        // Nothing is requested when the extra is missing or the view model is null.
        goodsId?.let { id ->
            mVM?.let { mvm ->
                val params = linkedMapOf("goods_id" to id)
                CommonApi.sendLog(
                    "PayFlow",
                    "goods_info_request",
                    "INFO",
                    "/api/v1/Goods/GoodsInfo",
                    JsonBuilder.of("goods_id", id),
                    null
                )
                ApiClient.request(
                    "/api/v1/Goods/GoodsInfo",
                    params,
                    GoodsInfoDataBean::class.java,
                    CallbackDispatcher(3, mvm, id)
                )
            }
        }
    }

    override fun initObserve() {
        onBackPressedDispatcher.addCallback(BackPressedHandler(this, 1))
        mVM?.orderResult?.let { liveData ->
            val onOrderResult = PayResultHandler(this, 0)
            liveData.observe(this) { res -> onOrderResult(res) }
        }

        mVM?.payInfo?.let { liveData ->
            val onPayInfo = PayResultHandler(this, 1)
            liveData.observe(this) { payInfo -> onPayInfo(payInfo) }
        }

        // The disposable is kept in rxBusList with the activity's other subscriptions.
        val disposable = EventDispatcher.getInstance().createObservable(PayResultEvent::class.java).subscribe { event ->
            // only WeChat pay results are handled here
            if (event.type != 2) {
                return@subscribe
            }
            val extra = JSONObject().apply {
                put("errCode", event.errCode)
            }
            // Example: ERR_USER_CANCEL logs at WARN, then calls onPayFail(true), which shows the
            // cancel toast and logs pay_cancel.
            val level = when (event.errCode) {
                BaseResp.ErrCode.ERR_OK -> "INFO"
                BaseResp.ErrCode.ERR_USER_CANCEL -> "WARN"
                else -> "ERR"
            }
            // Always logged as WeChat, whatever is currently selected.
            xPay(level, "wxpay_result", PAY_TYPE_WX, goodsId, extra)
            when (event.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    onPaySuccess()
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    onPayFail(true)
                }

                else -> {
                    onPayFail(false)
                }
            }
        }
        rxBusList.add(disposable)

    }


    override fun initView() {

        mBinding?.let {
            it.titleLayout.backIv.setOnClickListener {
                showRetentionDialog()
            }
            // Both start unchecked, matching selectedPayType 0.
            it.ivWxCheck.setImageResource(R.mipmap.dn)
            it.ivZfbCheck.setImageResource(R.mipmap.dn)
            it.layoutWxPay.setOnClickListener { setPayType(PAY_TYPE_WX) }
            it.layoutZfbPay.setOnClickListener { setPayType(PAY_TYPE_ZFB) }
            it.btnPay.setOnClickListener {
                // Without a goods id the click is silently ignored.
                val finalGoodsId = goodsId ?: return@setOnClickListener
                if (selectedPayType == 0) {
                    AppUtils.showToastText("请选择支付方式")
                    xPay("WARN", "pay_click_no_method", 0, finalGoodsId)
                    return@setOnClickListener
                }
                isRequestingPay = true
                // Must be set before the request so result logs see the requested method.
                requestPayType = selectedPayType
                xPay("INFO", "pay_click", selectedPayType, finalGoodsId)
                mVM?.requestBuyVip(selectedPayType, finalGoodsId)
            }
        }
    }

    private fun setPayType(payType: Int) {
        selectedPayType = payType
        xPay("INFO", "pay_method_select", selectedPayType, goodsId)
        mBinding?.let {
            // Only the chosen method's icon shows the checked image, so the two behave like radio
            // buttons.
            it.ivWxCheck.setImageResource(if (payType == PAY_TYPE_WX) R.mipmap.dp else R.mipmap.dn)
            it.ivZfbCheck.setImageResource(if (payType == PAY_TYPE_ZFB) R.mipmap.dp else R.mipmap.dn)
        }
    }



    @SuppressLint("SetTextI18n")
    fun initPayInfo(bean: GoodsInfoBean) {
        goodsInfo = bean
        val b = mBinding ?: return
        b.titleLayout.titleTv.text = bean.title
        // Price is parsed as whole cents; a non-integer string such as "9.9" yields null, so 0 is
        // used and "0" is shown.
        val priceCents = bean.price?.toIntOrNull() ?: 0
        if (priceCents > 0) {
            b.tvPrice.setText(AppUtils.formatCents(priceCents))
        } else {
            b.tvPrice.setText("0")
        }
        val originalPriceCents = bean.original_price?.toIntOrNull() ?: 0
        if (originalPriceCents > 0) {
            b.tvOriginalPrice.text = "￥${AppUtils.formatCents(originalPriceCents)}"
        } else {
            b.tvOriginalPrice.text = "0"
        }
        val originalPriceYuan = bean.original_price ?: ""
        val priceYuan = bean.price ?: ""
        // Example: original_price "2990" and price "1990" give "1000.00", which becomes 1000.0,
        // then 10.00, shown as "-￥10.00"; equal prices take the "0.00" shortcut.
        val diffStr =
            BigDecimal(originalPriceYuan).subtract(BigDecimal(priceYuan)).setScale(2, RoundingMode.HALF_UP).toString()
        // the difference is in cents and is shown in yuan
        val diff = if (diffStr == "0" || diffStr == "0.00") "0.00" else DecimalFormat("0.00").format(
            BigDecimal(diffStr.toDouble())
                .divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        )
        b.tvDiscount.text = "-￥$diff"
    }


    //支付失败
    fun onPayFail(isCancel: Boolean) {
        AppUtils.showToastText(if (isCancel) "已取消支付" else "支付失败！")
        // requestPayType, not the current selection, is logged.
        xPay(if (isCancel) "WARN" else "ERR", if (isCancel) "pay_cancel" else "pay_fail", requestPayType, goodsId)
    }

    //支付成功
    fun onPaySuccess() {
        AppUtils.showToastText("支付成功！")
        xPay("INFO", "pay_success", requestPayType, goodsId)
        // Opens MainActivity with tab_index 3 and finishes this screen so Back does not return to
        // checkout.
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tab_index", 3)
        startActivity(intent)
        finish()
    }


    fun showRetentionDialog() {
        // No dialog appears while bookList is null.
        bookList?.let {
            val dialog = ImageListDialog(it)
            dialog.show(supportFragmentManager, "RetentionDialog")
            // The loader is assigned after show has been called.
            dialog.imageLoader = RetentionDialogListener(dialog, this)
        }
    }

    /**
     * Builds one log record from the arguments plus goodsInfo and the pay-state fields, then sends
     * it under the "PayFlow" tag.
     */
    fun xPay(level: String, stage: String, payType: Int, goodsId: String? = null, extra: JSONObject? = null) {
        val gi = goodsInfo
        val data = JSONObject().apply {
            put("stage", stage)
            put("pay_type", payType)
            // Any type other than 1 or 2, such as 0 from a click with no method chosen, logs as
            // "unknown".
            put("pay_method", when (payType) {
                PAY_TYPE_WX -> "wx"
                PAY_TYPE_ZFB -> "alipay"
                else -> "unknown"
            })
            put("goods_id", goodsId ?: "")
            put("goods_title", gi?.title ?: "")
            put("price", gi?.price ?: "")
            put("original_price", gi?.original_price ?: "")
            put("isRequestingPay", isRequestingPay)
            put("selectedPayType", selectedPayType)
            put("requestPayType", requestPayType)
            put("payInfoLen", lastPayInfoRaw?.length ?: 0)
            // Extra keys are copied last, so they overwrite base keys of the same name;
            // startAliPay's payInfoLen replaces the lastPayInfoRaw length.
            extra?.let {
                val keys = it.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    put(key, it.opt(key))
                }
            }
        }
        CommonApi.sendLog("PayFlow", stage, level, "/pay_flow", data, null)
    }

    /**
     * 支付宝支付
     */
    fun startAliPay(payInfo: String) {
        // Holds the raw string unless a JSON "order_info" field replaces it.
        var parsedInfo = payInfo
        xPay("INFO", "alipay_start", PAY_TYPE_ZFB, goodsId, JSONObject().apply {
            put("payInfoLen", payInfo.length)
        })
        // A payInfo that is not JSON throws; the exception is swallowed and the raw string is used
        // as the order info.
        try {
            val jsonObject = JSONObject(payInfo)
            if (jsonObject.has("order_info")) {
                parsedInfo = jsonObject.optString("order_info")
            } else if (jsonObject.has("path")) {
                xPay("INFO", "alipay_mini_invoke", PAY_TYPE_ZFB, goodsId, JSONObject().apply {
                    put("path", jsonObject.optString("path"))
                })
                // parsedInfo has not been reassigned on this branch, so payStr is still the raw
                // payInfo and reparses to the same object.
                val payStr = parsedInfo
                if (!TextUtils.isEmpty(payStr)) {
                    try {
                        val jsonObject = JSONObject(payStr)
                         jsonObject.optString("path").apply {
                            // The path string is parsed as a URI and opened with ACTION_VIEW.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
        } catch (_: Throwable) {
        }
        // Reached after an "order_info" value or a non-JSON payload; a blank result is reported as
        // a failure.
        if (parsedInfo.isBlank()) {
            xPay("ERR", "alipay_order_empty", PAY_TYPE_ZFB, goodsId)
            onPayFail(false)
            return
        }
        xPay("INFO", "alipay_invoke", PAY_TYPE_ZFB, goodsId, JSONObject().apply {
            put("orderInfoLen", parsedInfo.length)
        })
        // The pay call runs on a new thread, with payHandler passed in alongside the order string.
        val alipay = ActionRunnable(6, parsedInfo, this, payHandler)
        val payThread = Thread(alipay)
        payThread.start()
    }

    /**
     * Initialized during construction, before any method can run, even though it is declared after
     * startAliPay; it is built on the main looper.
     */
    private val payHandler = AlipayResultHandler(this, Looper.getMainLooper())


}
