package callback

import com.cylatia.gongduhaoshu.ad.AdActivity
import com.cylatia.gongduhaoshu.bean.AdListBean

/**
 * Handles the page state an activity's view model posts; kind names the screen (9: the reward-ad
 * page). There the state is the ad list answer: its candidates go to the loader, and a missing or
 * empty list ends the flow.
 */
class ActivityCallback(
    private val activity: AdActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val candidates = (state as AdListBean?)?.ad_list.orEmpty()
        if (candidates.isEmpty()) {
            activity.finishWithReason("ad_list_empty", "WARN")
            return
        }
        activity.loadCoordinator.candidates = candidates
        activity.xlog("get_ad_list_done", "INFO", logMsg = "candidates=${candidates.size}")
    }
}
