/*
 * Forwards focus changes on the invite-code field to a static handler on the welcome activity.
 */
package app.callbacks;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.login.WelcomeActivity;

public final class WelcomeFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        WelcomeActivity.onInviteCodeFocus(v, hasFocus);
    }
}
