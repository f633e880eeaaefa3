/*
 * Click handler for a WithdrawDialog: action 0 only closes it, while any other action clears
 * App.sessionReady, switches the hosting MainActivity to tab 2 and then closes the dialog.
 */
package app.dialog

import android.view.View
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.main.MainActivity

class DialogClickListener3(private val owner: WithdrawDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> owner.dismiss()
            else -> {
                App.sessionReady = false
                (owner.binding.root.context as MainActivity).setSelectTab(2)
                owner.dismiss()
            }
        }
    }
}
