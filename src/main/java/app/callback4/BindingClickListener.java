/*
 * Click listener for the live room that passes both the screen's binding and the activity to one
 * of two static LiveRoomActivity handlers.
 */
package app.callback4;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

import app.binding.LiveRoomBinding;

public final class BindingClickListener implements View.OnClickListener {
    /**
     * Only the constructors set this. Passing binding then activity gives 1, the comment-send
     * handler; passing activity then binding gives 0, the quality handler.
     */
    public final int kind;
    public final LiveRoomBinding binding;
    public final LiveRoomActivity activity;

    public BindingClickListener(LiveRoomBinding liveRoomBinding, LiveRoomActivity liveRoomActivity) {
        this.kind = 1;
        this.binding = liveRoomBinding;
        this.activity = liveRoomActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        LiveRoomActivity liveRoomActivity = this.activity;
        LiveRoomBinding liveRoomBinding = this.binding;
        // Both handlers receive the binding first, then the activity and the clicked view. Any
        // kind other than 0 takes the default branch.
        switch (i) {
            case 0:
                LiveRoomActivity.onQualityClick(liveRoomBinding, liveRoomActivity, view);
                return;
            default:
                LiveRoomActivity.onCommentSendClickAlt(liveRoomBinding, liveRoomActivity, view);
                return;
        }
    }

    /**
     * The argument order alone decides the kind, so swapping the arguments changes which handler
     * runs.
     */
    public BindingClickListener(LiveRoomActivity liveRoomActivity, LiveRoomBinding liveRoomBinding) {
        this.kind = 0;
        this.activity = liveRoomActivity;
        this.binding = liveRoomBinding;
    }
}
