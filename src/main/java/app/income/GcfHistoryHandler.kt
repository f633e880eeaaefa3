/*
 * Applies a change-history result to the Gcf screen: the result is cast to GcfChangeHistoryBean,
 * an empty dp_value_list shows only the empty view, and a non-empty one shows bottomTv and the
 * list instead.
 */
package app.income

import android.view.View
import com.cylatia.gongduhaoshu.activity.income.GcfActivity
import com.cylatia.gongduhaoshu.bean.GcfChangeHistoryBean
import listitem.GcfChangeAdapter

internal class GcfHistoryHandler(
    private val activity: GcfActivity,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val bean = result as GcfChangeHistoryBean
        if (bean.dp_value_list.isEmpty()) {
            activity.mBinding?.emptyView?.visibility = View.VISIBLE
            activity.mBinding?.bottomTv?.visibility = View.GONE
            activity.mBinding?.recyclerView?.visibility = View.GONE
        } else {
            activity.mBinding?.emptyView?.visibility = View.GONE
            activity.mBinding?.bottomTv?.visibility = View.VISIBLE
            activity.mBinding?.recyclerView?.visibility = View.VISIBLE
            (activity.mBinding?.recyclerView?.adapter as? GcfChangeAdapter)?.run {
                submitList(bean.dp_value_list)
            }
        }
    }

}
