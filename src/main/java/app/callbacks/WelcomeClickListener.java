/*
 * Routes welcome-screen clicks to the skip handler for action 0 and to the area-selection handler
 * for every other action.
 */
package app.callbacks;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.login.WelcomeActivity;

public final class WelcomeClickListener implements View.OnClickListener {
    public final int action;
    public final WelcomeActivity activity;

    public WelcomeClickListener(WelcomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any action other than 0 falls through to the area handler.
        switch (action) {
            case 0:
                WelcomeActivity.onSkipClick(activity, v);
                break;
            default:
                WelcomeActivity.onSetAreaClick(activity, v);
                break;
        }
    }
}
