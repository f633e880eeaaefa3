/*
 * Ranks an ad id for a reward-video load: a blank ad_id gives 1, any other gives 0.
 */
package adload

import app.ad.RewardVideoLoader
import com.cylatia.gongduhaoshu.bean.AdIdBean

object AdSourceCoordinator {
    @JvmStatic
    fun priorityOf(loader: RewardVideoLoader, ad: AdIdBean): Int =
        if (ad.ad_id.isBlank()) 1 else 0
}
