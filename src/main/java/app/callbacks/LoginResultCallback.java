/*
 * Forwards an event result to the login activity. Action 0 handles a WeChat-binding event, and any
 * other action handles a close event.
 */
package app.callbacks;

import com.cylatia.gongduhaoshu.activity.login.LoginActivity;

import app.ui.BindWxEvent;
import app.ui.CloseEvent;

import app.event.Callback2;

public final class LoginResultCallback implements Callback2 {
    public final int action;
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        switch (action) {
            case 0:
                // The cast assumes the caller passes a BindWxEvent for action 0; any other object
                // throws ClassCastException.
                LoginActivity.accessHandleLogin(activity, (BindWxEvent) result);
                break;
            default:
                LoginActivity.accessHandleClose(activity, (CloseEvent) result);
                break;
        }
    }
}
