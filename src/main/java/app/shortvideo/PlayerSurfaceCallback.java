/*
 * Keeps the live player's render view bound to the SurfaceView's surface. It also replays a start
 * request that was held back until the surface existed. Both surfaceCreated and surfaceChanged
 * reattach the render view when a player exists. Only creation consumes
 * TcLivePlayerView.pendingStart, a pair of URL and flag that is passed to startInternal.
 */
package app.shortvideo;

import android.view.SurfaceHolder;

import app.core.AppLog;
import app.tuple.KeyValuePair;

import com.cylatia.gongduhaoshu.view.TcLivePlayerView;
import com.tencent.live2.impl.V2TXLivePlayerImpl;

public final class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    public final TcLivePlayerView playerView;

    public PlayerSurfaceCallback(TcLivePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder holder) {
        AppLog.logError("TcLivePlayerView surfaceCreated");
        TcLivePlayerView tcLivePlayerView = this.playerView;
        V2TXLivePlayerImpl livePlayer = tcLivePlayerView.livePlayer;
        if (livePlayer != null) {
            // The render view is reattached on creation as well as on size changes, so a new
            // surface replaces the old binding.
            tcLivePlayerView.attachRenderView(livePlayer);
        }
        // a start requested before the surface existed runs now
        KeyValuePair keyValuePair = tcLivePlayerView.pendingStart;
        if (keyValuePair != null) {
            String key = (String) keyValuePair.first;
            // Unboxing assumes the pair's second value is a non-null Boolean.
            boolean booleanValue = (Boolean) keyValuePair.second;
            // The request is cleared before startInternal, so a later surfaceCreated does not
            // replay the same start.
            tcLivePlayerView.pendingStart = null;
            AppLog.logError("TcLivePlayerView surfaceCreated → 执行 pendingStart url=" + key);
            tcLivePlayerView.startInternal(key, booleanValue);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        AppLog.logError("TcLivePlayerView surfaceChanged " + width + "x" + height);
        TcLivePlayerView tcLivePlayerView = this.playerView;
        V2TXLivePlayerImpl livePlayer = tcLivePlayerView.livePlayer;
        if (livePlayer != null) {
            tcLivePlayerView.attachRenderView(livePlayer);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Destruction is only logged; the player is not detached or stopped here.
        AppLog.logError("TcLivePlayerView surfaceDestroyed");
    }
}
