/*
 * Drives an exchange screen where two amount fields are turned into preview figures and submitted
 * through GcfViewModel. initData loads account data and history through ApiClient callbacks bound
 * to the view model, and initObserve routes the view model's four LiveData values to handler
 * objects. checkIsExceed validates an amount against a maximum, shows or hides that field's notice
 * and updates its preview, while setChangeBtn enables the button from the shared flMoney, drMoney,
 * checkOneResult and checkTwoResult fields. onExchangeClick submits both amounts with
 * calcDpValue(1, ...).
 */
package com.cylatia.gongduhaoshu.activity.income

import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CoinExchangeBinding
import app.callback2.ActionObserver
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.GcfBean
import com.cylatia.gongduhaoshu.bean.GcfChangeHistoryBean
import app.core.DecimalInputFilter
import app.ad2.GcfCallback
import app.ad2.GcfViewModel
import app.income.AmountTextWatcher
import app.income.ClickDispatcher
import app.income.ClickableLinkSpan
import app.income.GcfBindingInflater
import app.income.GcfHistoryHandler
import app.income.GcfResultHandler
import listitem.GcfChangeAdapter
import app.network2.ApiClient
import app.ui.AppUtils

class GcfActivity : BaseMVVMActivity<CoinExchangeBinding, GcfViewModel>(GcfBindingInflater, GcfViewModel::class.java) {
    var gcfBean: GcfBean? = null
    @JvmField
    var flMoney: String = ""
    @JvmField
    var drMoney: String = ""

    /**
     * Over-limit flags for the two fields; while either is true the button stays disabled and
     * onExchangeClick does nothing.
     */
    @JvmField
    var checkOneResult = false
    @JvmField
    var checkTwoResult = false

    @JvmField
    var totalFlMoney = ""
    @JvmField
    var totalDrMoney = ""

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    fun checkIsExceed(amount: String?, maxAmount: String, type: Int): Boolean {
        var judgeResult = false
        if (TextUtils.isEmpty(amount)) {
            setNoticeText(type, judgeResult, "")
            setCanChangeCoinNum(type, amount)
        } else {
            judgeResult = amount!!.toDouble() > maxAmount.toDouble()
            val noticeText = "超出账户最大余额$maxAmount"
            setNoticeText(type, judgeResult, noticeText)
            setCanChangeCoinNum(type, if (judgeResult) "" else amount)
        }
        return judgeResult
    }



    @SuppressLint("SetTextI18n")
    private fun setCanChangeCoinNum(type: Int, amount: String?) {
        // Nothing updates while gcfBean is null; both rates are built via AppUtils.multiplyAll
        // from each config's decimal and three ratios, whichever type is asked for.
        gcfBean?.apply {
            val fatherIncomeRate = AppUtils.multiplyAll(
                income_config.decimal,
                income_config.default_ratio.toDouble(),
                income_config.level_ratio.toDouble(),
                income_config.natural_ratio.toDouble()
            )

            val vipIncomeRate = AppUtils.multiplyAll(
                vip_income_config.decimal,
                vip_income_config.default_ratio.toDouble(),
                vip_income_config.level_ratio.toDouble(),
                vip_income_config.natural_ratio.toDouble()
            )

            // Type 1 fills the first preview from income_config, type 2 the second from
            // vip_income_config; an empty or zero amount clears it, and other types change
            // nothing.
            when (type) {
                1 -> {
                    if (TextUtils.isEmpty(amount) || amount!!.toDouble() == 0.0) {
                        mBinding?.changeCoinTv?.text = ""
                    } else {
                        mBinding?.changeCoinTv?.text =
                            AppUtils.formatProduct(amount.toDouble(), fatherIncomeRate, income_config.decimal)
                    }
                }

                2 -> {
                    if (TextUtils.isEmpty(amount) || amount!!.toDouble() == 0.0) {
                        mBinding?.changeDrCoinTv?.text = ""
                    } else {
                        mBinding?.changeDrCoinTv?.text = AppUtils.formatProduct(
                            amount.toDouble(),
                            vipIncomeRate,
                            vip_income_config.decimal
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Enabled only when neither field is over its limit and at least one amount is positive.
     * Example: flMoney "", drMoney "5", flags false → enabled at full opacity; drMoney "0" too →
     * disabled at half opacity.
     */
    fun setChangeBtn() {
        var result = false
        if (!checkOneResult && !checkTwoResult
            && ((!TextUtils.isEmpty(flMoney) && flMoney.toDouble() > 0)
                    || (!TextUtils.isEmpty(drMoney) && drMoney.toDouble() > 0))
        ) {
            result = true
        }

        mBinding?.changeBtnIv?.isEnabled = result
        mBinding?.changeBtnIv?.alpha = if (result) 1f else 0.5f
    }

    /**
     * Type 1 targets the first notice and line, any other type the second; false hides the notice
     * and resets the line colour, true shows the text but leaves the line colour as it is.
     */
    private fun setNoticeText(type: Int, result: Boolean, text: String) {
        when (type) {
            1 -> {
                if (result) {
                    mBinding?.noticeOneTv?.text = text
                    mBinding?.noticeOneTv?.visibility = View.VISIBLE
                } else {
                    mBinding?.noticeOneTv?.visibility = View.GONE
                    mBinding?.lineOneTv?.setBackgroundColor(resources.getColor(R.color.b5))
                }
            }

            else -> {
                if (result) {
                    mBinding?.noticeTwoTv?.text = text
                    mBinding?.noticeTwoTv?.visibility = View.VISIBLE
                } else {
                    mBinding?.noticeTwoTv?.visibility = View.GONE
                    mBinding?.lineTwoTv?.setBackgroundColor(resources.getColor(R.color.b5))
                }
            }
        }
    }

    override fun initData() {
        // Loads only when logged in: two requests with empty parameters feed the view model
        // through GcfCallback, with calcDpValue(0, "", "") called between them.
        if (checkIsLogin()) {

            mVM?.apply {
                ApiClient.instance.request(
                    "/api/v1/DpValue/MyDpValue", LinkedHashMap(),
                    GcfBean::class.java, GcfCallback(this, 2)
                )
                calcDpValue(0, "", "")

                ApiClient.instance.request(
                    "/api/v1/DpValue/DpValueList", LinkedHashMap(),
                    GcfChangeHistoryBean::class.java, GcfCallback(this, 1)
                )
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun initObserve() {
        mBinding?.titleBinding?.backIv?.setOnClickListener { finish() }

        mVM?.apply {
            // Each LiveData gets an ActionObserver with its own id; three share GcfResultHandler
            // with modes 0 to 2, and the history goes to GcfHistoryHandler.
            gcfInfo.observe(this@GcfActivity, ActionObserver(9, GcfResultHandler(this@GcfActivity, 0)))
            dpValueResult.observe(this@GcfActivity, ActionObserver(10, GcfResultHandler(this@GcfActivity, 1)))
            changeHistory.observe(this@GcfActivity, ActionObserver(11, GcfHistoryHandler(this@GcfActivity)))
            result.observe(this@GcfActivity, ActionObserver(12, GcfResultHandler(this@GcfActivity, 2)))
        }
    }

    override fun initView() {
        mBinding?.apply {
            titleBinding.titleTv.text = "共创分"
            // The clickable span on the rules link only receives taps because LinkMovementMethod
            // is set below.
            AppUtils.highlightText(
                originalText = "根据账户当前全部福利余额、时光达人余额计算预计可兑换的积分，详见兑换规则",
                highlightedSubstring =  "兑换规则",
                R.color.aw,
                clickableSpans = ClickableLinkSpan(this@GcfActivity, 0),
                flags = 0
            ).let {
                rulesTv.apply {
                    text = it
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }

            // Both fields use the same decimal filter; their watchers differ only by the index 0
            // or 1.
            flMoneyNumEt.filters = arrayOf(DecimalInputFilter())
            flMoneyNumEt.addTextChangedListener(AmountTextWatcher(this@GcfActivity, 0))

            drMoneyNumEt.filters = arrayOf(DecimalInputFilter())
            drMoneyNumEt.addTextChangedListener(
                AmountTextWatcher(
                    this@GcfActivity,
                    1
                )
            )

            changeBtnIv.setOnClickListener(ClickDispatcher(0, this@GcfActivity, this))

            recyclerView.apply {
                // Nested scrolling is off so the history list scrolls with its parent.
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(this@GcfActivity)
                adapter = GcfChangeAdapter()
            }
        }
    }

    companion object {
        /** The title bar's back button: closes the screen. */
        @JvmStatic
        fun onBackClick(activity: GcfActivity, view: android.view.View) {
            activity.finish()
        }

        @JvmStatic
        fun onMyDpValueLoaded(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun onExchangeResultChanged(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun onDpValueChanged(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun onChangeHistoryChanged(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun onExchangeClick(activity: GcfActivity, binding: CoinExchangeBinding, v: View) {
            with(activity) {
                with(binding) {
                    if (!checkOneResult && !checkTwoResult) {
                        if (TextUtils.isEmpty(flMoneyNumEt.text) && TextUtils.isEmpty(drMoneyNumEt.text)) {
                            AppUtils.showToastText("请输入您要兑换的数量")
                        } else {
                            val amountVal = if (TextUtils.isEmpty(flMoneyNumEt.text)) {
                                "0"
                            } else {
                                flMoneyNumEt.text.toString()
                            }

                            val dramountVal = if (TextUtils.isEmpty(drMoneyNumEt.text)) {
                                "0"
                            } else {
                                drMoneyNumEt.text.toString()
                            }

                            mVM?.calcDpValue(1, amountVal, dramountVal)
                        }
                    }
                }
            }
        }
    }
}
