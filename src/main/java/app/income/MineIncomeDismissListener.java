/*
 * Dialog dismiss handler for MineIncomeActivity whose kind picks how the screen refreshes. Kind 0
 * clears the selected apply entry, updates the button and reloads both the apply list and the
 * income data. Every other kind marks that a sign failure should be checked after a failed
 * withdrawal and reloads only the apply list.
 */
package app.income;

import android.content.DialogInterface;

import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity;

import app.ad2.RewardViewModel;
import app.benefit2.BenefitViewModel;
import app.checks.AppUtils;

public final class MineIncomeDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final MineIncomeActivity activity;

    public MineIncomeDismissListener(MineIncomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        MineIncomeActivity activity = this.activity;
          switch (kind) {
            case 0: {
                AppUtils.checkNotNullParameter(activity, "this$0");
                // The selection is cleared before setBtnClickable, so the button state is computed
                // without the dismissed dialog's choice.
                activity.selectApplyData = null;
                activity.setBtnClickable();
                RewardViewModel viewModel = activity.getMVM();
                if (viewModel != null) {
                    viewModel.loadApplyList();
                }
                // The two reloads use separate null checks, so a missing view model skips only its
                // own request.
                BenefitViewModel viewModel2 = activity.getMVM();
                if (viewModel2 != null) {
                    viewModel2.getIncomeData();
                    return;
                }
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(activity, "this$0");
                // The flag is set before the reload starts, so whatever handles the refreshed list
                // already sees it.
                activity.shouldCheckSignFailAfterWithdrawFail = true;
                RewardViewModel viewModel3 = activity.getMVM();
                if (viewModel3 != null) {
                    viewModel3.loadApplyList();
                }
            }
        }
    }
}
