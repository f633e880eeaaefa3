/*
 * Inflates a WithdrawBinding as a plain function value; INFLATER is one shared instance to pass
 * wherever that function is needed.
 */
package app.income

import android.view.LayoutInflater
import app.binding.WithdrawBinding

internal class IncomeBindingInflater : (LayoutInflater) -> WithdrawBinding {
    override fun invoke(inflater: LayoutInflater): WithdrawBinding = WithdrawBinding.inflate(inflater)

    companion object {
        val INFLATER: IncomeBindingInflater = IncomeBindingInflater()
    }
}
