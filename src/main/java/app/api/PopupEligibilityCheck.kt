/*
 * Answers true only while the key is the current page, the timestamp is still its current token,
 * and the activity is not finishing.
 */
package app.api

import app.popup.PopupDispatcher as PopupTokenTracker
import com.cylatia.gongduhaoshu.activity.main.MainActivity

class PopupEligibilityCheck(
    private val key: String,
    private val timestamp: Long,
    private val activity: MainActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        return PopupTokenTracker.isCurrentPage(key) && PopupTokenTracker.isTokenCurrent(timestamp, key) && !activity.isFinishing
    }
}
