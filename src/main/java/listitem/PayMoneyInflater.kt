/*
 * Function object that inflates MoneyInfoBinding, forwarding inflater, optional parent and attach
 * flag unchanged; the private constructor leaves instance as its only object.
 */
package listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MoneyInfoBinding

class PayMoneyInflater private constructor() : (LayoutInflater, ViewGroup?, Boolean) -> MoneyInfoBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): MoneyInfoBinding {
        return MoneyInfoBinding.inflate(p1, p2, p3)
    }

    companion object {
        val instance = PayMoneyInflater()
    }
}
