/*
 * Click handler for CashWithdrawDialog. Kind 0 only dismisses. Any other kind calls
 * CommonApi.getDefaultCustomerService with the CashWithDraw source when shareEnabled is set, or
 * otherwise opens MainActivity with tab_index 2, and then dismisses.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import app.ad2.WebRepository;
import app.ad2.CommonApi;
import app.callback2.ResponseCallback;
import app.checks.AppUtils;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;

public final class WithdrawDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final CashWithdrawDialog dialog;

    public WithdrawDialogClickListener(CashWithdrawDialog cashWithdrawDialog, int kind) {
        this.kind = kind;
        this.dialog = cashWithdrawDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        CashWithdrawDialog cashWithdrawDialog = this.dialog;
        switch (kind) {
            case 0:
                AppUtils.checkNotNullParameter(cashWithdrawDialog, "this$0");
                cashWithdrawDialog.dismiss();
                return;
            default:
                AppUtils.checkNotNullParameter(cashWithdrawDialog, "this$0");
                // shareEnabled is the same flag that chose the action label in
                // CashWithdrawDialog.onCreate, so the label and this branch always agree.
                if (cashWithdrawDialog.shareEnabled) {
                    CommonApi companion = WebRepository.api;
                    CommonApi.getDefaultCustomerService(null, "CashWithDraw");
                    CommonApi.getDefaultCustomerService(new ResponseCallback(cashWithdrawDialog, 13), "CashWithDraw");
                } else {
                    Intent intent = new Intent(cashWithdrawDialog.getContext(), (Class<?>) MainActivity.class);
                    intent.putExtra("tab_index", 2);
                    cashWithdrawDialog.getContext().startActivity(intent);
                }
                // Dismissal runs after either branch has started its work.
                cashWithdrawDialog.dismiss();
                return;
        }
    }
}
