// Stand-in for the Tencent live SDK's com.tencent.live2.V2TXLivePlayerObserver (not served by the
// registry): the live player's events; the stand-in player sends connected and playing.
package com.tencent.live2;

import android.os.Bundle;

public abstract class V2TXLivePlayerObserver {
  public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
  }

  public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
  }

  public void onAudioLoading(V2TXLivePlayer player, Bundle extraInfo) {
  }

  public void onAudioPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
  }

  public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
  }

  public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
  }

  public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
  }
}
