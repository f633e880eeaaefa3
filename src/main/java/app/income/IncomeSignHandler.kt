/*
 * Handles results for the sign-up screen, and branchId fixes the expected result type: 0 shows
 * user info, 1 opens a web page, 2 ends the screen as a successful signing, and any other id shows
 * the result string in a ModeDialog.
 */
package app.income

import android.app.Activity
import android.content.Intent
import app.dialog.ModeDialog
import app.ui.AppUtils
import cc.youshu.gongdu.R
import coil.load
import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity
import com.cylatia.gongduhaoshu.activity.webview.WebViewActivity
import com.cylatia.gongduhaoshu.bean.UserInfoBean

class IncomeSignHandler (private val branchId: Int, private val activity: IncomeSignActivity): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (branchId) {
            0 -> {
                val bean = result as UserInfoBean
                activity.mBinding?.apply {
                    // The placeholder image is shown while the avatar loads.
                    avatarIv.load(bean.user_info.avatar) {
                        placeholder(R.mipmap.ew)
                    }
                    nicknameTv.text = bean.user_info.nickname
                    userIdTv.text = "悦读ID：${bean.user_info.youshu_uid}"
                }
            }
            1 -> {
                val url = result as String?
                if (url.isNullOrBlank()) {
                    return
                }
                activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", url))
            }
            2 -> {
                val result = result as Boolean
                activity.hiddenLoading()
                AppUtils.showToastText("认证签约成功")
                activity.mBinding?.signBtnTv?.text = "重新认证并签约"
                // RESULT_OK goes back to whoever launched this screen, such as signResultLauncher
                // in VipIncomeAction.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> {
                // Loading is hidden before the error dialog appears.
                activity.hiddenLoading()
                ModeDialog(
                    activity,
                    result as String,
                ).show()
            }
        }
    }

}
