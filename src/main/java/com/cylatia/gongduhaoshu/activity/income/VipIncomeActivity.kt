/*
 * Runs a withdrawal screen where the user picks an amount from a three-column grid, or types a
 * custom one, and posts it to /api/v1/Reward/ApplyVipWithdraw. Data comes in through the view
 * model's LiveData and a repository LiveData, each observed by an ActionObserver that wraps a
 * VipIncomeUpdater with its own index. A BindWxEvent stream and an activity-result launcher also
 * feed the screen. The fields applyListBean, isBindWx, selectApplyData, inputMoneyNum and moneyNum
 * are the state that setBtnClickable, updateWithdrawEntryUi and the static handlers read.
 * signResultLauncher is lateinit and assigned only in initObserve, so onSignEntryClick needs
 * initObserve to have run first.
 */
package com.cylatia.gongduhaoshu.activity.income

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.PayMoneyBean
import com.cylatia.gongduhaoshu.bean.PayMoneyListBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import app.binding.WithdrawBinding
import app.analytics.PageClickTracker
import app.dialog.BindMobileDialog
import app.dialog.ConfirmDialog
import app.dialog.PopupDialog
import app.dialog.RewardDialog
import app.adapter.BaseListAdapter
import app.income.ActivityEventHandler
import app.income.ActivityCallbacks
import app.income.VipIncomeCallback
import app.income.IncomeInflater
import app.income.IncomeTaskRunner
import app.income.InputTextWatcher
import app.income.VipIncomeAction
import app.income.VipIncomeUpdater
import app.income.VipIncomeClickListener
import app.income.VipIncomeResultListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.BindWxEvent
import common.dp
import app.ui.AppUtils.Companion.isRapidRepeat as isFastClick
import common.toast
import app.network2.ApiClient
import app.callback2.ActionObserver
import core.EventDispatcher
import app.core.OnceGuard
import app.core.WeChatUtils
import app.ad2.RewardViewModel
import app.ad2.WebRepository
import app.ad2.CommonApi
import app.ad2.RewardCallback as WithdrawCallback
import listitem.PayMoneyAdapter

/**
 * A withdrawal goes ahead only after four gates pass in order: WeChat bound, signed, mobile bound,
 * then an amount that the balance covers.
 */
class VipIncomeActivity :
    BaseMVVMActivity<WithdrawBinding, RewardViewModel>(IncomeInflater, RewardViewModel::class.java) {

    /**
     * Balance checked against the selected item's money and against the 10000 threshold for the
     * custom item; at zero the custom item cannot be picked.
     */
    var moneyNum = 0.00
    lateinit var adapter: PayMoneyAdapter
    /**
     * Lines that initViewFlipper adds; null or empty adds nothing.
     */
    var txUserList: ArrayList<String>? = null

    /**
     * Checked and set by startBindWxAccount, so repeated taps do not start a second WeChat login.
     */
    @JvmField
    var bindWxInProgress: Boolean = false
    /**
     * Stored by startBindWxAccount for use after binding; onSignEntryClick passes a
     * VipIncomeAction here.
     */
    @JvmField
    var afterBindWxSuccess: (() -> Unit)? = null

    lateinit var signResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Item picked in onWithdrawItemClick; while null the button stays disabled and onCashOutClick
     * returns at once.
     */
    @JvmField
    var selectApplyData: PayMoneyBean? = null
    /**
     * Typed custom amount; setBtnClickable needs it above 100, and onCashOutClick sends it times
     * 100, so 150 is posted as "15000".
     */
    @JvmField
    var inputMoneyNum = 0
    /**
     * Created on first use by showBindPhoneDialog and reused after that.
     */
    private var dialog: BindMobileDialog? = null
    /**
     * Starts true, so the WeChat gate passes until something sets it false.
     */
    @JvmField
    var isBindWx = true
    /**
     * While null the button stays disabled, and onCashOutClick and onSignEntryClick do nothing.
     */
    @JvmField
    var applyListBean: PayMoneyListBean? = null

    /**
     * Shown by onFreezeTitleClick; when null, that tap does nothing.
     */
    var freezeText: String? = null

    private fun showSignFailDialog(applyData: PayMoneyListBean) {
        // A blank server error gives an empty message instead of a default text.
        ConfirmDialog(this, applyData.other_err.err_err.takeIf { it.isNotBlank() } ?: "", IncomeTaskRunner(1, this, applyData)).show()

    }

    private fun showNeedSignTip() {
        // Falls back to a fixed prompt when applyListBean, its error or the error text is missing
        // or blank.
        val message = applyListBean?.other_err?.err_err?.takeIf { it.isNotBlank() }
            ?: "请先完成签约并绑定手机号后再申请提现"
        RewardDialog(this, message).show()
    }

    /**
     * True only for code 6006038 when a mobile is bound but signing is not done;
     * updateWithdrawEntryUi, onCashOutClick and onSignEntryClick each use it to choose the
     * sign-fail path over the plain not-signed path.
     */
    private fun shouldShowSignFailByErrCode(applyData: PayMoneyListBean): Boolean =
        !applyData.is_sign && applyData.is_bind_mobile && applyData.other_err.err_code == 6006038

    private fun showBindPhoneDialog() {
        if (dialog == null) dialog = BindMobileDialog(this, "vipCashPage").apply { listener = ActivityCallbacks(this@VipIncomeActivity, 1) }
        dialog?.showError("为保障您的资金安全，请先绑定手机号")
        dialog?.show()
    }

    private fun setSelectItem(position: Int) {
        // Marks exactly the tapped item; a position outside the list leaves none marked. The whole
        // list is redrawn because any item's flag may change.
        adapter.items.forEachIndexed { index, item -> (item as PayMoneyBean).isSelect = index == position }
        adapter.notifyDataSetChanged()
    }

    fun setBtnClickable() {
        val applyData = applyListBean
        // For the custom item, 100 keeps the button disabled and 101 enables it.
        val isClickable = isBindWx && applyData != null && applyData.is_sign && applyData.is_bind_mobile &&
                (selectApplyData != null) && !(selectApplyData?.show_money == "自定义金额" && inputMoneyNum <= 100)
        mBinding?.cashOutTv?.let {
            it.setBackgroundResource(if (isClickable) R.drawable.er else R.drawable.fi)
            // Alpha is reset to 1 in both states, so only the background shows whether the button
            // can be tapped.
            it.alpha = 1f
            it.isClickable = isClickable
        }
    }

    fun initViewFlipper() {
        // Each call appends views without clearing, so a second call shows every line twice.
        txUserList?.takeIf { it.isNotEmpty() }?.forEach { text ->
            mBinding?.viewFlipper?.addView(TextView(this).apply {
                this.text = text; setPadding(16f.dp, 10f.dp, 16f.dp, 10f.dp); setTextColor(Color.parseColor("#CCFFFFFF"))
            })
        }
    }

    fun updateWithdrawEntryUi(applyData: PayMoneyListBean) {
        mBinding?.apply {
            // Branches are tested in order: an unbound WeChat account hides any signing state, and
            // sign-fail wins over plain not-signed.
            when {
                !isBindWx -> {
                    signEntryIconIv.apply { visibility = View.VISIBLE; setImageResource(R.mipmap.f_) }
                    signEntryArrowIv.visibility = View.VISIBLE
                    signEntryTv.text = "绑定微信账号"
                    signEntryLl.isClickable = true
                }

                shouldShowSignFailByErrCode(applyData) -> {
                    signEntryIconIv.apply { visibility = View.VISIBLE; setImageResource(R.drawable.kl) }
                    signEntryArrowIv.visibility = View.VISIBLE
                    signEntryTv.text = "签约失败"
                    signEntryLl.isClickable = true
                }

                !applyData.is_sign -> {
                    signEntryIconIv.apply { visibility = View.VISIBLE; setImageResource(R.drawable.kk) }
                    signEntryArrowIv.visibility = View.VISIBLE
                    signEntryTv.text = "去认证并签约"
                    signEntryLl.isClickable = true
                }

                // is_sign is already true here, because the branch above catches false.
                applyData.is_sign && !applyData.is_bind_mobile -> {
                    signEntryIconIv.apply { visibility = View.VISIBLE; setImageResource(R.drawable.kj) }
                    signEntryArrowIv.visibility = View.VISIBLE
                    signEntryTv.text = "请绑定手机号"
                    signEntryLl.isClickable = true
                }

                else -> {
                    signEntryIconIv.visibility = View.GONE
                    signEntryArrowIv.visibility = View.GONE
                    signEntryTv.text = applyData.other_content.orEmpty()
                    signEntryLl.isClickable = false
                }
            }
        }
    }

    private fun startBindWxAccount(afterBindWxSuccess: (() -> Unit)? = null) {
        // Any tap while a login is pending is ignored.
        if (bindWxInProgress) return
        if (!WeChatUtils.isWeChatInstalled(this)) {
            "未安装微信，请先安装".toast()
            return
        }
        // The flag is set only after the install check, so a missing WeChat does not leave it set.
        bindWxInProgress = true
        this.afterBindWxSuccess = afterBindWxSuccess
        // 记录本页为微信登录结果的接收方
        OnceGuard.pendingKey = "VipIncomeActivity"
        OnceGuard.consumed.set(false)
        WeChatUtils.loginWithWeChat(this)
    }

    override fun initObserve() {
        // The same listener class serves both the event stream and the activity result below.
        rxBusList.add(
            EventDispatcher.getInstance().createObservable(BindWxEvent::class.java)
                .subscribe(VipIncomeResultListener(this))
        )
        signResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VipIncomeResultListener(this) as ActivityResultCallback<ActivityResult>)
        // Each source gets its own ActionObserver id, 22 to 26, and updater index, 0 to 4, with
        // this activity as lifecycle owner.
        mVM?.userInfo?.observe(this, ActionObserver(22, VipIncomeUpdater(this, 0)))
        mVM?.vipIncome?.observe(this, ActionObserver(23, VipIncomeUpdater(this, 1)))
        mVM?.applyList?.observe(this, ActionObserver(24, VipIncomeUpdater(this, 2)))
        mVM?.rewardResult?.observe(this, ActionObserver(25, VipIncomeUpdater(this, 3)))

        WebRepository.articleInfo.observe(this, ActionObserver(26, VipIncomeUpdater(this, 4)))
    }

    override fun initView() {
        mBinding?.apply {
            titleTv.text = "立即提现"
            coinTitleTv.text = "共建币余额 (币)"
            djsLl.visibility = View.VISIBLE
            accountDetailTv.visibility = View.GONE
            recyclerView.apply {
                isNestedScrollingEnabled = false
                // Three columns, orientation 1 (vertical), not reversed.
                layoutManager = GridLayoutManager(this@VipIncomeActivity, 3, 1, false)
                adapter = PayMoneyAdapter().also {
                    // Also kept in the activity field, so setSelectItem can reach its items.
                    this@VipIncomeActivity.adapter = it
                    it.clickListener = ActivityEventHandler(this@VipIncomeActivity, mBinding)
                }
            }
            moneyNumTv.addTextChangedListener(InputTextWatcher(this@VipIncomeActivity, 0))
            backIv.setOnClickListener(VipIncomeClickListener(this@VipIncomeActivity, 0))
            cashOutTv.setOnClickListener(VipIncomeClickListener(this@VipIncomeActivity, 1))
            signEntryLl.apply {
                visibility = View.VISIBLE
                setOnClickListener(VipIncomeClickListener(this@VipIncomeActivity, 2))
            }
            djsTitleTv.setOnClickListener(VipIncomeClickListener(this@VipIncomeActivity, 3))
        }
    }

    override fun initData() {
        // These only start the loads; the results arrive through the observers set up in
        // initObserve.
        mVM?.loadVipApplyList()
        mVM?.loadVipIncomeData()
        mVM?.loadUserInfo()
        CommonApi.getArticleInfo(3, null)
    }

    override fun statusBarDarkFont(): Boolean = false

    override fun analyticsPageName(): String {
        return  "vipCashPage"
    }

    override fun onResume() {
        super.onResume()
        // Reloads user info each time the page comes back to the foreground.
        mVM?.loadUserInfo()
    }

    /**
     * Static entry points that take the activity as a parameter and run their body inside it with
     * with().
     */
    companion object {
        /** The back button: closes the screen. */
        @JvmStatic
        fun onBackClick(activity: VipIncomeActivity, view: View?) {
            with(activity) {
                finish()
            }
        }

        /**
         * A repeat tap within 1500 ms is dropped, and each failed gate gives its own prompt
         * instead of sending.
         */
        @JvmStatic
        fun onCashOutClick(activity: VipIncomeActivity, view: View?) {
            with(activity) {
                if (selectApplyData == null) return
                if (isFastClick(1500)) return
                val applyData = applyListBean ?: return
                if (!isBindWx) {
                    "请先绑定微信账号".toast()
                    return
                }
                if (!applyData.is_sign) {
                    if (shouldShowSignFailByErrCode(applyData)) showSignFailDialog(applyData) else showNeedSignTip()
                    return
                }
                if (!applyData.is_bind_mobile) {
                    showBindPhoneDialog()
                    return
                }
                val selectData = selectApplyData ?: return
                // A money of "500" with moneyNum 300 is refused; a money of "0" skips the balance
                // check.
                if (selectData.money.toInt() != 0 && selectData.money.toInt() > moneyNum) {
                    "账号现金不足".toast()
                    return
                }
                // The custom item sends the typed value times 100; fixed items send their own
                // money string.
                val money = if (selectData.show_money == "自定义金额") (inputMoneyNum * 100).toString() else selectData.money
                PageClickTracker.reportPageClick("vipCashPage", "immediately_cash_btn", "money", money, 16)
                // The request goes out only when the view model exists, and its result goes to
                // WithdrawCallback with index 1.
                mVM?.let { mvm ->
                    ApiClient.instance.post(
                        "/api/v1/Reward/ApplyVipWithdraw",
                        linkedMapOf("money" to money),
                        ResultBean::class.java,
                        WithdrawCallback(mvm, 1)
                    )
                }
            }
        }

        @JvmStatic
        fun onSignEntryClick(activity: VipIncomeActivity, view: View?) {
            // Handles the tap with the same priority as updateWithdrawEntryUi: bind WeChat,
            // sign-fail dialog, sign screen, bind phone; once all gates pass it does nothing.
            with(activity) {
                if (isFastClick(1000)) return
                val applyData = applyListBean ?: return
                if (!isBindWx) {
                    startBindWxAccount(VipIncomeAction(this, 2))
                    return
                }
                if (!applyData.is_sign) {
                    if (shouldShowSignFailByErrCode(applyData)) {
                        showSignFailDialog(applyData)
                        return
                    }
                    // A null id_card_no is passed as an empty string.
                    signResultLauncher.launch(
                        IncomeSignActivity.newIntent(
                            this,
                            applyData.bind_nickname,
                            applyData.id_card_no ?: ""
                        )
                    )
                    return
                }
                if (!applyData.is_bind_mobile) {
                    showBindPhoneDialog()
                }
            }
        }

        @JvmStatic
        fun onFreezeTitleClick(activity: VipIncomeActivity, view: View?) {
            with(activity) {
                // PopupDialog shows the text with mode 2.
                freezeText?.let { PopupDialog(this, it, 2).show() }
            }
        }

        @JvmStatic
        fun onBindWxEvent(activity: VipIncomeActivity, event: BindWxEvent) {
            with(activity) {
                // 只处理由本页发起的微信绑定
                if (!OnceGuard.tryConsume("VipIncomeActivity")) return
                showLoading("绑定中...")
                RewardViewModel.bindWxAccount(event.openId, event.code, VipIncomeCallback(this, 1))
            }
        }

        @JvmStatic
        fun onSignResult(activity: VipIncomeActivity, result: ActivityResult) {
            with(activity) {
                // Only RESULT_OK reloads the list; any other result leaves the current state.
                if (result.resultCode == android.app.Activity.RESULT_OK) mVM?.loadVipApplyList()
            }
        }

        @JvmStatic
        fun forwardObserve10(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun forwardObserve11(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun forwardObserve12(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun forwardObserve13(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun forwardObserve15(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun onWithdrawItemClick(activity: VipIncomeActivity, binding: WithdrawBinding, adapter: BaseListAdapter, view: View, position: Int) {
            with(activity) {
                with(binding) {
                    // A null applyListBean does not block selection; only a known unsigned state
                    // does.
                    val applyData = applyListBean
                    if (applyData != null && !applyData.is_sign) {
                        showNeedSignTip()
                        return
                    }
                    // A position outside the list gives a null bean, which lands in the else
                    // branch, clears selectApplyData and unmarks every item.
                    val bean = adapter.items.getOrNull(position) as PayMoneyBean?
                    if (bean?.show_money == "自定义金额") {
                        // 自定义金额需余额达到 10000 才可选
                        if (moneyNum < 10000.0) return
                        // Unlike the other branch, setBtnClickable is not called here, so the
                        // button keeps its last state.
                        moneyNumTv.visibility = View.VISIBLE
                        selectApplyData = bean
                    } else {
                        // Switching to a fixed item clears any typed custom amount.
                        moneyNumTv.setText("")
                        moneyNumTv.visibility = View.GONE
                        selectApplyData = bean
                        setBtnClickable()
                    }
                    setSelectItem(position)
                }
            }
        }
    }
}
