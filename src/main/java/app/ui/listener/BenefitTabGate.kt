/*
 * Builds a guard that reports whether a page session is still live. The fragment form checks the
 * benefit tab, and the tab-name form checks whatever tab it was given. Both compare the stored
 * session id with the dispatcher's current token and return the answer as a Boolean typed Any?.
 */
package app.ui.listener

import com.cylatia.gongduhaoshu.ui.BenefitFragment
import app.popup.PopupDispatcher

class BenefitTabGate private constructor(
    private val mode: Int,
    private val sessionId: Long,
    private val target: Any?
) : Function0<Any?> {

    constructor(sessionId: Long, fragment: BenefitFragment, mode: Int) : this(mode, sessionId, fragment)

    constructor(tab: String, sessionId: Long) : this(2, sessionId, tab)

    override operator fun invoke(): Any? {
        val expected = sessionId
        val f = target
        return when (mode) {
            // Modes 0 and 1 behave the same. The && chain short-circuits, so the fragment is cast
            // and inspected only after both dispatcher checks pass.
            0, 1 -> {
                PopupDispatcher.isCurrentPage("benefit_tab") &&
                    PopupDispatcher.isTokenCurrent(expected, "benefit_tab") &&
                    (f as BenefitFragment).let { frag -> !frag.isHidden && frag.isAdded }
            }
            else -> {
                val tab = f as String
                PopupDispatcher.isCurrentPage(tab) && PopupDispatcher.isTokenCurrent(expected, tab)
            }
        }
    }
}
