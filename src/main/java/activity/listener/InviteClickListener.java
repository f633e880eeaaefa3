/*
 * Routes clicks on the invite screen to static handlers on InviteActivity. Action 0 is the back
 * handler. Every other code opens the invite-code handler.
 */
package activity.listener;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.setting.InviteActivity;

public final class InviteClickListener implements View.OnClickListener {
    public final int action;
    public final InviteActivity activity;

    public InviteClickListener(InviteActivity inviteActivity, int i) {
        this.action = i;
        this.activity = inviteActivity;
    }

    @Override
    public final void onClick(View p0) {
        int i = this.action;
        InviteActivity inviteActivity = this.activity;
        switch (i) {
            case 0:
                InviteActivity.onBackClick(inviteActivity, p0);
                return;
            // Any code other than 0, not just 1, ends up in the invite-code handler.
            default:
                InviteActivity.onInviteCodeClick(inviteActivity, p0);
                return;
        }
    }
}
