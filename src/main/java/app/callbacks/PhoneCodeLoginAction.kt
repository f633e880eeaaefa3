/*
 * Starts a login from the SMS screen: WeChat authorization for kind 0, otherwise one-key login
 * whose token and failure callbacks come back as result handlers 5 and 6.
 */
package app.callbacks

import app.core.OnceGuard
import app.core.OneKeyLoginManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** 短信登录界面的操作。kind=0 发起微信授权登录，其余显示加载并取 token 登录。 */
internal class PhoneCodeLoginAction(
    private val kind: Int,
    private val activity: com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity,
) : Function0<Unit> {
    override fun invoke() {
        val that = activity
        if (kind == 0) {
            // Marks this screen as the pending requester and clears the consumed flag before the
            // request goes out.
            OnceGuard.pendingKey = "PhoneCodeLoginActivity"
            OnceGuard.consumed.set(false)
            val api = WXAPIFactory.createWXAPI(that, "YOUR_WECHAT_APP_ID", true)
            api.registerApp("YOUR_WECHAT_APP_ID")
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = ""
            api.sendReq(req)
        } else {
            that.showLoading(true)
            // Handler 5 passes the token to loginByPhone; handler 6 falls to the default branch,
            // hiding loading and showing the message.
            OneKeyLoginManager.startLogin(that, PhoneCodeLoginResultHandler(5, that), PhoneCodeLoginResultHandler(6, that))
            that.mBinding?.btnCheck?.isChecked = false
        }
    }

    /** The Java callers pass the activity first. */
    constructor(activity: com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity, kind: Int) : this(kind, activity)
}
