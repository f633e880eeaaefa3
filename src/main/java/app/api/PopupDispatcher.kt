/*
 * Implements the (timestamp, done) step that decides whether a tab's popup may go ahead, with
 * behaviour picked by kind. Kind 0 fetches user info and any other kind but 1 tries the VIP-expiry
 * notice, both only while the tab and its timestamp token are still current. Kind 1 loads a page
 * popup through PageLoader. Every branch either calls done itself or hands it to another callback.
 */
package app.api

import app.ad2.AppRepository
import app.config.url.AppContextHolder
import app.popup.PageLoader
import app.popup.PopupDispatcher as PopupTokenTracker
import app.ui.listener.BenefitTabGate
import com.cylatia.gongduhaoshu.activity.main.MainActivity

class PopupDispatcher(
    private val tabId: String,
    private val activity: MainActivity,
    private val kind: Int
) : (Long, (Boolean) -> Unit) -> Unit {

    override fun invoke(timestamp: Long, done: (Boolean) -> Unit) {
        when (kind) {
            0 -> {
                // The tab must still be the current page and the timestamp must match its current
                // token; otherwise the stale request reports false.
                if (PopupTokenTracker.isCurrentPage(tabId) && PopupTokenTracker.isTokenCurrent(
                        timestamp,
                        tabId
                    )
                ) {
                    // checkLogin is called with false. A finishing activity or a failed login
                    // check also reports false without sending any request.
                    if (!activity.isFinishing && AppContextHolder.checkLogin(
                            activity,
                            false
                        )
                    ) {
                        AppRepository().fetchUserInfo(
                            CallbackDispatcher(0, done, activity)
                        )
                    } else {
                        done(false)
                    }
                } else {
                    done(false)
                }
            }
            1 -> {
                val callback = BenefitTabGate(tabId, timestamp)
                // Tab ids map to page names, and any id not listed falls through to "minePage".
                PageLoader.load(
                    activity,
                    when (tabId) {
                        "home_tab" -> "discoveryPage"
                        "benefit_tab" -> "benefitPage"
                        "book_stack_tab_rec" -> "bookStackPage"
                        else -> "minePage"
                    },
                    callback,
                    ApiDoneCallback(0, done)
                )
            }
            else -> {
                if (PopupTokenTracker.isCurrentPage(tabId) && PopupTokenTracker.isTokenCurrent(
                        timestamp,
                        tabId
                    )
                ) {
                    // done receives whatever tryShowVipExpireNoticeIfNeed returns.
                    done(activity.tryShowVipExpireNoticeIfNeed())
                } else {
                    done(false)
                }
            }
        }
    }
}
