/*
 * Function object that builds a VipReadGuideBinding by forwarding its three arguments unchanged to
 * that binding's inflate.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.VipReadGuideBinding

object CommonBenefitInflater : (LayoutInflater, ViewGroup?, Boolean) -> VipReadGuideBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): VipReadGuideBinding {
        return VipReadGuideBinding.inflate(p1, p2, p3)
    }
}
