// Stand-in for the Tencent live SDK's com.tencent.live2.impl.V2TXLivePlayerImpl (not served by the
// registry). A live SDK, so a plain stand-in: it decodes nothing; startLivePlay takes a stream
// address (rtmp, http(s) FLV/HLS or webrtc) and reports connected and playing to the observer on the
// main thread, an empty or unknown address is refused ("invalid parameter"); pause, resume and
// stop keep the player's state and report nothing.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {
  private final Handler main = new Handler(Looper.getMainLooper());
  private V2TXLivePlayerObserver observer;
  private String url;

  public V2TXLivePlayerImpl(Context context) {
  }

  public void setObserver(V2TXLivePlayerObserver observer) {
    this.observer = observer;
  }

  @Override
  public int setRenderView(SurfaceView view) {
    return V2TXLIVE_OK;
  }

  public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
    return V2TXLIVE_OK;
  }

  public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
    return V2TXLIVE_OK;
  }

  /** Seconds of stream to buffer at least and at most. */
  public int setCacheParams(float minTime, float maxTime) {
    return minTime < 0 || maxTime < minTime ? V2TXLIVE_ERROR_INVALID_PARAMETER : V2TXLIVE_OK;
  }

  public int startLivePlay(String url) {
    if (url == null || !url.matches("(?i)(rtmp|https?|webrtc)://.+")) {
      return V2TXLIVE_ERROR_INVALID_PARAMETER;
    }
    this.url = url;
    main.post(() -> {
      if (observer != null && url.equals(this.url)) {
        observer.onConnected(this, null);
        observer.onVideoPlaying(this, true, null);
      }
    });
    return V2TXLIVE_OK;
  }

  public int stopPlay() {
    url = null;
    return V2TXLIVE_OK;
  }

  public int pauseAudio() {
    return V2TXLIVE_OK;
  }

  public int resumeAudio() {
    return V2TXLIVE_OK;
  }

  public int pauseVideo() {
    return V2TXLIVE_OK;
  }

  public int resumeVideo() {
    return V2TXLIVE_OK;
  }
}
