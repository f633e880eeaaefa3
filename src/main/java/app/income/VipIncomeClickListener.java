/*
 * Forwards a view click to one of four static VipIncomeActivity handlers chosen by the fixed
 * action code: 0 back, 1 cash-out, 2 sign entry, and any other value the freeze-title handler.
 */
package app.income;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;

// Routes clicks to the VipIncomeActivity handler chosen by action.
public final class VipIncomeClickListener implements View.OnClickListener {
    public final int action;
    public final VipIncomeActivity activity;

    public VipIncomeClickListener(VipIncomeActivity vipIncomeActivity, int action) {
        this.action = action;
        activity = vipIncomeActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        VipIncomeActivity vipIncomeActivity = activity;
        switch (action) {
            case 0:
                VipIncomeActivity.onBackClick(vipIncomeActivity, view);
                return;
            case 1:
                VipIncomeActivity.onCashOutClick(vipIncomeActivity, view);
                return;
            case 2:
                VipIncomeActivity.onSignEntryClick(vipIncomeActivity, view);
                return;
            // Every code other than 0, 1 or 2, including negative values, falls through to the
            // freeze-title handler.
            default:
                VipIncomeActivity.onFreezeTitleClick(vipIncomeActivity, view);
                return;
        }
    }
}
