package app.ui.listeners

import android.view.View
import com.cylatia.gongduhaoshu.activity.booklist.BookListActivity
import com.cylatia.gongduhaoshu.activity.setting.ClienteleServicesActivity

/**
 * Clicks on a guide layer, a tab or a button area, by kind: 0 the book list's tab title (nothing
 * to do, the listener only makes it clickable), 2 the customer-service buttons (opens the default
 * customer service). Other kinds only take the click, so it does not fall through to the views
 * below.
 */
class GuideClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> BookListActivity.accessOnNoopClick(v)
            2 -> ClienteleServicesActivity.onServiceClick(v)
        }
    }
}
