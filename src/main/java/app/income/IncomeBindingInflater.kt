package app.income

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityIncomeBinding

internal class IncomeBindingInflater : (LayoutInflater) -> ActivityIncomeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityIncomeBinding = ActivityIncomeBinding.inflate(inflater)

    companion object {
        // Shared single instance, so callers need not create a new inflater.
        val INFLATER: IncomeBindingInflater = IncomeBindingInflater()
    }
}
