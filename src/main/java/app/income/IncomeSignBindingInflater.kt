package app.income

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityIncomeSignBinding

internal class IncomeSignBindingInflater : (LayoutInflater) -> ActivityIncomeSignBinding {
    override fun invoke(inflater: LayoutInflater): ActivityIncomeSignBinding = ActivityIncomeSignBinding.inflate(inflater)

    companion object {
        // Shared single instance, so callers need not create a new inflater.
        val INFLATER = IncomeSignBindingInflater()
    }
}
