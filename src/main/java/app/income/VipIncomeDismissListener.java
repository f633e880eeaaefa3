/*
 * Reacts to a withdrawal-related dialog on the VIP income screen being dismissed. Each path
 * re-enables the buttons and reloads the VIP apply list, and action 0 also clears the chosen
 * entry, the entered amount and the amount text first.
 */
package app.income;

import android.content.DialogInterface;
import android.widget.TextView;

import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;

import app.ad2.RewardViewModel;
import app.binding.WithdrawBinding;
import app.checks.AppUtils;

/**
 * One listener class covers several dialogs; the action code given by the creator decides whether
 * the withdrawal input is reset.
 */
public final class VipIncomeDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final VipIncomeActivity activity;

    public VipIncomeDismissListener(VipIncomeActivity vipIncomeActivity, int action) {
        this.action = action;
        activity = vipIncomeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int action = this.action;
        VipIncomeActivity vipIncomeActivity = activity;
        switch (action) {
            case 0:
                {
                    // Throws at once if the activity reference is null, before any field is
                    // touched.
                    AppUtils.checkNotNullParameter(vipIncomeActivity, "this$0");
                    // Clearing the selection and setting the amount to 0 comes before the button
                    // refresh and reload, so the next withdrawal starts from an empty form.
                    vipIncomeActivity.selectApplyData = null;
                    vipIncomeActivity.inputMoneyNum = 0;
                    WithdrawBinding mBinding = vipIncomeActivity.getMBinding();
                    // Both the binding and its amount view may be null, for example after the view
                    // is gone; the text reset is then skipped but the rest still runs.
                    if (mBinding != null) {
                        TextView moneyNumTv = mBinding.moneyNumTv;
                        if (moneyNumTv != null) {
                            moneyNumTv.setText("");
                        }
                    }
                    vipIncomeActivity.setBtnClickable();
                    RewardViewModel mvm = vipIncomeActivity.getMVM();
                    if (mvm != null) {
                        mvm.loadVipApplyList();
                    }
                    return;
                }
            // Action 1 and every other value do the same work: the entered amount and selection
            // stay as they are, and only the buttons and the list are refreshed.
            case 1:
                {
                    AppUtils.checkNotNullParameter(vipIncomeActivity, "this$0");
                    vipIncomeActivity.setBtnClickable();
                    RewardViewModel mvm = vipIncomeActivity.getMVM();
                    if (mvm != null) {
                        mvm.loadVipApplyList();
                    }
                    return;
                }
            default:
                {
                    AppUtils.checkNotNullParameter(vipIncomeActivity, "this$0");
                    vipIncomeActivity.setBtnClickable();
                    RewardViewModel mvm = vipIncomeActivity.getMVM();
                    if (mvm != null) {
                        mvm.loadVipApplyList();
                    }
                    return;
                }
        }
    }
}
