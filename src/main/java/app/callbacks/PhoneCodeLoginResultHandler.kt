package app.callbacks

import app.ui.AppUtils

/**
 * 短信登录界面的回调，通过 [kind] 区分：
 * kind=0 微信登录失败提示、kind=3 登录成功后关闭界面、kind=4 在主线程执行带 Boolean 的任务、
 * kind=5 取得 token 后交给 ViewModel 登录、其余为消息提示。
 */
internal class PhoneCodeLoginResultHandler(
    private val kind: Int,
    private val activity: com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity,
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            // The loading indicator is hidden first on every path except 4 and 5.
            0 -> { activity.showLoading(false); AppUtils.showToastText("微信登录失败！"); activity.mBinding?.txtNotice?.text = p as String? }
            3 -> { activity.showLoading(false); activity.finish() }
            // p must be a Boolean. The work runs on the UI thread whatever thread invokes this.
            4 -> activity.runOnUiThread(DeferredRunnable(activity, p as Boolean, 0))
            5 -> activity.mVM?.loginByPhone(p as String)
            else -> { activity.showLoading(false); AppUtils.showToastText(p as String); activity.mBinding?.txtNotice?.text = p as String }
        }
    }

    /** The Java callers pass the activity first. */
    constructor(activity: com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity, kind: Int) : this(kind, activity)
}
