// Stand-in for the Aliyun player SDK's com.aliyun.player.ApasaraExternalPlayer (not served by the
// registry): the base of external (platform) players; the app's code reads its status enum and
// reports to its listener interfaces.
package com.aliyun.player;

public abstract class ApasaraExternalPlayer {

  /** External player states, in the order a playback goes through them. */
  public enum PlayerStatus {
    PLAYER_IDLE(0),
    PLAYER_INITIALIZED(1),
    PLAYER_PREPARED(2),
    PLAYER_PLAYING(3),
    PLAYER_PAUSED(4),
    PLAYER_STOPPED(5),
    PLAYER_COMPLETION(6),
    PLAYER_ERROR(7);

    private final int value;

    PlayerStatus(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  public interface OnPreparedListener {
    void onPrepared();
  }

  public interface OnCompletionListener {
    void onCompletion();
  }

  public interface OnErrorListener {
    void onError(int code, String message);
  }

  public interface OnLoadStatusListener {
    void onLoadingStart();

    void onLoadingEnd();
  }

  public interface OnFirstFrameRenderListener {
    void onFirstFrameRender();
  }

  public interface OnBufferPositionUpdateListener {
    void onBufferPositionUpdate(long position);
  }

  public interface OnPositionUpdateListener {
    void onPositionUpdate(long position);
  }

  public interface OnStreamInfoGetListener {
    void OnStreamInfoGet(com.aliyun.player.nativeclass.MediaInfo mediaInfo);
  }

  public interface OnAutoPlayStartListener {
    void onAutoPlayStart();
  }

  public interface OnSeekStatusListener {
    void onSeekEnd(boolean inCache);
  }

  public interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
  }
}
