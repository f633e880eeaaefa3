/*
 * Passes MediaPlayer playback completion on to the player. The optional completion callback is
 * told first, and then the player's status moves to PLAYER_COMPLETION.
 */
package app.player;

import android.media.MediaPlayer;

import com.aliyun.player.ApasaraExternalPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoPlayer player;

    public CompletionListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        VideoPlayer videoPlayer = this.player;

        // With no callback set, the status still changes.
        if (videoPlayer.completionListener != null) {
            videoPlayer.completionListener.onCompletion();
        }

        videoPlayer.updateStatus(ApasaraExternalPlayer.PlayerStatus.PLAYER_COMPLETION, true);
    }
}
