/*
 * Routes clicks on the phone-code login screen to the user agreement, privacy, WeChat login or
 * one-tap login handler, chosen by the action number.
 */
package app.callbacks;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity;

public final class PhoneClickListener implements View.OnClickListener {
    public final int action;
    public final PhoneCodeLoginActivity activity;

    public PhoneClickListener(PhoneCodeLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 goes to the user agreement and 1 to privacy. Action 2 goes to WeChat login, and
        // every other value goes to one-tap login.
        switch (action) {
            case 0:
                PhoneCodeLoginActivity.onUserAgreementClick(activity, v);
                break;
            case 1:
                PhoneCodeLoginActivity.onPrivacyAgreementClick(activity, v);
                break;
            case 2:
                PhoneCodeLoginActivity.onWechatLoginClick(activity, v);
                break;
            default:
                PhoneCodeLoginActivity.onOneTapLoginClick(activity, v);
                break;
        }
    }
}
