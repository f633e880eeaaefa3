/*
 * Click handler for a RewardDialog: action 0 closes it, first clearing App.sessionReady and
 * switching MainActivity to tab 2 when text is "novice_red_pkg"; action 1 opens AdLoadingDialog
 * with that text; others just close.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.ad.AdLoadingDialog
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.bean.TaskData

class TaskDialogClickListener(private val owner: RewardDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (owner.text == "novice_red_pkg") {
                    App.sessionReady = false
                    (owner.activity as MainActivity).setSelectTab(2)
                }
                owner.dismiss()
            }
            1 -> {
                // Missing task data or an unlocked ad opens the ad and closes; a locked ad leaves
                // the dialog open.
                val taskData = owner.viewBinding as TaskData?
                if (taskData == null || !taskData.ad_is_lock) {
                    AdLoadingDialog.show(owner.activity as Activity, owner.text, null, false, null, 20)
                    owner.dismiss()
                }
            }
            else -> owner.dismiss()
        }
    }
}
