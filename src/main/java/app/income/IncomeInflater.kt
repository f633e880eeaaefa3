package app.income

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityIncomeBinding

object IncomeInflater : Function1<LayoutInflater, ActivityIncomeBinding> {
    override fun invoke(p1: LayoutInflater): ActivityIncomeBinding = ActivityIncomeBinding.inflate(p1)
}
