// Stand-in for the Tencent live SDK's com.tencent.live2.impl.V2TXLivePlayerImpl (not served by the
// registry). A live SDK, so a plain stand-in: it has no stream decoder, so startLivePlay answers
// "not supported" (or "invalid parameter" for an empty URL), nothing ever plays and the observer
// hears nothing; the render and pause calls have nothing to act on and succeed.
package com.tencent.live2.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {

  public V2TXLivePlayerImpl(Context context) {
  }

  public void setObserver(V2TXLivePlayerObserver observer) {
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
    return TextUtils.isEmpty(url) ? V2TXLIVE_ERROR_INVALID_PARAMETER : V2TXLIVE_ERROR_NOT_SUPPORTED;
  }

  public int stopPlay() {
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
