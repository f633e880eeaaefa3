/*
 * Exposes WithdrawBinding.inflate as a singleton Function1 that builds a withdraw binding from a
 * LayoutInflater.
 */
package app.income

import android.view.LayoutInflater
import app.binding.WithdrawBinding

object IncomeInflater : Function1<LayoutInflater, WithdrawBinding> {
    override fun invoke(p1: LayoutInflater): WithdrawBinding = WithdrawBinding.inflate(p1)
}
