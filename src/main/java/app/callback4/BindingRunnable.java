/*
 * Deferred layout task for the live room: when run, it hands the stored binding and activity to
 * one of two static LiveRoomActivity methods.
 */
package app.callback4;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

import app.binding.LiveRoomBinding;

public final class BindingRunnable implements Runnable {
    /**
     * 0 selects updatePortraitVerticalVideoFrameLater, and any other value selects
     * layoutOverlayCommentLater.
     */
    public final int kind;
    public final LiveRoomActivity activity;
    public final LiveRoomBinding binding;

    /**
     * Takes the binding before the activity, and keeps both references until the task runs.
     */
    public BindingRunnable(LiveRoomBinding liveRoomBinding, LiveRoomActivity liveRoomActivity, int i) {
        this.kind = i;
        this.activity = liveRoomActivity;
        this.binding = liveRoomBinding;
    }

    @Override
    public final void run() {
        int i = this.kind;
        LiveRoomActivity liveRoomActivity = this.activity;
        LiveRoomBinding liveRoomBinding = this.binding;
        // Both targets get the binding as the first argument and the activity as the second.
        switch (i) {
            case 0:
                LiveRoomActivity.updatePortraitVerticalVideoFrameLater(liveRoomBinding, liveRoomActivity);
                return;
            default:
                LiveRoomActivity.layoutOverlayCommentLater(liveRoomBinding, liveRoomActivity);
                return;
        }
    }
}
