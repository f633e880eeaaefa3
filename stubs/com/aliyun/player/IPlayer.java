// Stand-in for the Aliyun player SDK's com.aliyun.player.IPlayer (not served by the registry):
// the player calls, listener interfaces and mode enums that the app uses. See AliPlayer.
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
  /** States as getPlayerStatus and onStateChanged give them: 0 idle, 1 initialized, 2 prepared,
   * 3 started, 4 paused, 5 stopped, 6 completion, 7 error. */
  void prepare();

  void start();

  void pause();

  void stop();

  void reset();

  void seekTo(long position, SeekMode mode);

  long getDuration();

  long getCurrentPosition();

  int getPlayerStatus();

  void setSurface(Surface surface);

  void surfaceChanged();

  enum SeekMode { Accurate }

  enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL }

  enum MirrorMode { MIRROR_MODE_NONE, MIRROR_MODE_HORIZONTAL, MIRROR_MODE_VERTICAL }

  enum RotateMode { ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270 }

  interface OnPreparedListener {
    void onPrepared();
  }

  interface OnCompletionListener {
    void onCompletion();
  }

  interface OnErrorListener {
    void onError(ErrorInfo errorInfo);
  }

  interface OnInfoListener {
    void onInfo(InfoBean infoBean);
  }

  interface OnLoadingStatusListener {
    void onLoadingBegin();

    void onLoadingProgress(int percent, float netSpeed);

    void onLoadingEnd();
  }

  interface OnRenderingStartListener {
    void onRenderingStart();
  }

  interface OnSeekCompleteListener {
    void onSeekComplete();
  }

  interface OnStateChangedListener {
    void onStateChanged(int newState);
  }
}
