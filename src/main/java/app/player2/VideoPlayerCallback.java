/*
 * One callback type whose mode picks the video player activity handler for a dispatched event.
 * Mode 1 passes the event unchanged, while 0 and any other mode cast it to a play progress event,
 * so a different event type there throws ClassCastException.
 */
package app.player2;

import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import app.event.Callback2;
import app.ui.PlayProgressEvent;

public final class VideoPlayerCallback implements Callback2 {
    public final int mode;
    public final VideoPlayerActivity activity;

    public VideoPlayerCallback(VideoPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object e) {
        switch (mode) {
            case 0:
                VideoPlayerActivity.onProgressEvent(activity, (PlayProgressEvent) e);
                return;
            case 1:
                VideoPlayerActivity.onPlayerEvent(activity, e);
                return;
            default:
                VideoPlayerActivity.onProgressEventReceived(activity, (PlayProgressEvent) e);
                return;
        }
    }
}
