/*
 * Forwards MediaPlayer seek completion to the player's seek-status callback as onSeekEnd(false),
 * and does nothing when no callback is set.
 */
package app.player;

import android.media.MediaPlayer;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    public final VideoPlayer player;

    public SeekCompleteListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        VideoPlayer videoPlayer = this.player;

        if (videoPlayer.seekStatusListener != null) {
            videoPlayer.seekStatusListener.onSeekEnd(false);
        }
    }
}
