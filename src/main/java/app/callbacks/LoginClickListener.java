/*
 * Routes one click on the login screen to the activity's WeChat, phone, privacy or agreement
 * handler, chosen by the action number fixed at construction.
 */
package app.callbacks;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 goes to WeChat and 1 to phone login. Action 2 goes to privacy, and any other
        // value goes to the agreement handler.
        switch (action) {
            case 0:
                LoginActivity.accessHandleWechatClick(activity, v);
                break;
            case 1:
                LoginActivity.accessHandlePhoneClick(activity, v);
                break;
            case 2:
                LoginActivity.accessHandlePrivacyClick(activity, v);
                break;
            default:
                LoginActivity.accessHandleAgreementClick(activity, v);
                break;
        }
    }
}
