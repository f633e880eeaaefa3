/*
 * Reports every MediaPlayer error to the player's optional error callback as ERROR_UNKNOWN, then
 * sets the player's status to PLAYER_ERROR.
 */
package app.player;

import android.media.MediaPlayer;

import com.aliyun.player.ApasaraExternalPlayer;
import com.aliyun.player.bean.ErrorCode;

public final class ErrorListener implements MediaPlayer.OnErrorListener {

    public final VideoPlayer player;

    public ErrorListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        VideoPlayer videoPlayer = this.player;

        if (videoPlayer.errorListener != null) {
            // The raw codes survive only in the message text. For example, what 1 and extra -1004
            // become "what=1, extra=-1004".
            videoPlayer.errorListener.onError(
                    ErrorCode.ERROR_UNKNOWN.getValue(),
                    "what=" + what + ", extra=" + extra
            );
        }

        videoPlayer.updateStatus(ApasaraExternalPlayer.PlayerStatus.PLAYER_ERROR, true);
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true;
    }
}
