/*
 * Routes clicks on the account-safety screen to one of four static handlers on
 * AccountSafeActivity. The `action` code fixed at construction picks the handler, so one listener
 * class serves several views. The clicked View is passed through unchanged.
 */
package activity.listener;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.setting.AccountSafeActivity;

public final class AccountSafeClickListener implements View.OnClickListener {
    public final int action;
    public final AccountSafeActivity activity;

    public AccountSafeClickListener(AccountSafeActivity activity2, int i) {
        this.action = i;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View p0) {
        int i = this.action;
        AccountSafeActivity activity2 = this.activity;
        // Codes 0, 1 and 2 select unregister, back and bind-phone. Any other value, including
        // negative ones, falls to the real-name-auth handler.
        switch (i) {
            case 0:
                AccountSafeActivity.onUnregisterClick(activity2, p0);
                return;
            case 1:
                AccountSafeActivity.onBackClick(activity2, p0);
                return;
            case 2:
                AccountSafeActivity.onBindPhoneClick(activity2, p0);
                return;
            default:
                AccountSafeActivity.onRealNameAuthClick(activity2, p0);
                return;
        }
    }
}
