/*
 * Runs one of three income-screen actions, chosen by branchId: 0 requests customer service with a
 * VipIncomeCallback, 1 shows a PopupDialog whose dismissal goes to VipIncomeDismissListener, and
 * any other id starts signing.
 */
package app.income

import app.ad2.CommonApi
import app.ad2.WebRepository
import app.dialog.PopupDialog
import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity
import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity

internal class VipIncomeAction(
    private val activity: VipIncomeActivity,
    private val branchId: Int,
) : () -> Unit {
    override fun invoke() {
        when (branchId) {
            0 -> {
                WebRepository.api.run {
                    CommonApi.getCustomerService(1, VipIncomeCallback(activity, 0))
                }
            }

            1 -> {
                PopupDialog(activity, ActivityCallbacks(activity, 0)).apply {
                    setOnDismissListener(VipIncomeDismissListener(activity, 2))
                    show()
                }
            }

            else -> {
                // Nothing happens before applyListBean is set or once the user is signed; a null
                // id_card_no is passed as an empty string.
                val data = activity.applyListBean ?: return
                val isSigned = data.is_sign
                if (!isSigned) {
                    activity.signResultLauncher.launch(
                        IncomeSignActivity.newIntent(
                            activity,
                            data.bind_nickname,
                            data.id_card_no.orEmpty(),
                        ),
                    )
                }
            }
        }
    }
}
