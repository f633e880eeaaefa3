/*
 * Click listener for the phone-code screen's two main buttons. It passes the stored binding and
 * activity to the get-code handler for action 0 and to the login handler otherwise.
 */
package app.callbacks;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity;

import app.binding.PhoneCodeLoginBinding;

public final class PhoneCodeClickListener implements View.OnClickListener {
    public final int action;
    public final PhoneCodeLoginBinding binding;
    public final PhoneCodeLoginActivity activity;

    /**
     * The binding is kept together with the activity, so each handler reads the input fields from
     * the same layout the listener was built for.
     */
    public PhoneCodeClickListener(PhoneCodeLoginBinding binding, PhoneCodeLoginActivity activity, int action) {
        this.action = action;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                PhoneCodeLoginActivity.onGetCodeClick(binding, activity, v);
                break;
            default:
                PhoneCodeLoginActivity.onLoginClick(binding, activity, v);
                break;
        }
    }
}
