package app.callbacks

import android.content.Intent
import app.ui.AppUtils
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity

/**
 * 登录界面的回调，通过 [kind] 区分是哪个回调：
 *  - kind=0 微信登录失败：提示并把消息写入提示栏
 *  - kind=1 提示消息并写入提示栏
 *  - kind=2 登录成功后关闭界面（参数为 UserBean）
 *  - kind=3 取得 token 后交给 ViewModel 登录
 *  - 其余 打开短信验证码登录界面
 */
internal class LoginResultHandler(
    private val kind: Int,
    private val activity: LoginActivity,
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                AppUtils.showToastText("微信登录失败！")
                // The nullable cast lets a null message clear the notice instead of throwing.
                activity.mBinding?.noticeTv?.text = p as String?
            }
            1 -> {
                // Here p must be a non-null String, or the cast throws.
                AppUtils.showToastText(p as String)
                activity.mBinding?.noticeTv?.text = p as String
            }
            2 -> activity.finish()
            // If mvm is null, the token is silently dropped.
            3 -> activity.mVM?.loginByPhone(p as String)
            else -> activity.startActivity(Intent(activity, PhoneCodeLoginActivity::class.java))
        }
    }

    /** The Java callers pass the activity first. */
    constructor(activity: LoginActivity, kind: Int) : this(kind, activity)
}
