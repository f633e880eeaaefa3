package app.income

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityBenefitBinding

object BenefitInflater : Function1<LayoutInflater, ActivityBenefitBinding> {
    override fun invoke(p1: LayoutInflater): ActivityBenefitBinding = ActivityBenefitBinding.inflate(p1)
}
