/*
 * Exposes CoinExchangeBinding2::inflate as a singleton three-argument function, and every call is
 * delegated to it.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CoinExchangeBinding2

object BuildTogetherBindingInflater : Function3<
        LayoutInflater, ViewGroup?, Boolean, CoinExchangeBinding2
        > by CoinExchangeBinding2::inflate
