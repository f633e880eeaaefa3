/*
 * Reacts to player errors for a VideoAdapter. Only the expired-token error code makes the adapter
 * callback's video view refetch its STS config. Other errors and playback end are ignored.
 */
package app.feed;

import com.aliyun.player.bean.ErrorCode;

import app.player.PlaybackEndListener;
import app.shortvideo.SuperShortVideoCallback;

public final class PlayerErrorListener implements PlaybackEndListener {

    public final VideoAdapter host;

    public PlayerErrorListener(VideoAdapter adapter, int i) {
        this.host = adapter;
    }

    @Override
    public final void onPlaybackError(int code) {
        if (code == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.getValue()) {
            SuperShortVideoCallback callback = this.host.callback;
            // With no callback attached to the adapter, the error is dropped.
            if (callback != null) {
                callback.videoView.fetchStsConfig();
            }
        }
    }

    @Override
    public final void onPlaybackEnd() {
    }
}
