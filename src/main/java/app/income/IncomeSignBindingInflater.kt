/*
 * Inflates a RealNameAuthBinding as a plain function value; INFLATER is one shared instance to
 * pass wherever that function is needed.
 */
package app.income

import android.view.LayoutInflater
import app.binding.RealNameAuthBinding

internal class IncomeSignBindingInflater : (LayoutInflater) -> RealNameAuthBinding {
    override fun invoke(inflater: LayoutInflater): RealNameAuthBinding = RealNameAuthBinding.inflate(inflater)

    companion object {
        val INFLATER = IncomeSignBindingInflater()
    }
}
