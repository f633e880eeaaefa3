/*
 * Routes a click to one of the video player activity's static handlers: action 0 runs the replay
 * handler, and any other value runs the speed handler.
 */
package app.player2;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPlayerActivity player;

    public PlayerClickListener(VideoPlayerActivity videoPlayerActivity, int i) {
        this.action = i;
        this.player = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        VideoPlayerActivity player = this.player;
        switch (i) {
            case 0:
                VideoPlayerActivity.onReplayClick(player, view);
                return;
            default:
                VideoPlayerActivity.onSpeedClick(player, view);
                return;
        }
    }
}
