/*
 * The dialog uses the shared R.style.a4q theme and inflates VipExpireBinding in onCreate, then
 * writes the title and the day count into the layout's text views. Each view is looked up by id
 * and skipped when the layout lacks it, so a missing id does not crash the dialog.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.VipExpireBinding
import app.core.SnapshotManager
import cc.youshu.gongdu.R

/**
 * Reminds a VIP user how many days are left; renewing opens the buy-VIP page.
 */
class VipExpireNoticeDialog(
    private val activity: Activity,
    private val daysLeft: Int
) : Dialog(activity, R.style.a4q) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = VipExpireBinding.inflate(layoutInflater).root
        setContentView(root)
        root.findViewById<TextView>(R.id.vipExpireTitleTxt)?.text = "会员即将到期"
        root.findViewById<TextView>(R.id.vipExpireDescTxt)?.text = "您的会员还剩${daysLeft}天到期"
        // Dismissing before opening the buy-VIP page leaves only that page in front of the
        // activity.
        root.findViewById<TextView>(R.id.vipExpireRenewBtn)?.setOnClickListener {
            dismiss()
            SnapshotManager.openBuyVip(activity)
        }
        root.findViewById<View>(R.id.vipExpireCloseIcon)?.setOnClickListener { dismiss() }
    }
}
