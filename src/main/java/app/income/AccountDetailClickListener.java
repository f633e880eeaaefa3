/*
 * Forwards a view click to one of three static AccountDetailActivity hooks, chosen by the action
 * code fixed at construction: 0 goes to the finish hook, 1 to the pay-tab hook, and every other
 * value to the income-tab hook.
 */
package app.income;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.income.AccountDetailActivity;

// Routes clicks to the AccountDetailActivity handler chosen by action.
public final class AccountDetailClickListener implements View.OnClickListener {
    public final int action;
    public final AccountDetailActivity activity;

    public AccountDetailClickListener(AccountDetailActivity accountDetailActivity, int action) {
        this.action = action;
        activity = accountDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AccountDetailActivity accountDetailActivity = activity;
        switch (action) {
            case 0:
                AccountDetailActivity.accessFinishActivity(accountDetailActivity, view);
                return;
            case 1:
                AccountDetailActivity.accessSelectPayTab(accountDetailActivity, view);
                return;
            // Any action other than 0 or 1, including negative values, lands here, so an
            // unexpected code selects the income tab rather than failing.
            default:
                AccountDetailActivity.accessSelectIncomeTab(accountDetailActivity, view);
                return;
        }
    }
}
