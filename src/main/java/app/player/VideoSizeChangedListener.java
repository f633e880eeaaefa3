/*
 * Passes every MediaPlayer video-size change straight to the player's video-size callback with the
 * same width and height. Nothing happens when the callback is unset.
 */
package app.player;

import android.media.MediaPlayer;

public final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final VideoPlayer player;

    public VideoSizeChangedListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        VideoPlayer videoPlayer = this.player;

        if (videoPlayer.videoSizeListener != null) {
            videoPlayer.videoSizeListener.onVideoSizeChanged(width, height);
        }
    }
}
