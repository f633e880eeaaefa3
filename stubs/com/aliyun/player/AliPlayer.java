// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayer (not served by the registry).
// It renders no video and fetches nothing from Aliyun's video service; it keeps the state the app
// reads and reports to the listeners on the main thread: prepared after prepare() with a source,
// started, a position that moves with real time (times the speed) while playing, paused, seek
// complete, completion at the duration (or a restart with loop on), and an error for a missing
// source. The duration is what can be known: when the source's vid names a file or URI, its
// media duration (MediaMetadataRetriever); otherwise 0 (unknown), and playback then runs on
// without a completion.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.VidSts;

import java.util.HashMap;

public class AliPlayer implements IPlayer {
  private static final int IDLE = 0, INITIALIZED = 1, PREPARED = 2, STARTED = 3, PAUSED = 4,
      STOPPED = 5, COMPLETION = 6, ERROR = 7;
  /** How often the position is reported while playing. */
  private static final long TICK_MS = 500L;

  private final Context context;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable tick = this::onTick;
  private final SparseIntArray options = new SparseIntArray();
  private PlayerConfig config = new PlayerConfig();

  private VidSts source;
  private int status = IDLE;
  /** Raised by reset, stop and release, so a prepare still running in the background is dropped. */
  private int generation;
  private boolean preparing;
  private boolean startWhenPrepared;
  private boolean renderingStarted;
  private boolean released;
  private long duration;
  /** Position at startedAt (or the position itself when not playing). */
  private long basePosition;
  private long startedAt;
  /** Real time played before the current start. */
  private long played;
  private float speed = 1f;
  private boolean loop;
  private int track = -1;
  private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
  private Surface surface;

  private OnPreparedListener onPrepared;
  private OnCompletionListener onCompletion;
  private OnErrorListener onError;
  private OnInfoListener onInfo;
  private OnLoadingStatusListener onLoading;
  private OnRenderingStartListener onRenderingStart;
  private OnSeekCompleteListener onSeekComplete;
  private OnStateChangedListener onStateChanged;

  AliPlayer(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public void setDataSource(VidSts source) {
    this.source = source;
    if (status == IDLE || status == STOPPED || status == ERROR || status == COMPLETION) {
      setStatus(INITIALIZED);
    }
  }

  @Override
  public void prepare() {
    final VidSts src = source;
    final int gen = ++generation;
    preparing = true;
    post(() -> {
      if (onLoading != null) {
        onLoading.onLoadingBegin();
      }
    });
    new Thread(() -> {
      long probed = src != null ? probeDuration(src.getVid()) : 0L;
      handler.post(() -> finishPrepare(gen, src, probed));
    }, "AliPlayer-prepare").start();
  }

  private void finishPrepare(int gen, VidSts src, long probed) {
    if (gen != generation || released) {
      return;
    }
    preparing = false;
    if (onLoading != null) {
      onLoading.onLoadingEnd();
    }
    if (src == null || TextUtils.isEmpty(src.getVid())) {
      fail(ErrorCode.ERROR_DATASOURCE_EMPTY, "no data source set");
      return;
    }
    duration = probed;
    basePosition = Math.min(basePosition, duration > 0 ? duration : basePosition);
    renderingStarted = false;
    setStatus(PREPARED);
    if (onPrepared != null) {
      onPrepared.onPrepared();
    }
    if (startWhenPrepared) {
      startWhenPrepared = false;
      start();
    }
  }

  /** The media duration in ms when the vid names a file or URI, else 0 (not known). */
  private long probeDuration(String vid) {
    if (TextUtils.isEmpty(vid)) {
      return 0L;
    }
    Uri uri = Uri.parse(vid);
    String scheme = uri.getScheme();
    if (!vid.startsWith("/") && scheme == null) {
      return 0L;
    }
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      if (vid.startsWith("/")) {
        retriever.setDataSource(vid);
      } else if (scheme.startsWith("http")) {
        retriever.setDataSource(vid, new HashMap<>());
      } else {
        retriever.setDataSource(context, uri);
      }
      String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      return ms != null ? Long.parseLong(ms) : 0L;
    } catch (RuntimeException e) {
      return 0L;
    } finally {
      try {
        retriever.release();
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public void start() {
    if (status == COMPLETION) {
      basePosition = 0L;
    }
    if (status == PREPARED || status == PAUSED || status == COMPLETION) {
      startedAt = SystemClock.elapsedRealtime();
      setStatus(STARTED);
      if (!renderingStarted) {
        renderingStarted = true;
        post(() -> {
          if (onRenderingStart != null) {
            onRenderingStart.onRenderingStart();
          }
        });
      }
      scheduleTick();
    } else if (preparing) {
      startWhenPrepared = true;
    }
  }

  @Override
  public void pause() {
    startWhenPrepared = false;
    if (status == STARTED) {
      holdPosition();
      setStatus(PAUSED);
    }
  }

  @Override
  public void stop() {
    generation++;
    preparing = false;
    startWhenPrepared = false;
    if (status == STARTED) {
      holdPosition();
    }
    if (status != IDLE && status != STOPPED) {
      setStatus(STOPPED);
    }
  }

  @Override
  public void reset() {
    generation++;
    handler.removeCallbacks(tick);
    preparing = false;
    startWhenPrepared = false;
    renderingStarted = false;
    source = null;
    duration = 0L;
    basePosition = 0L;
    played = 0L;
    if (status != IDLE) {
      setStatus(IDLE);
    }
  }

  public void release() {
    reset();
    released = true;
    handler.removeCallbacksAndMessages(null);
    surface = null;
  }

  public void releaseAsync() {
    release();
  }

  @Override
  public void seekTo(long position, SeekMode mode) {
    long target = Math.max(0L, position);
    if (duration > 0) {
      target = Math.min(target, duration);
    }
    if (status == STARTED) {
      played += SystemClock.elapsedRealtime() - startedAt;
      startedAt = SystemClock.elapsedRealtime();
      scheduleTick();
    }
    basePosition = target;
    if (source != null) {
      post(() -> {
        if (onSeekComplete != null) {
          onSeekComplete.onSeekComplete();
        }
      });
    }
  }

  @Override
  public long getDuration() {
    return duration;
  }

  @Override
  public long getCurrentPosition() {
    if (status != STARTED) {
      return basePosition;
    }
    long pos = basePosition + (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
    return duration > 0 ? Math.min(pos, duration) : pos;
  }

  /** Real time spent playing since the source was set, in ms. */
  public long getPlayedDuration() {
    return played + (status == STARTED ? SystemClock.elapsedRealtime() - startedAt : 0L);
  }

  @Override
  public int getPlayerStatus() {
    return status;
  }

  public void setSpeed(float speed) {
    if (speed <= 0f) {
      return;
    }
    if (status == STARTED) {
      holdPosition();
      startedAt = SystemClock.elapsedRealtime();
      scheduleTick();
    }
    this.speed = speed;
  }

  public float getSpeed() {
    return speed;
  }

  public void setLoop(boolean loop) {
    this.loop = loop;
  }

  public boolean isLoop() {
    return loop;
  }

  public void selectTrack(int index) {
    track = index;
  }

  public void setOption(int key, int value) {
    options.put(key, value);
  }

  public PlayerConfig getConfig() {
    return config;
  }

  public void setConfig(PlayerConfig config) {
    if (config != null) {
      this.config = config;
    }
  }

  public void setScaleMode(ScaleMode mode) {
    scaleMode = mode;
  }

  /** Kept for the caller; nothing is drawn on it. */
  @Override
  public void setSurface(Surface surface) {
    this.surface = surface;
  }

  /** Nothing is drawn, so a new surface size needs no redraw. */
  @Override
  public void surfaceChanged() {
  }

  public void setOnPreparedListener(OnPreparedListener l) {
    onPrepared = l;
  }

  public void setOnCompletionListener(OnCompletionListener l) {
    onCompletion = l;
  }

  public void setOnErrorListener(OnErrorListener l) {
    onError = l;
  }

  public void setOnInfoListener(OnInfoListener l) {
    onInfo = l;
  }

  public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
    onLoading = l;
  }

  public void setOnRenderingStartListener(OnRenderingStartListener l) {
    onRenderingStart = l;
  }

  public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
    onSeekComplete = l;
  }

  public void setOnStateChangedListener(OnStateChangedListener l) {
    onStateChanged = l;
  }

  /** Ends the current stretch of playing: the position and played time stop moving. */
  private void holdPosition() {
    basePosition = getCurrentPosition();
    played += SystemClock.elapsedRealtime() - startedAt;
    startedAt = SystemClock.elapsedRealtime();
  }

  private void scheduleTick() {
    handler.removeCallbacks(tick);
    handler.postDelayed(tick, TICK_MS);
  }

  private void onTick() {
    if (status != STARTED || released) {
      return;
    }
    long pos = getCurrentPosition();
    if (onInfo != null) {
      onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, pos));
    }
    if (duration > 0 && pos >= duration) {
      holdPosition();
      if (loop) {
        basePosition = 0L;
      } else {
        setStatus(COMPLETION);
        if (onCompletion != null) {
          onCompletion.onCompletion();
        }
        return;
      }
    }
    long left = duration > 0 ? (long) ((duration - getCurrentPosition()) / speed) : TICK_MS;
    handler.postDelayed(tick, Math.max(1L, Math.min(TICK_MS, left)));
  }

  private void fail(ErrorCode code, String msg) {
    handler.removeCallbacks(tick);
    setStatus(ERROR);
    if (onError != null) {
      onError.onError(new ErrorInfo(code, msg));
    }
  }

  private void setStatus(int newStatus) {
    status = newStatus;
    if (newStatus != STARTED) {
      handler.removeCallbacks(tick);
    }
    post(() -> {
      if (onStateChanged != null) {
        onStateChanged.onStateChanged(newStatus);
      }
    });
  }

  private void post(Runnable r) {
    handler.post(() -> {
      if (!released) {
        r.run();
      }
    });
  }
}
