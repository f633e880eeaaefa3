/*
 * Turns each MediaPlayer buffering percentage into an absolute buffered position stored on the
 * shared VideoPlayer.
 */
package app.player;

import android.media.MediaPlayer;

public final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    public final VideoPlayer player;

    public BufferingUpdateListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        VideoPlayer videoPlayer = this.player;
        // The float division keeps the fraction until the cast truncates. For example, 37 percent
        // of a duration of 1000 gives 370.
        videoPlayer.bufferedPosition = (long) ((percent * videoPlayer.getDuration()) / 100f);
    }
}
