package app.ui.listener

import android.content.Context
import android.content.Intent
import android.view.View
import com.cylatia.gongduhaoshu.activity.pay.PayActivity

/**
 * Opens the VIP purchase page. A goods id preselects that package; the clicked view and source
 * are accepted for the callers' sake but the pay page reads only the goods id.
 */
object UserRepo {
    fun openVipPage(context: Context, view: View?, goodsId: String?, source: String?) {
        val intent = Intent(context, PayActivity::class.java)
        if (goodsId != null) {
            intent.putExtra("goodsId", goodsId)
        }
        context.startActivity(intent)
    }
}
