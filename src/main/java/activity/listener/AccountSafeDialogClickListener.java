/*
 * Routes clicks from the account-safety recommendation controls to AccountSafeActivity. The
 * UserInfoBinding captured at construction is handed to the handler along with the clicked View.
 * Action 0 selects the ad-recommendation handler, and every other code selects the
 * content-recommendation handler.
 */
package activity.listener;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.setting.AccountSafeActivity;

import app.binding.UserInfoBinding;

public final class AccountSafeDialogClickListener implements View.OnClickListener {
    public final int action;
    public final AccountSafeActivity activity;
    /**
     * Held unchanged and passed as the second argument to whichever static handler runs, so both
     * handlers work on the same binding instance.
     */
    public final UserInfoBinding dialogListener;

    public AccountSafeDialogClickListener(AccountSafeActivity activity2, UserInfoBinding binding, int i) {
        this.action = i;
        this.activity = activity2;
        this.dialogListener = binding;
    }

    @Override
    public final void onClick(View p0) {
        int i = this.action;
        UserInfoBinding dialogListener2 = this.dialogListener;
        AccountSafeActivity activity2 = this.activity;
        switch (i) {
            case 0:
                AccountSafeActivity.onAdRecommendClick(activity2, dialogListener2, p0);
                return;
            default:
                AccountSafeActivity.onContentRecommendClick(activity2, dialogListener2, p0);
                return;
        }
    }
}
