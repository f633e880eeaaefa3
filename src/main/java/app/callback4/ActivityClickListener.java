/*
 * Routes a click on a live room control to one of thirteen static handlers on LiveRoomActivity.
 * The handler is picked by a kind number fixed at construction, so a single listener class can
 * serve many buttons.
 */
package app.callback4;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Values 0 to 11 each pick their own handler, and any other value, negative ones included,
     * goes to onPopupDismissClick. Kinds are not interchangeable even where names look alike: 1
     * and 2 reach different refresh handlers, and 0 and 4 reach different back handlers.
     */
    public final int kind;
    /**
     * Passed as the first argument to every handler, ahead of the clicked view.
     */
    public final LiveRoomActivity activity;

    /**
     * The arguments come activity first, then kind.
     */
    public ActivityClickListener(LiveRoomActivity liveRoomActivity, int i) {
        this.kind = i;
        this.activity = liveRoomActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        LiveRoomActivity liveRoomActivity = this.activity;
        // Each branch hands over the activity and the clicked view unchanged and returns at once.
        // The listener keeps no state between clicks.
        switch (i) {
            case 0:
                LiveRoomActivity.onBackClickAlt(liveRoomActivity, view);
                return;
            case 1:
                LiveRoomActivity.onRefreshClickAlt(liveRoomActivity, view);
                return;
            case 2:
                LiveRoomActivity.onRefreshClick(liveRoomActivity, view);
                return;
            case 3:
                LiveRoomActivity.onOrientationClick(liveRoomActivity, view);
                return;
            case 4:
                LiveRoomActivity.onBackClick(liveRoomActivity, view);
                return;
            case 5:
                LiveRoomActivity.onPlayPauseClickThird(liveRoomActivity, view);
                return;
            case 6:
                LiveRoomActivity.onPlayClick(liveRoomActivity, view);
                return;
            case 7:
                LiveRoomActivity.onPlayPauseClickFourth(liveRoomActivity, view);
                return;
            case 8:
                LiveRoomActivity.onFullscreenToggleClick(liveRoomActivity, view);
                return;
            case 9:
                LiveRoomActivity.onPlayPauseClick(liveRoomActivity, view);
                return;
            case 10:
                LiveRoomActivity.onPlayToggleFullscreenClick(liveRoomActivity, view);
                return;
            case 11:
                LiveRoomActivity.onFullscreenPlayClick(liveRoomActivity, view);
                return;
            default:
                LiveRoomActivity.onPopupDismissClick(liveRoomActivity, view);
                return;
        }
    }
}
