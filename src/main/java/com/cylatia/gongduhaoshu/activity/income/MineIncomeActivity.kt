/*
 * Runs the withdraw screen. It shows the withdrawable amounts as a three-column grid, a flipper of
 * names, and one entry row whose text and action follow the user's WeChat, signing and
 * mobile-binding state. The view model's userInfo and applyList observers fill the shared fields
 * isBindWx, moneyNum, applyListBean and otherError. setBtnClickable and updateWithdrawEntryUi then
 * redraw from those fields, so the fields must be set before either call. Clicks go to listeners
 * built with this activity, and the static companion handlers act on the activity they are given.
 * A withdraw either opens an ad screen for a result or posts the request and pushes the reply into
 * rewardResult, which reloads user info and the list.
 */
package com.cylatia.gongduhaoshu.activity.income

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.youshu.gongdu.R
import app.ad.AdIntents
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.OtherError
import com.cylatia.gongduhaoshu.bean.PayMoneyBean
import com.cylatia.gongduhaoshu.bean.PayMoneyListBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import app.binding.WithdrawBinding
import app.analytics.PageClickTracker
import app.dialog.BindMobileDialog
import app.dialog.ConfirmDialog
import app.dialog.RewardDialog
import app.ui.BindWxEvent
import app.network2.ApiClient
import listitem.PayMoneyAdapter
import app.ui.AppUtils
import core.EventDispatcher
import app.core.OnceGuard
import app.core.WeChatUtils
import app.ad2.RewardViewModel
import app.ad2.WebRepository
import app.ad2.CommonApi
import app.adapter.ItemClickCallback
import app.callback2.ResponseCallback
import app.income.ActivityCallbacks
import app.income.IncomeTaskRunner
import app.income.MineIncomeCallback
import app.income.MineIncomeClickListener
import app.income.MineIncomeHandler
import app.callback2.ActionObserver
import app.adapter.BaseListAdapter
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The base class is given the binding inflater and the view-model class, and exposes them as
 * mBinding and mVM. Both are read with ?. throughout.
 */
class MineIncomeActivity : BaseMVVMActivity<WithdrawBinding, RewardViewModel>(WithdrawBinding::inflate, RewardViewModel::class.java) {

    /**
     * Holds the latest withdraw list from the server. It is null until applyList first emits, and
     * each handler that needs it returns early while it is null.
     */
    var applyListBean: PayMoneyListBean? = null
    /**
     * Holds the amount the user picked. A tap in handleItemClick sets it, and the applyList
     * observer keeps it across reloads. While it is null, the cash-out button stays unclickable.
     */
    @JvmField
    var selectApplyData: PayMoneyBean? = null

    /**
     * Assigned in initView. setSelectItem and the applyList observer both use it, so it must be
     * assigned before those run.
     */
    lateinit var adapter: PayMoneyAdapter

    /** 是否完成微信绑定（默认true，只有明确未绑定时才引导绑定） */
    var isBindWx: Boolean = true
    /**
     * Names shown in the flipper. The applyList observer copies txname only while this is null, so
     * the flipper is filled once.
     */
    var txUserList: ArrayList<String>? = null
    /**
     * Withdrawable balance from user info. The cash-out click checks the chosen amount against it.
     */
    var moneyNum: Double = 0.0
    /**
     * The userInfo observer passes this to updateWithdrawEntryUi to force the sign-failure state
     * of the entry row.
     */
    var isSignFailState = false

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding?.let {
            // Nested scrolling is turned off so the grid scrolls with its parent rather than on
            // its own.
            it.recyclerView.isNestedScrollingEnabled = false
            it.recyclerView.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
            it.recyclerView.adapter = PayMoneyAdapter().also { created -> adapter = created }
            // Item taps go to MineIncomeCallback. The four view listeners differ only by the index
            // 0 to 3 passed with the activity.
            adapter.clickListener = MineIncomeCallback(this)
            it.backIv.setOnClickListener(MineIncomeClickListener(this, 0))
            it.cashOutTv.setOnClickListener(MineIncomeClickListener(this, 1))
            it.signEntryLl.setOnClickListener(MineIncomeClickListener(this, 2))
            it.accountDetailTv.setOnClickListener(MineIncomeClickListener(this, 3))
        }
    }

    fun initViewFlipper() {
        // Returns on a null or empty list, so the !! below cannot throw.
        if (txUserList.isNullOrEmpty()) return
        // Each name becomes a padded TextView added to the flipper. Calling this again adds the
        // views a second time.
        txUserList!!.forEach { nickName ->
            val view = TextView(this).apply {
                text = "$nickName"
                setPadding(AppUtils.dpToPx(16F), AppUtils.dpToPx(10F), AppUtils.dpToPx(16F), AppUtils.dpToPx(10F))
                setTextColor(Color.parseColor("#CCFFFFFF"))
            }
            mBinding?.viewFlipper?.addView(view)
        }
    }


    fun setBtnClickable() {
        // The button is live only when WeChat is bound, the list says signed and mobile-bound, and
        // an amount is selected. A null list gives false through the elvis.
        val canClick = isBindWx && applyListBean?.let {it.is_sign && it.is_bind_mobile && selectApplyData != null} ?: false
        mBinding?.cashOutTv?.apply {
            setBackgroundResource(if (canClick) R.drawable.er else R.drawable.fi)
            alpha = 1f
            isClickable = canClick
        }
    }

    /**
     * Marks only the row whose running index equals position. A position out of range clears every
     * mark. The whole list is redrawn because two rows can change.
     */
    fun setSelectItem(position: Int) {
        var index = 0
        adapter.items.forEach {
            (it as PayMoneyBean).isSelect = index++ == position
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * True when the user is not signed but is mobile-bound, and the list's other_err carries error
     * code 6006038. The entry row then shows the sign-failure state.
     */
    private fun shouldShowSignFailByErrCode(data: PayMoneyListBean): Boolean {
        return !data.is_sign && data.is_bind_mobile && data.other_err.err_code == 6006038
    }

    private var dialog: BindMobileDialog? = null

    /**
     * While true, the applyList observer skips the need-sign tip. The observer resets it after
     * every list, so it affects only one reload.
     */
    @JvmField
    var shouldCheckSignFailAfterWithdrawFail = false

    private fun showBindPhoneDialog() {
        // The dialog is built once and reused. Its listener is an ActivityCallbacks with index 0.
        if (dialog == null) {
            dialog = BindMobileDialog(this, "mineIncomeDataPage").apply {
                listener = ActivityCallbacks(this@MineIncomeActivity, 0)
            }
        }
        dialog?.apply {
            showError("为保障您的资金安全，请先绑定手机号")
            show()
        }
    }

    var otherError: OtherError? = null

    private fun showNeedSignTip() {
        // Uses err_err from the latest list when it is not blank, and otherwise a fixed prompt to
        // sign and bind a mobile number.
        val tip = otherError?.err_err?.takeIf { it.isNotBlank() } ?: "请先完成签约并绑定手机号后再申请提现"
        RewardDialog(this, tip).show()
    }

    /**
     * Blocks a second WeChat authorization from starting. Only a bindWxResult emission clears it.
     */
    var bindWxInProgress = false
    var afterBindWxSuccess: (() -> Unit)? = null
    /**
     * @param afterBindWxSuccess 微信绑定成功后的回调
     */
    private fun startBindWxAccount(afterBindWxSuccess: (() -> Unit)? = null) {
        if (bindWxInProgress) return
        if (!WeChatUtils.isWeChatInstalled(this)) {
            AppUtils.showToastText("未安装微信，请先安装")
            return
        }
        bindWxInProgress = true
        this.afterBindWxSuccess = afterBindWxSuccess
        // 标记由本页发起的微信授权，回调时只处理一次
        OnceGuard.pendingKey = "MineIncomeActivity"
        OnceGuard.consumed.set(false)
        WeChatUtils.loginWithWeChat(this)
    }

    override fun initObserve() {
        // 微信授权结果回调
        rxBusList.add(EventDispatcher.getInstance().createObservable(BindWxEvent::class.java).subscribe(MineIncomeCallback(this)))
        // registerForActivityResult must run before the activity is started. The cash-out click
        // launches this launcher later.
        adResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MineIncomeCallback(this) as ActivityResultCallback<ActivityResult>)
        mVM?.let { vm ->
            vm.userInfo.observe(this) { data ->
                moneyNum = data.user_info.income_draw_money.toDouble()
                // WeChat counts as bound only when is_bind_wx equals 1.
                isBindWx = data.user_info.is_bind_wx == 1
                setBtnClickable()
                updateWithdrawEntryUi(isSignFailState)
            }
            // Any emission clears the in-progress guard and runs the follow-up stored by
            // startBindWxAccount.
            vm.bindWxResult.observe(this) {
                bindWxInProgress = false
                afterBindWxSuccess?.invoke()
            }
            vm.applyList.observe(this) { data ->
                applyListBean = data
                otherError = data.other_err
                // Amounts are listed only for signed users. An unsigned user gets an empty grid,
                // so nothing stays selected.
                var list = ArrayList<Any>().apply {
                    if (data.is_sign) this.addAll(data.list)
                }
                adapter.submitList(list)
                if (txUserList == null) {
                    data.txname?.let { txname ->
                        txUserList = ArrayList(txname)
                        initViewFlipper()
                    }
                }
                // The first row is marked selected by default, but selectApplyData is set only by
                // a tap; an amount tapped before this reload stays selected while it is listed.
                val kept = list.firstOrNull { (it as PayMoneyBean).money == selectApplyData?.money } as PayMoneyBean?
                selectApplyData = kept
                (kept ?: list.firstOrNull() as PayMoneyBean?)?.isSelect = true
                setBtnClickable()
                // A signed user without a mobile number gets the bind dialog. An unsigned user
                // gets the need-sign tip, unless the skip flag asked for this reload to pass
                // quietly.
                if (data.is_sign && !data.is_bind_mobile) {
                    showBindPhoneDialog()
                } else if (!data.is_sign && !shouldCheckSignFailAfterWithdrawFail) {
                    showNeedSignTip()
                }
                shouldCheckSignFailAfterWithdrawFail = false
                adapter.notifyDataSetChanged()
                // For example, is_sign false, is_bind_mobile true and err_code 6006038 pass true,
                // so the row reads as a sign failure.
                updateWithdrawEntryUi(shouldShowSignFailByErrCode(data))

            }
            // A withdraw result reloads both user info and the list, so the balance and the grid
            // reflect it.
            vm.rewardResult.observe(this) {
                mVM?.loadUserInfo()
                mVM?.loadApplyList()
            }
            // the balances, and the withdraw's outcome (its dialog; the loading shown on applying ends)
            vm.incomeData.observe(this, ActionObserver(18, MineIncomeHandler(1, this)))
            vm.rewardResult.observe(this, ActionObserver(20, MineIncomeHandler(3, this)))
        }
        // An update to the shared article info also refreshes user info.
        WebRepository.articleInfo.observe(this) {
            mVM?.loadUserInfo()
        }

    }


    private lateinit var adResultLauncher: ActivityResultLauncher<Intent>
    
    override fun analyticsPageName(): String = "mineIncomeDataPage"

    override fun statusBarDarkFont(): Boolean = false

    /**
     * Requests income data and article info. The arrival of article info triggers the user-info
     * reload in initObserve.
     */
    override fun initData() {
        mVM?.getIncomeData()
        CommonApi.getArticleInfo(3, null)
    }

    /**
     * Every return to the screen reloads user info and the list, so changes made on other screens
     * show up here.
     */
    override fun onResume() {
        super.onResume()
        mVM?.loadUserInfo()
        mVM?.loadApplyList()
    }

    /**
     * Checks the branches in order and stops at the first true one: WeChat not bound, then sign
     * failure, then not signed, then signed without a mobile number. Only the fully ready case
     * hides the icon and arrow, shows other_content, and makes the row inert. Changes nothing
     * until a list has loaded.
     */
    fun updateWithdrawEntryUi(isSignFail: Boolean) {
        val data = applyListBean ?: return
        mBinding?.let {
            if (!isBindWx) {
                it.signEntryIconIv.isVisible = true
                it.signEntryIconIv.setImageResource(R.mipmap.f_)
                it.signEntryArrowIv.isVisible = true
                it.signEntryTv.text = "绑定微信账号"
                it.signEntryLl.isClickable = true
            } else if (isSignFail || shouldShowSignFailByErrCode(data)) {
                it.signEntryIconIv.isVisible = true
                it.signEntryIconIv.setImageResource(R.drawable.kl)
                it.signEntryArrowIv.isVisible = true
                it.signEntryTv.text = "签约失败"
                it.signEntryLl.isClickable = true
            } else if (!data.is_sign) {
                it.signEntryIconIv.isVisible = true
                it.signEntryIconIv.setImageResource(R.drawable.kk)
                it.signEntryArrowIv.isVisible = true
                it.signEntryTv.text = "去认证并签约"
                it.signEntryLl.isClickable = true
            } else if (data.is_sign && !data.is_bind_mobile) {
                it.signEntryIconIv.isVisible = true
                it.signEntryIconIv.setImageResource(R.drawable.kj)
                it.signEntryArrowIv.isVisible = true
                it.signEntryTv.text = "请绑定手机号"
                it.signEntryLl.isClickable = true
            } else {
                it.signEntryIconIv.isVisible = false
                it.signEntryArrowIv.isVisible = false
                it.signEntryTv.text = data.other_content.orEmpty()
                it.signEntryLl.isClickable = false
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleItemClick(activity: MineIncomeActivity, listAdapter: BaseListAdapter, view: View?, position: Int) {
            with(activity) {
                if (applyListBean?.is_sign == false) {
                    showNeedSignTip()
                    return
                }
                setSelectItem(position)
                // getOrNull returns null for a position out of range, which leaves the button
                // disabled.
                selectApplyData = listAdapter.items.getOrNull(position) as PayMoneyBean?
                setBtnClickable()
            }
        }

        @JvmStatic
        fun handleBindWxEvent(activity: MineIncomeActivity, event: BindWxEvent) {
            with(activity) {
                // Only the first event for the key set in startBindWxAccount is handled. Every
                // later call returns here.
                if (!OnceGuard.tryConsume("MineIncomeActivity")) return
                showLoading("绑定中...")
                RewardViewModel.bindWxAccount(event.openId, event.code, ResponseCallback(this, 3))
            }
        }

        @JvmStatic
        fun handleActivityResult(activity: MineIncomeActivity, it: ActivityResult) {
            with(activity) {
                // Only an OK result reloads the list; any other result code does nothing.
                if (it.resultCode == Activity.RESULT_OK) {
                    mVM?.loadApplyList()
                }
            }
        }

        /** The back button: closes the screen. */
        @JvmStatic
        fun onFirstViewClick(activity: MineIncomeActivity, view: View?) {
            with(activity) {
                finish()
            }
        }

        @JvmStatic
        fun onSecondViewClick(activity: MineIncomeActivity, view: View?) {
            with(activity) {
                if (AppUtils.isRapidRepeat(1500)) return
                // Each check ends the click in turn: WeChat bound, signed, mobile bound, amount
                // selected, enough balance.
                applyListBean?.let {  data ->
                    if (!isBindWx) { AppUtils.showToastText("请先绑定微信账号"); return@let }
                    if (!data.is_sign) {
                        // 未签约时不能继续提现，需要先引导完成签约
                        showNeedSignTip()
                        return@let
                    }
                    if (!data.is_bind_mobile) {
                        // 签约后还需先绑定手机号才能提现
                        showBindPhoneDialog()
                        return@let
                    }
                    var selData = selectApplyData ?: return@let
                    // Compares the amount's integer part with the balance. For example, money 50
                    // against a moneyNum of 30.0 is refused, while an amount whose toInt() is 0
                    // skips the check.
                    if (selData.money.toInt() != 0 && selData.money.toInt() > moneyNum) {
                        AppUtils.showToastText("账号现金不足")
                        return@let
                    }
                    // When the ad has not been watched, the ad screen opens, and no withdraw is
                    // posted on this click.
                    if (!data.is_watch_ad) {
                        adResultLauncher.launch(AdIntents.createIntent(null, this, "cash_out", null, false, null, false, 0x54))
                    } else {
                        showLoading("提现中...")
                        PageClickTracker.reportPageClick(
                            "mineIncomeDataPage",
                            "immediately_cash_btn",
                            "money",
                            selData.money,
                            16
                        )
                        // The reply is posted to rewardResult, whose observers reload user info
                        // and the list.
                        mVM?.let { vm ->
                            ApiClient.instance.post("/api/v2/Reward/ApplyWithdraw", linkedMapOf("money" to selData.money), ResultBean::class.java) { result ->
                                vm.rewardResult.postValue(result)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun onThirdViewClick(activity: MineIncomeActivity, view: View?) {
            with(activity) {
                if (AppUtils.isRapidRepeat(1000)) return
                val data = applyListBean ?: return
                // Order decides the action. WeChat binding comes first. A signed user then gets
                // only the mobile dialog, or nothing. After that comes the sign-failure confirm,
                // and otherwise the signing screen.
                if (!isBindWx) {
                    startBindWxAccount { mVM?.loadUserInfo() }
                    return
                }
                if (data.is_sign) {
                    if (!data.is_bind_mobile) {
                        showBindPhoneDialog()
                    }
                    return
                }
                if (shouldShowSignFailByErrCode(data)) {
                    // The confirm text is err_err when it is not blank and empty otherwise.
                    // IncomeTaskRunner is given the current list.
                    ConfirmDialog(this, data.other_err.err_err.takeIf { err -> err.isNotBlank() } ?: "", IncomeTaskRunner(0, this, data)).show()
                    return
                }
                IncomeSignActivity.start(this, data.bind_nickname, data.id_card_no.orEmpty())
            }
        }

        @JvmStatic
        fun onFourthViewClick(activity: MineIncomeActivity, view: View?) {
            with(activity) {
                // The static tabIndex is set on the class before the screen is started.
                AccountDetailActivity.tabIndex = 2
                startActivity(Intent(this, AccountDetailActivity::class.java))
            }
        }

        @JvmStatic
        fun forwardMineObserve1(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun forwardMineObserve2(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun forwardMineObserve3(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun forwardMineObserve4(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun forwardMineObserve5(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }
    }
}
