// Stand-in for the Tencent live SDK's com.tencent.live2.V2TXLivePlayer (not served by the
// registry): the live player; see impl.V2TXLivePlayerImpl.
package com.tencent.live2;

import android.view.SurfaceView;

public abstract class V2TXLivePlayer {
  /** Return codes: 0 success, -2 invalid parameter, -4 not supported. */
  public static final int V2TXLIVE_OK = 0;
  public static final int V2TXLIVE_ERROR_INVALID_PARAMETER = -2;
  public static final int V2TXLIVE_ERROR_NOT_SUPPORTED = -4;

  public abstract int setRenderView(SurfaceView view);
}
