/*
 * Answers one of three yes/no questions about the benefit fragment, chosen by mode: its login
 * state through checkLogin(true), whether it is visible and added, or that same test plus the
 * benefit tab being the current page.
 */
package app.ui.listener

import com.cylatia.gongduhaoshu.ui.BenefitFragment
import app.popup.PopupDispatcher

class BenefitVisibilityCheck(
    private val fragment: BenefitFragment,
    private val mode: Int
) : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        val f = fragment
        return when (mode) {
            0 -> f.checkLogin(true)
            1 -> !f.isHidden && f.isAdded
            else -> PopupDispatcher.isCurrentPage("benefit_tab") && !f.isHidden && f.isAdded
        }
    }
}
