/*
 * Builds the benefit tab's page-load step. Each call passes the activity, a "benefitPage" key, a
 * BenefitTabGate bound to the given timestamp and fragment, and an ApiDoneCallback that wraps the
 * caller's callback to PageLoader.load.
 */
package app.ui.listener

import androidx.fragment.app.FragmentActivity
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import app.api.ApiDoneCallback
import app.popup.PageLoader

class BenefitPageLoader(
    private val activity: FragmentActivity,
    private val fragment: BenefitFragment,
    private val mode: Int
) : Function2<Long, Function1<Any?, Any?>, Unit> {
    override operator fun invoke(timestamp: Long, callback: Function1<Any?, Any?>) {
        val f = fragment
        val g = activity
        // Mode 0 pairs gate mode 0 with callback variant 3, and any other mode pairs gate mode 1
        // with variant 4.
        when (mode) {
            0 -> {
                val gate = BenefitTabGate(timestamp, f, 0)
                PageLoader.load(g, "benefitPage", gate, ApiDoneCallback(3, callback))
            }
            else -> {
                val gate = BenefitTabGate(timestamp, f, 1)
                PageLoader.load(g, "benefitPage", gate, ApiDoneCallback(4, callback))
            }
        }
    }
}
