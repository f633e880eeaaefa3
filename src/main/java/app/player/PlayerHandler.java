/*
 * Drives progress reporting for VideoPlayer on the Looper it is given. Each message with what 1000
 * sends the buffered and playing positions to the optional listeners while the player is in a
 * valid state. It then calls the player's updateProgress in every case.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aliyun.player.ApasaraExternalPlayer;

public final class PlayerHandler extends Handler {

    public final VideoPlayer player;

    public PlayerHandler(VideoPlayer player, Looper looper) {
        // Messages are handled on this looper's thread, so the listener callbacks run there too.
        super(looper);
        this.player = player;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1000) {
            VideoPlayer videoPlayer = this.player;

            // 只 prepared 后进度类回调才有意义
            if (videoPlayer.state.getValue() >= ApasaraExternalPlayer.PlayerStatus.PLAYER_PREPARED.getValue()
                    && videoPlayer.state.getValue() <= ApasaraExternalPlayer.PlayerStatus.PLAYER_STOPPED.getValue()) {

                // The state test compares numeric status values, so it depends on the statuses
                // from PLAYER_PREPARED to PLAYER_STOPPED forming one ordered range. Any status
                // outside that range skips both listeners.
                if (videoPlayer.bufferPositionListener != null) {
                    videoPlayer.bufferPositionListener.onBufferPositionUpdate(videoPlayer.getBufferPosition());
                }

                if (videoPlayer.positionListener != null) {
                    videoPlayer.positionListener.onPositionUpdate(videoPlayer.getPlayingPosition());
                }
            }

            // Runs for every 1000 message, whatever the state.
            videoPlayer.updateProgress();
        }

        // Messages with any other what value only reach the base Handler.
        super.handleMessage(message);
    }
}
