/*
 * Decides whether the benefit tab may load its check-in list for the given session timestamp and,
 * if so, requests it. The checks run from page and token, through fragment state, to an open
 * dialog and a request already in flight. Each failure answers the callback with false, while a
 * check-in dialog that is already showing answers true. The request then hands the callback, check
 * type, page type and timestamp to SignListCallback.
 */
package app.ui.listener

import com.cylatia.gongduhaoshu.bean.SignListData
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import app.network2.ApiClient
import app.popup.PopupDispatcher

class CheckInListLoader(
    private val fragment: BenefitFragment,
    private val checkType: Int,
    private val pageType: Int
) : Function2<Long, Function1<Boolean, Unit>, Unit> {
    override operator fun invoke(timestamp: Long, callback: Function1<Boolean, Unit>) {
        val f = fragment
        val ct = checkType
        val pt = pageType
        if (!PopupDispatcher.isCurrentPage("benefit_tab") || !PopupDispatcher.isTokenCurrent(timestamp, "benefit_tab")) {
            callback(false)
            return
        }
        val activity = f.activity
        if (f.isPaused || f.isHidden || activity == null || activity.isFinishing) {
            callback(false)
            return
        }

        // The sign dialog is already on screen
        val dialog = f.checkinDialog
        if (dialog != null && dialog.isShowing) {
            callback(true)
            return
        }

        if (f.signLoading) {
            callback(false)
            return
        }

        // signLoading is set before the request, so a second call made while it is pending gets
        // false instead of sending a duplicate request.
        f.signLoading = true

        val params = mutableMapOf("check_type" to ct)
        ApiClient.request(
            "/api/v1/CheckIn/CheckinList",
            params,
            SignListData::class.java,
            SignListCallback(ct, pt, timestamp, f, callback)
        )
    }
}
