package app.callback4

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityLiveRoomBinding

/**
 * Inflates the live room layout with no parent view.
 */
object LiveRoomInflater: (LayoutInflater) -> ActivityLiveRoomBinding {
    override fun invoke(inflater_key: LayoutInflater): ActivityLiveRoomBinding {
        return ActivityLiveRoomBinding.inflate(inflater_key)
    }
}
