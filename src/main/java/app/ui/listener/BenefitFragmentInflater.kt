/*
 * Function object that inflates HomeBenefitBinding, passing the inflater, optional parent and
 * attach flag straight through; the private constructor leaves instance as the only object.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.HomeBenefitBinding

class BenefitFragmentInflater private constructor() : (LayoutInflater, ViewGroup?, Boolean) -> HomeBenefitBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): HomeBenefitBinding {
        return HomeBenefitBinding.inflate(p1, p2, p3)
    }

    companion object {
        val instance = BenefitFragmentInflater()
    }
}
