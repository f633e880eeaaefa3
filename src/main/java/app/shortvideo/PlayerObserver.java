/*
 * Relays V2TXLivePlayer events to TcLivePlayerView and, through it, to its playListener. Loading
 * events post a visibility task to the view. Playing events refresh the UI, set playing, zero
 * retryCount and call handlePlaying. The first video frame also hides the room cover, once per
 * started flag. Errors clear playing and forward a code and non-blank message, while warnings are
 * only logged. The flags on the view (playing, ready, started, retryCount) are the state these
 * callbacks share.
 */
package app.shortvideo;

import android.os.Bundle;

import app.core.AppLog;
import logging.LogBuilder;
import app.callback4.LivePlayerCallback;
import app.util.JsonBuilder;
import app.text.StringUtils;

import com.cylatia.gongduhaoshu.view.TcLivePlayerView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

public final class PlayerObserver extends V2TXLivePlayerObserver {
    public final TcLivePlayerView playerView;

    public PlayerObserver(TcLivePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override // com.tencent.live2.V2TXLivePlayerObserver
    public final void onVideoLoading(V2TXLivePlayer player, Bundle message) {
        TcLivePlayerView tcLivePlayerView = this.playerView;
        // The visibility change is posted to the view's queue instead of being applied inside the
        // SDK callback.
        tcLivePlayerView.post(new LivePlayerVisibilityTask(tcLivePlayerView, 1));
    }

    @Override // com.tencent.live2.V2TXLivePlayerObserver
    public final void onVideoPlaying(V2TXLivePlayer player, boolean isFirstPlaying, Bundle message) {
        TcLivePlayerView tcLivePlayerView = this.playerView;
        tcLivePlayerView.refreshUi();
        tcLivePlayerView.playing = true;
        // A successful playback event resets the retry counter to 0, so later errors start
        // counting from zero.
        tcLivePlayerView.retryCount = 0;
        // Both branches call handlePlaying, so the listener hears every playing event; ready only
        // records that the first one happened.
        if (!tcLivePlayerView.ready) {
            tcLivePlayerView.ready = true;
            PlayListener playListener = tcLivePlayerView.playListener;
            if (playListener != null) {
                ((LivePlayerCallback) playListener).handlePlaying();
            }
        } else {
            PlayListener playListener2 = tcLivePlayerView.playListener;
            if (playListener2 != null) {
                ((LivePlayerCallback) playListener2).handlePlaying();
            }
        }
        // The cover is hidden only while started is false. Later playing events skip this block
        // until something else clears started.
        if (!tcLivePlayerView.started) {
            tcLivePlayerView.started = true;
            AppLog.logError("TcLivePlayerView onVideoPlaying firstPlay=" + isFirstPlaying + " → 回调首帧");
            PlayListener playListener3 = tcLivePlayerView.playListener;
            if (playListener3 != null) {
                LivePlayerCallback roomListener = (LivePlayerCallback) playListener3;
                AppLog.logError("LiveRoomActivity onFirstFrame → hideCover");
                // The cast assumes playListener is a LivePlayerCallback; hideCoverSafe is reached
                // through the activity it holds.
                roomListener.activity.hideCoverSafe();
            }
        }
    }

    @Override // com.tencent.live2.V2TXLivePlayerObserver
    public final void onAudioLoading(V2TXLivePlayer player, Bundle message) {
        TcLivePlayerView tcLivePlayerView = this.playerView;
        tcLivePlayerView.post(new LivePlayerVisibilityTask(tcLivePlayerView, 1));
    }

    @Override // com.tencent.live2.V2TXLivePlayerObserver
    public final void onAudioPlaying(V2TXLivePlayer player, boolean isFirstPlaying, Bundle message) {
        TcLivePlayerView tcLivePlayerView = this.playerView;
        tcLivePlayerView.refreshUi();
        tcLivePlayerView.playing = true;
        tcLivePlayerView.retryCount = 0;
        if (!tcLivePlayerView.ready) {
            tcLivePlayerView.ready = true;
            PlayListener playListener = tcLivePlayerView.playListener;
            if (playListener != null) {
                ((LivePlayerCallback) playListener).handlePlaying();
            }
        } else {
            PlayListener playListener2 = tcLivePlayerView.playListener;
            if (playListener2 != null) {
                ((LivePlayerCallback) playListener2).handlePlaying();
            }
        }
    }

    @Override // com.tencent.live2.V2TXLivePlayerObserver
    public final void onConnected(V2TXLivePlayer player, Bundle message) {
        AppLog.logError("TcLivePlayerView onConnected url=" + this.playerView.getCurrentUrl());
    }

    @Override // com.tencent.live2.V2TXLivePlayerObserver
    public final void onError(V2TXLivePlayer player, int code, String msg, Bundle message) {
        TcLivePlayerView tcLivePlayerView = this.playerView;
        tcLivePlayerView.refreshUi();
        tcLivePlayerView.playing = false;
        // A null or blank message is replaced by a fixed prefix plus the code. For example, code
        // 2101 with an empty msg becomes the prefix followed by 2101.
        if (msg == null || StringUtils.isBlank(msg)) {
            msg = LogBuilder.concat("播放错误 code=", code);
        }
        AppLog.logError("TcLivePlayerView onError code=" + code + " msg=" + msg + " url=" + tcLivePlayerView.getCurrentUrl());
        PlayListener playListener = tcLivePlayerView.playListener;
        if (playListener != null) {
            ((LivePlayerCallback) playListener).handlePlayError(code, msg);
        }
    }

    @Override // com.tencent.live2.V2TXLivePlayerObserver
    public final void onWarning(V2TXLivePlayer player, int code, String msg, Bundle message) {
        if (msg == null || StringUtils.isBlank(msg)) {
            msg = LogBuilder.concat("播放器警告 code=", code);
        }
        JsonBuilder.log("TcLivePlayerView onWarning code=", code, " msg=", msg);
        // The listener is never called for warnings; its presence only decides whether the second
        // log line is written.
        if (this.playerView.playListener != null) {
            AppLog.logError("LiveRoomActivity onNetEvent code=" + code + " msg=" + msg);
        }
    }
}
