/*
 * Routes clicks from the landscape player's controls to static handlers on
 * LandscapeVideoPlayerActivity. The id fixed at construction picks the handler, and the clicked
 * view is passed through unchanged. The handlers cover quality options, speed close, back, two
 * ways of closing a panel, play/pause, episode toggle, the quality and speed buttons, like and
 * collect.
 */
package app.player2;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity;

public final class LandscapeClickListener implements View.OnClickListener {


    /**
     * Ids 0 to 11 each map to one handler. Any other value, negative ones included, falls through
     * to the collect handler.
     */
    public final int id;
    public final LandscapeVideoPlayerActivity activity;
    public LandscapeClickListener(LandscapeVideoPlayerActivity landscapeVideoPlayerActivity, int i) {
        id = i;
        activity = landscapeVideoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                LandscapeVideoPlayerActivity.onHdOneClick(activity, view);
                break;
            case 1:
                LandscapeVideoPlayerActivity.onHdTwoClick(activity, view);
                break;
            case 2:
                LandscapeVideoPlayerActivity.onHdThreeClick(activity, view);
                break;
            case 3:
                LandscapeVideoPlayerActivity.onSpeedCloseClick(activity, view);
                break;
            case 4:
                LandscapeVideoPlayerActivity.onBackClick(activity, view);
                break;
            case 5:
                LandscapeVideoPlayerActivity.onClosePanelWithLog(activity, view);
                break;
            case 6:
                LandscapeVideoPlayerActivity.onClosePanelClick(activity, view);
                break;
            case 7:
                LandscapeVideoPlayerActivity.onPlayPauseClick(activity, view);
                break;
            case 8:
                LandscapeVideoPlayerActivity.onEpisodeToggleClick(activity, view);
                break;
            case 9:
                LandscapeVideoPlayerActivity.onHdButtonClick(activity, view);
                break;
            case 10:
                LandscapeVideoPlayerActivity.onSpeedButtonClick(activity, view);
                break;
            case 11:
                LandscapeVideoPlayerActivity.onLikeClick(activity, view);
                break;
            default:
                LandscapeVideoPlayerActivity.onCollectClick(activity, view);
                break;
        }
    }

}
