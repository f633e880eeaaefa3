/*
 * Forwards a compound button's checked change, with its new state, to one of two comment-list
 * settings handlers on LiveRoomActivity.
 */
package app.callback4;

import android.widget.CompoundButton;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 routes to onCommentStackFromEndChanged, and any other value routes to
     * onCommentAutoScrollChanged.
     */
    public final int kind;
    public final LiveRoomActivity activity;

    public CheckedChangeListener(LiveRoomActivity liveRoomActivity, int i) {
        this.kind = i;
        this.activity = liveRoomActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        LiveRoomActivity liveRoomActivity = this.activity;
        // z is the button's new checked state and is passed after the activity and the button.
        switch (i) {
            case 0:
                LiveRoomActivity.onCommentStackFromEndChanged(liveRoomActivity, compoundButton, z);
                return;
            default:
                LiveRoomActivity.onCommentAutoScrollChanged(liveRoomActivity, compoundButton, z);
                return;
        }
    }
}
