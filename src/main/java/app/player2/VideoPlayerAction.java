/*
 * Runnable that defers a play progress event to the video player activity so the work can be
 * posted for later. Mode 0 applies the event, and any other mode syncs it.
 */
package app.player2;

import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import app.ui.PlayProgressEvent;

public final class VideoPlayerAction implements Runnable {
    public final int mode;
    public final VideoPlayerActivity activity;
    public final PlayProgressEvent event;

    public VideoPlayerAction(VideoPlayerActivity activity, PlayProgressEvent event, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                VideoPlayerActivity.applyProgressEvent(activity, event);
                return;
            default:
                VideoPlayerActivity.syncProgressEvent(activity, event);
                return;
        }
    }
}
