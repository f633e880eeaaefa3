/*
 * Deferred task for the landscape player. Kind 0 runs the activity's touch-guard layout callback,
 * and any other kind runs the controls auto-hide callback.
 */
package app.player2;

import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity;

public final class LandscapeRunnable implements Runnable {



    public final int kind;

    public final LandscapeVideoPlayerActivity activity;
    public LandscapeRunnable(LandscapeVideoPlayerActivity landscapeVideoPlayerActivity, int i) {
        kind = i;
        activity = landscapeVideoPlayerActivity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LandscapeVideoPlayerActivity.onPlayerTouchGuardLaidOut(activity);
                break;
            default:
                LandscapeVideoPlayerActivity.onControlsAutoHide(activity);
                break;
        }
    }

}
