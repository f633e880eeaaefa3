/*
 * Exposes BackBarBinding.inflate as a singleton Function1 that builds a back bar binding from a
 * LayoutInflater.
 */
package app.income

import android.view.LayoutInflater
import app.binding.BackBarBinding

object BenefitInflater : Function1<LayoutInflater, BackBarBinding> {
    override fun invoke(p1: LayoutInflater): BackBarBinding = BackBarBinding.inflate(p1)
}
