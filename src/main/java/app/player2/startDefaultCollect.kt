package app.player2

import android.content.Context
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.bean.CollectItemBean

/** Opens the player on a collected book, from source 0 and with no task. */
fun VideoPlayerActivity.Companion.startDefaultCollect(context: Context, collect: CollectItemBean) {
    VideoPlayerLauncher.startWithCollect(context, collect, 0, "")
}
