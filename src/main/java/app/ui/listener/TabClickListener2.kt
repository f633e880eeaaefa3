/*
 * Routes clicks on a CollectFragment's tabs by navigationId. Id 0 selects MainActivity tab 1 when
 * checkLogin(true) passes. Id 1 switches the fragment to tab 1, and every other id switches it to
 * tab 2.
 */
package app.ui.listener

import android.view.View
import com.cylatia.gongduhaoshu.activity.main.MainActivity

class TabClickListener2(private val fragment: CollectFragment, private val navigationId: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {

        when (navigationId) {
            0 -> {
                if (fragment.checkLogin(true)) {
                    (fragment.context as MainActivity).setSelectTab(1)
                }
            }

            1 -> {
                fragment.switchTab(1)
            }

            else -> {
                fragment.switchTab(2)
            }
        }

    }
}
