/*
 * Exposes AccountDetailBinding.inflate as a singleton Function1 that builds an account detail
 * binding from a LayoutInflater.
 */
package app.income

import android.view.LayoutInflater
import app.binding.AccountDetailBinding

object AccountDetailInflater : Function1<LayoutInflater, AccountDetailBinding> {
    override fun invoke(p1: LayoutInflater): AccountDetailBinding = AccountDetailBinding.inflate(p1)
}
