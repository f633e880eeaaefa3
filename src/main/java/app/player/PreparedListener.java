/*
 * Completes preparation. It saves the MediaPlayer's track list on the player and can report a
 * MediaInfo built from it. It then either starts playback (autoPlay) or reports the prepared
 * state. Last, it applies any seek that was stored while waiting.
 */
package app.player;

import android.media.MediaPlayer;

import com.aliyun.player.ApasaraExternalPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoPlayer player;

    public PreparedListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        VideoPlayer videoPlayer = this.player;
        // A null track list skips the stream-info report below but is still stored.
        videoPlayer.trackInfos = videoPlayer.mediaPlayer.getTrackInfo();

        if (videoPlayer.streamInfoListener != null && videoPlayer.trackInfos != null) {
            MediaInfo mediaInfo = new MediaInfo();
            TrackInfo[] trackInfoArray = new TrackInfo[videoPlayer.trackInfos.length];

            for (int i = 0; i < videoPlayer.trackInfos.length; i++) {
                // Each track is converted with its own index, so MediaInfo positions match the
                // MediaPlayer's track order.
                trackInfoArray[i] = VideoPlayer.toTrackInfo(videoPlayer.trackInfos[i], i);
            }

            mediaInfo.setTrackInfos(trackInfoArray);
            // The duration is narrowed to int for MediaInfo.
            mediaInfo.setDuration((int) videoPlayer.getDuration());
            videoPlayer.streamInfoListener.OnStreamInfoGet(mediaInfo);
        }

        if (videoPlayer.autoPlay) {
            if (videoPlayer.autoPlayStartListener != null) {
                videoPlayer.autoPlayStartListener.onAutoPlayStart();
            }

            // On the autoPlay path the status uses false, and the prepared callback is never
            // called, only the auto-play start callback.
            videoPlayer.updateStatus(ApasaraExternalPlayer.PlayerStatus.PLAYER_PREPARED, false);
            videoPlayer.start();
        } else {
            videoPlayer.updateStatus(ApasaraExternalPlayer.PlayerStatus.PLAYER_PREPARED, true);

            if (videoPlayer.preparedListener != null) {
                videoPlayer.preparedListener.onPrepared();
            }
        }

        // A non-negative pendingSeekPosition is applied after start or the prepared callback. It
        // is then reset to -1, so it is applied only once.
        if (videoPlayer.pendingSeekPosition >= 0) {
            videoPlayer.seekTo(videoPlayer.pendingSeekPosition, videoPlayer.pendingSeekMode);
            videoPlayer.pendingSeekPosition = -1;
        }
    }
}
