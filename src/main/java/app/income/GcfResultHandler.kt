/*
 * Handles Gcf screen results, and branchId chooses how the result is read: 0 refreshes the balance
 * text, 1 stores a GcfBean and either fills the exchange fields or opens a ModeDialog, and any
 * other id treats the result as a ResultBean from the exchange.
 */
package app.income

import app.dialog.ModeDialog
import app.ui.AppUtils
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.activity.income.GcfActivity
import com.cylatia.gongduhaoshu.bean.GcfBean
import com.cylatia.gongduhaoshu.bean.ResultBean

internal class GcfResultHandler(
    private val activity: GcfActivity,
    private val branchId: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (branchId) {
            0 -> {
                val bean = result as GcfBean
                // The balance animates only when the new value differs from the shown text, so
                // repeated identical results leave the view still.
                if (activity.mBinding?.gcfTv?.text != bean.all_dp_value) {
                    activity.mBinding?.gcfTv?.setAnimationDuration(500)
                    activity.mBinding?.gcfTv?.c()
                    activity.mBinding?.gcfTv?.setText(bean.all_dp_value)
                }
            }

            1 -> {
                val bean = result as GcfBean
                activity.gcfBean = bean
                // Type 1 opens the dialog and type 0 copies the incomes into both the total and
                // the current fields; any other type does neither, but the labels below still
                // update.
                if (bean.type == 1) {
                    ModeDialog(bean, activity, GcfActivityHolder(activity)).show()
                } else if (bean.type == 0) {
                    activity.totalFlMoney = bean.income_money
                    activity.totalDrMoney = bean.vip_income_money
                    activity.flMoney = bean.income_money
                    activity.drMoney = bean.vip_income_money
                    activity.mBinding?.apply {
                        flMoneyNumEt.setText(bean.income_money)
                        drMoneyNumEt.setText(bean.vip_income_money)
                    }
                }
                activity.mBinding?.canUseCoinTv?.apply {
                    text =
                        String.format(activity.resources.getString(R.string.eo), bean.all_dp_value)
                }
                activity.mBinding?.changeCoinTv?.apply {
                    // A non-empty value equal to zero is shown blank, so "0.00" becomes empty
                    // while "3.5" is shown as given.
                    text =
                        if (bean.income_dp_value.isNotEmpty() && bean.income_dp_value.toDouble() == 0.0) "" else bean.income_dp_value
                }
                activity.mBinding?.changeDrCoinTv?.apply {
                    text =
                        if (bean.vip_income_db_value.isNotEmpty() && bean.vip_income_db_value.toDouble() == 0.0) "" else bean.vip_income_db_value
                }
            }

            else -> {
                // A false result neither shows a toast nor closes the screen.
                if ((result as ResultBean).result == true) {
                    AppUtils.showToastText("兑换成功！")
                    activity.finish()
                }
            }
        }

    }

}
