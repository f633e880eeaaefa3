package app.ui.listeners

import android.view.View

/**
 * Takes clicks on a guide layer, a tab or a button area and does nothing with them, so they do not
 * fall through to the views below; kind names the screen it is set on.
 */
class GuideClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
