/*
 * Pushes loaded data into an AccountDetailActivity's views, and the mode fixed at construction
 * decides how the argument is read. Mode 0 takes IncomeData and refreshes the coin and cash
 * counters. Any other mode takes an AccountDetailListBean, switches between the empty state and
 * the list, and submits the list to the activity's adapter. Every path returns Unit.
 */
package app.income

import android.view.View
import app.ui.AppUtils
import com.cylatia.gongduhaoshu.activity.income.AccountDetailActivity
import com.cylatia.gongduhaoshu.bean.AccountDetailListBean
import com.cylatia.gongduhaoshu.bean.IncomeData

class AccountDetailUpdater(private val activity: AccountDetailActivity, private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val data = p1 as IncomeData
                // Without a binding, neither counter is touched and Unit is returned at once.
                val binding = activity.mBinding ?: return Unit
                val formattedCash = AppUtils.formatCents(data.money_num.toInt())
                val coinTv = binding.coinTv
                // Each counter is reset and given new text only when its text changes, so an
                // unchanged value leaves the view alone.
                if (coinTv.text != data.gold_num) {
                    coinTv.setAnimationDuration(500L)
                    coinTv.c()
                    coinTv.setText(data.gold_num)
                }
                val cashTv = binding.cashTv
                if (cashTv.text != formattedCash) {
                    cashTv.setAnimationDuration(500L)
                    cashTv.c()
                    cashTv.setText(formattedCash)
                }
            }
            else -> {
                val closestCenterFocus = p1 as AccountDetailListBean

                // An empty list shows emptyView and hides the list and bottomTv. When mBinding is
                // null the null-safe calls skip this, but the list is still submitted below.
                if (closestCenterFocus.list.isEmpty()) {
                    activity.mBinding?.emptyView?.visibility = View.VISIBLE
                    activity.mBinding?.recyclerView?.visibility = View.GONE
                    activity.mBinding?.bottomTv?.visibility = View.GONE
                } else {
                    activity.mBinding?.emptyView?.visibility = View.GONE
                    activity.mBinding?.recyclerView?.visibility = View.VISIBLE
                    activity.mBinding?.bottomTv?.visibility = View.VISIBLE
                }
                activity.accountDetailAdapter?.submitList(closestCenterFocus.list)
            }
        }
        return Unit
    }
}
