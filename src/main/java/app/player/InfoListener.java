/*
 * Routes three MediaPlayer info codes to the player's loading and first-frame callbacks. Every
 * other code is ignored.
 */
package app.player;

import android.media.MediaPlayer;

public final class InfoListener implements MediaPlayer.OnInfoListener {

    public final VideoPlayer player;

    public InfoListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        VideoPlayer videoPlayer = this.player;

        // Code 702 ends loading, 701 starts it, and 3 reports the first rendered frame. Each one
        // fires only if its callback is set.
        if (what == 702) {
            if (videoPlayer.loadStatusListener != null) {
                videoPlayer.loadStatusListener.onLoadingEnd();
            }
        } else if (what == 701) {
            if (videoPlayer.loadStatusListener != null) {
                videoPlayer.loadStatusListener.onLoadingStart();
            }
        } else if (what == 3) {
            if (videoPlayer.firstFrameListener != null) {
                videoPlayer.firstFrameListener.onFirstFrameRender();
            }
        }

        // Every path, including the handled codes, reports the event as not consumed.
        return false;
    }
}
