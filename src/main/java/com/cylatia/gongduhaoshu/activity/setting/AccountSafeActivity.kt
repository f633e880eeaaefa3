/*
 * Shows the account-and-security screen: it starts a real-name-auth request, fills in the title,
 * nickname, phone-binding state and two recommendation switches, and wires each tap to a private
 * handler. Both switches are stored in PreferenceStore under "ad_recommend" and
 * "content_recommend", and each tap flips the stored value and redraws its icon. The real-name tap
 * reads authInfoBean and does nothing while it is null. The companion object gives static entry
 * points that forward to the private handlers.
 */
package com.cylatia.gongduhaoshu.activity.setting

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import activity.listener.AccountSafeBindingInflater
import app.callback2.ResponseCallback
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.AuthInfoBean
import app.core.PreferenceStore
import app.binding.UserInfoBinding
import app.dialog.BindMobileDialog
import app.dialog.ModeDialog
import app.dialog.PopupDialog
import app.income.ActivityCallbacks
import app.network2.ApiClient
import app.benefit2.UserViewModel

class AccountSafeActivity : BaseMVVMActivity<UserInfoBinding, UserViewModel>
    (AccountSafeBindingInflater, UserViewModel::class.java) {

    /**
     * Created on the first tap while the phone is unbound, then reused on later taps.
     */
    private var dialog : BindMobileDialog? = null
    /**
     * Read by realNameAuthClick; it stays null until something assigns it, and until then that tap
     * does nothing.
     */
    var authInfoBean : AuthInfoBean? = null

    override fun initData() {
        authApi()
    }

    private fun authApi(){
        val params = LinkedHashMap<String, Any?>()
        ApiClient.instance.request(
            "/api/v1/User/FinRealAuth",
            params,
            AuthInfoBean::class.java,
            ResponseCallback(this, 7)
        )
    }

    override fun initObserve() {
        mBinding?.let { binding ->
            binding.unregisterFl.setOnClickListener { unregisterClick(it) }
            binding.titleView.backIv.setOnClickListener { backClick(it) }
            binding.bindPhoneTv.setOnClickListener { bindPhoneClick(it) }
            binding.authLl.setOnClickListener { realNameAuthClick(it) }
            binding.adRecommendIv.setOnClickListener { adRecommendClick(binding, it) }
            binding.contentRecommendIv.setOnClickListener { contentRecommendClick(binding, it) }
        }
    }

    /**
     * Must run after mBinding exists, because every step here writes into the binding.
     */
    override fun initView() {
        mBinding?.let { binding ->
            binding.titleView.titleTv.text = "账号与安全"
            val user = PreferenceStore.getUser()
            binding.userNameTv.text = user?.nickname
            initIsBindPhone()
            // The auth row is always made visible here, whatever the auth status is.
            binding.authLl.visibility = View.VISIBLE
            setRecommendIvBg(binding.adRecommendIv, "ad_recommend")
            setRecommendIvBg(binding.contentRecommendIv, "content_recommend")
        }
    }

    /**
     * Reads the flag and treats a missing key as true. It inverts the flag only when isReverse is
     * set, writes it back, and picks the icon from the result. For example, a missing key with
     * isReverse true gives true, then false; false is stored and icon ve is shown. With isReverse
     * false this still saves the default, so the first visit creates the key as true.
     */
    private fun setRecommendIvBg(view: ImageView, key: String, isReverse: Boolean = false) {
        var isRecommend = if (key == "ad_recommend"){
            PreferenceStore.prefs.contains("ad_recommend").let {
                if (it) {
                    PreferenceStore.getBoolean("ad_recommend")
                } else {
                    true
                }
            }
        } else {
            PreferenceStore.prefs.contains("content_recommend").let {
                if (it) {
                    PreferenceStore.getBoolean("content_recommend")
                } else {
                    true
                }
            }
        }
        if (isReverse) {
            isRecommend = !isRecommend
        }
        if (key == "ad_recommend"){
            PreferenceStore.putBoolean("ad_recommend", isRecommend)
        } else {
            PreferenceStore.putBoolean("content_recommend", isRecommend)
        }
        if (isRecommend){
            view.setImageResource(R.drawable.vf)
        } else {
            view.setImageResource(R.drawable.ve)
        }
    }

    private fun adRecommendClick(binding: UserInfoBinding, view: View) {
        setRecommendIvBg(binding.adRecommendIv, "ad_recommend", true)
    }

    private fun contentRecommendClick(binding: UserInfoBinding, view: View) {
        setRecommendIvBg(binding.contentRecommendIv, "content_recommend", true)
    }

    /**
     * Public so the phone state can be refreshed again after binding. The arrow is shown only
     * while no mobile is bound, and a bound user's mobile_text falls back to an empty text when
     * the user is null.
     */
    fun initIsBindPhone() {
        mBinding?.apply {
            val isBindMobile = PreferenceStore.isBindMobile()
            rightArrowIv.isVisible = !isBindMobile
            if (isBindMobile) {
                val user = PreferenceStore.getUser()
                val mobileText = user?.mobile_text ?: ""
                bindPhoneTv.setTextColor(resources.getColor(R.color.b3))
                bindPhoneTv.text = mobileText
            } else {
                bindPhoneTv.setTextColor(resources.getColor(R.color.bf))
                bindPhoneTv.text = "去绑定"
            }
        }
    }

    /**
     * 注销账号 点击事件
     */
    private fun unregisterClick(view: View){
        startActivity(UnRegisterActivity::class.java)
    }

    private fun backClick(view: View){
        finish()
    }

    /**
     * 绑定手机 点击事件
     */
    private fun bindPhoneClick(view: View){
        // A bound phone makes this tap do nothing, so nobody can rebind from here.
        if (!PreferenceStore.isBindMobile()) {
            dialog = dialog ?: BindMobileDialog(this, "accountSecurityPage").also { this.dialog = it }
            // The listener is reassigned on every tap, even when the dialog was reused.
            dialog!!.listener = ActivityCallbacks(this, 2)
            dialog!!.show()
            // showError runs after show(), so the notice appears inside the dialog that is already
            // visible.
            dialog!!.showError("确定根据依据《国家互联网跟帖评论服务管理规定》，请先绑定手机号")
        }

    }

    /**
     * 实名认证 点击事件
     */
    private fun realNameAuthClick(view: View){
        val authInfoBean = this.authInfoBean ?: return
        // Status 2 opens ModeDialog with the stored name and ID number. Any other status,
        // including unknown ones, opens PopupDialog instead.
        when (authInfoBean.status) {
            2 -> {
                val dialog = ModeDialog(
                    this,
                    authInfoBean.real_name,
                    authInfoBean.id_card_number
                )
                dialog.show()
            }

            else -> {
                PopupDialog(this, ActivityCallbacks(this, 1)).show()
            }
        }
    }

    /**
     * Each forwarder only passes its arguments to the matching private handler, so the handlers
     * can be reached from static callers.
     */
    companion object {
        @JvmStatic
        fun onUnregisterClick(activity: AccountSafeActivity, view: View) = activity.unregisterClick(view)

        @JvmStatic
        fun onBackClick(activity: AccountSafeActivity, view: View) = activity.backClick(view)

        @JvmStatic
        fun onBindPhoneClick(activity: AccountSafeActivity, view: View) = activity.bindPhoneClick(view)

        @JvmStatic
        fun onRealNameAuthClick(activity: AccountSafeActivity, view: View) = activity.realNameAuthClick(view)

        @JvmStatic
        fun onAdRecommendClick(activity: AccountSafeActivity, binding: UserInfoBinding, view: View) =
            activity.adRecommendClick(binding, view)

        @JvmStatic
        fun onContentRecommendClick(activity: AccountSafeActivity, binding: UserInfoBinding, view: View) =
            activity.contentRecommendClick(binding, view)
    }
}
