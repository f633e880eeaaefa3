package app.ui.listener

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.player2.VideoPlayerLauncher
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.bean.CollectItemBean

/** Opens the app's main screens from list pages. */
object ActivityNavigator {

    /** Brings the main screen to the front on the given bottom tab. */
    @JvmStatic
    fun gotoHomeMain(context: Context, tabIndex: Int) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("tab_index", tabIndex)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** Opens the player on a collected book; a missing context or id opens nothing. */
    @JvmStatic
    fun gotoReadNovelActivity(context: Context?, bookId: Long?, from: Int) {
        if (context == null || bookId == null) {
            return
        }
        val id = bookId.toString()
        val bean = CollectItemBean("0", id, id, "0", "", "", "0", "", "", "", false, 0)
        VideoPlayerLauncher.startWithCollect(context, bean, from, "")
    }
}
