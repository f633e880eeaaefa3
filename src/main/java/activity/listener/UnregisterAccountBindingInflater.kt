/*
 * Inflates a CashWithdrawBinding from the given LayoutInflater, as a function object callers can
 * pass around.
 */
package activity.listener

import android.view.LayoutInflater
import app.binding.CashWithdrawBinding

object UnregisterAccountBindingInflater : (LayoutInflater) -> CashWithdrawBinding {

    override fun invoke(inflater: LayoutInflater): CashWithdrawBinding = CashWithdrawBinding.inflate(inflater)
}
