/*
 * Forwards events to the phone-code login activity. Action 0 delivers a WeChat-binding event, and
 * any other action delivers a close event that finishes the screen.
 */
package app.callbacks;

import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity;

import app.ui.BindWxEvent;
import app.ui.CloseEvent;

import app.event.Callback2;

public final class PhoneLoginResultCallback implements Callback2 {
    public final int action;
    public final PhoneCodeLoginActivity activity;

    public PhoneLoginResultCallback(PhoneCodeLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        // The result must match the action's expected event type, or the cast throws.
        switch (action) {
            case 0:
                PhoneCodeLoginActivity.onBindWxEvent(activity, (BindWxEvent) result);
                break;
            default:
                PhoneCodeLoginActivity.onFinishEvent(activity, (CloseEvent) result);
                break;
        }
    }
}
