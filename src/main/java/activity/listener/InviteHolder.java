/*
 * Holds a reference to InviteActivity and nothing else.
 */
package activity.listener;

import com.cylatia.gongduhaoshu.activity.setting.InviteActivity;

public final class InviteHolder {
    public final InviteActivity activity;

    public InviteHolder(InviteActivity inviteActivity) {
        this.activity = inviteActivity;
    }
}
