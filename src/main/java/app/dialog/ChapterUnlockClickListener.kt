/*
 * Handles the three buttons of the chapter-unlock popup owned by a RewardDialog, chosen by action.
 * Action 0 closes the player, 1 opens the VIP purchase, and any other value starts the ad flow.
 * Each branch first records a popup click with owner.data as the page name, so owner.data must be
 * a String. For actions other than 0, owner.activity must also be an Activity.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.ad.AdLoadingDialog
import app.config.url.AppContextHolder
import app.analytics.PopupTracker
import app.core.SnapshotManager
import app.shortvideo.PlayerViewHolder
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity

class ChapterUnlockClickListener(val owner: RewardDialog, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val pageName = owner.data as String
                PopupTracker.trackPopupClick(pageName, "chapter_unlock", "close_icon", null, null, 56)

                // Closing requires the owner's viewBinding to be a PlayerViewHolder. If the player
                // view's context is not a VideoPlayerActivity, the click is still tracked but
                // nothing is finished.
                val binding = owner.viewBinding as PlayerViewHolder
                val playerView = binding.playerView
                val activity = playerView.context as? VideoPlayerActivity ?: return
                activity.finish()
            }

            1 -> {
                val pageName = owner.data as String
                PopupTracker.trackPopupClick(pageName, "chapter_unlock", "buy_vip_btn", null, null, 56)
                SnapshotManager.openBuyVip(owner.activity as Activity)
            }

            else -> {
                val pageName = owner.data as String
                PopupTracker.trackPopupClick(pageName, "chapter_unlock", "watch_ad_btn", null, null, 56)

                // checkLogin is called with true as its second argument, and the ad dialog opens
                // only when it returns true, with owner.text passed along.
                val enabled = AppContextHolder.checkLogin(owner.activity as Activity, true)
                if (enabled) AdLoadingDialog.show(
                    owner.activity as Activity,
                    "chapter_unlock",
                    null,
                    false,
                    owner.text,
                    4
                )
            }
        }
    }
}
