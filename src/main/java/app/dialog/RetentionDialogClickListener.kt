/*
 * Handles the two buttons of the purchase retention popup on the trade page. Action 0 tracks the
 * close, dismisses the popup and finishes the purchase activity. Any other action tracks a
 * continue-payment click and retries payment with the method the activity has selected. Both
 * branches reach the dialog and activity through owner.imageLoader, and they stop after tracking
 * when it is null.
 */
package app.dialog

import android.view.View
import app.analytics.PopupTracker
import app.ui.AppUtils

class RetentionDialogClickListener(private val owner: ImageListDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                PopupTracker.trackPopupClick("tradePage", "buy_shop_retain", "close_icon", null, null, 56)

                val fragment = owner.imageLoader ?: return
                fragment.dialog.dismiss()
                fragment.activity.finish()
            }
            else -> {
                PopupTracker.trackPopupClick(
                    "tradePage",
                    "buy_shop_retain",
                    PopupTracker.toButtonKey("继续支付"), null, null, 56
                )

                val fragment = owner.imageLoader ?: return
                val activity = fragment.activity
                // Without a goods id, nothing is logged, requested or dismissed.
                val goodsId = activity.goodsId ?: return
                val payType = activity.selectedPayType
                val dialog = fragment.dialog

                // A pay type of 0 counts as no method chosen. The user is prompted, a warning is
                // logged, and the popup closes without sending a request.
                if (payType == 0) {
                    AppUtils.showToastText("请选择支付方式")
                    activity.xPay("WARN", "retention_pay_click_no_method", 0, goodsId)
                    dialog.dismiss()
                } else {
                    // The flag and the requested type are set before requestBuyVip. If mVM is
                    // null, they are still set and logged, but no request is sent.
                    activity.isRequestingPay = true
                    activity.requestPayType = activity.selectedPayType
                    activity.xPay("INFO", "retention_pay_click", activity.selectedPayType, goodsId)
                    activity.mVM?.requestBuyVip(activity.selectedPayType, goodsId)
                    dialog.dismiss()
                }
            }
        }
    }
}
