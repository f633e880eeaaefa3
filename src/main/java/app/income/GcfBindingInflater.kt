package app.income

import android.view.LayoutInflater
import app.binding.CoinExchangeBinding

/**
 * A function object that can be passed wherever (LayoutInflater) -> CoinExchangeBinding is
 * expected.
 */
object GcfBindingInflater : (LayoutInflater) -> CoinExchangeBinding {
    override fun invoke(inflater: LayoutInflater) = CoinExchangeBinding.inflate(inflater)
}
