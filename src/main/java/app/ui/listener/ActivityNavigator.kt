package app.ui.listener

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cylatia.gongduhaoshu.activity.main.MainActivity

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
}
