package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayoutCommonBenefitBinding

object CommonBenefitInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutCommonBenefitBinding {

    /**
     * Passes the three arguments unchanged to inflate(inflater, parent, attachToParent).
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): LayoutCommonBenefitBinding {
        return LayoutCommonBenefitBinding.inflate(p1, p2, p3)
    }
}
