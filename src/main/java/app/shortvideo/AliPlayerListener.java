/*
 * Routes Aliyun player callbacks, window inset changes and unlock events back into one
 * AliPlayerView, reading and writing that view's public fields rather than holding state of its
 * own. Rendering start hides the loading state and cover and applies any pending paused state.
 * Each info callback updates the progress bar, publishes a PlayProgressEvent, reports playback,
 * and drives the chapter auto-next countdown and near-end detection. Completion and error
 * callbacks notify the view's eventListener; completion also writes to ProgressCache, while errors
 * are logged and sent to the server. Flags such as watchTimingPaused, tickPosted and
 * firstFrameShown carry state from one callback to the next.
 */
package app.shortvideo;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.VidSts;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.AliPlayerView;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.ad2.WebRepository;
import app.callbacks.ApiCallback;
import app.checks.AppUtils;
import collections.MapUtils;
import core.EventDispatcher;
import app.core.AppLog;
import app.core.PreferenceStore;
import app.core.ProgressCache;
import app.feed.VideoChapterActions;
import app.network2.ApiClient;
import app.event.Callback2;
import app.player.PlaybackEndListener;
import app.text.StringUtils;
import app.tuple.KeyValuePair;
import app.ui.NoAwardEvent;
import app.ui.MathUtils;
import app.ui.PlayProgressEvent;
import kotlin.jvm.functions.Function0;
import org.json.JSONObject;

public final class AliPlayerListener implements Callback2, IPlayer.OnCompletionListener, IPlayer.OnSeekCompleteListener, IPlayer.OnRenderingStartListener, IPlayer.OnInfoListener, IPlayer.OnErrorListener, IPlayer.OnStateChangedListener, OnApplyWindowInsetsListener {

    /**
     * The view every callback acts on; the listener holds no other state.
     */
    public final AliPlayerView playerView;

    public AliPlayerListener(AliPlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Handles a NoAwardEvent. Only an event of type chapter_unlock whose param equals the current
     * video's chapter id leads to the unlock request; any other event, or no current video,
     * returns without effect.
     */
    @Override
    public final void accept(Object value) {
        NoAwardEvent unlockEvent = (NoAwardEvent) value;
        int i = AliPlayerView.ZERO;
        AliPlayerView playerView = this.playerView;
        AppUtils.checkNotNullParameter(playerView, "this$0");
        AppUtils.checkNotNullParameter(unlockEvent, "value");

        VideoBean video = playerView.currentVideo;
        if (video == null || !AppUtils.objectsEqual(unlockEvent.type, "chapter_unlock")) {
            return;
        }

        String chapterId = unlockEvent.param;
        // A matching type for a different chapter is ignored, so unlocking one chapter never marks
        // the video now on screen as watched.
        if (!AppUtils.objectsEqual(chapterId, video.getChapter_id())) {
            return;
        }

        app.ad2.CommonApi apiClient = WebRepository.api;
        AppUtils.checkNotNullParameter(chapterId, "chapterId");
        LinkedHashMap map = MapUtils.linkedMapOf(new KeyValuePair("chapter_id", chapterId));
        // The request result is not awaited. The video is marked as watched and playback is
        // rechecked straight away, whatever the server answers.
        ApiClient.INSTANCE.post("/api/v1/Chapter/Unlock", map, ResultBean.class, new ApiCallback(1));

        video.set_watch(true);
        playerView.checkPlaybackAllowed();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int i = AliPlayerView.ZERO;
        AliPlayerView playerView = this.playerView;
        AppUtils.checkNotNullParameter(playerView, "this$0");
        AppUtils.checkNotNullParameter(view, "<anonymous parameter 0>");
        AppUtils.checkNotNullParameter(insets, "insets");

        // Only the bottom navigation bar inset is kept, as baseMargin. The insets are returned
        // unchanged, so they are not consumed.
        playerView.baseMargin = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        return insets;
    }

    @Override
    public final void onCompletion() {
        int i = AliPlayerView.ZERO;
        AliPlayerView playerView = this.playerView;
        AppUtils.checkNotNullParameter(playerView, "this$0");

        ImageView imageView = playerView.playIcon;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }

        playerView.updateCoverVisibility();

        PlaybackEndListener playbackEndListener = playerView.eventListener;
        if (playbackEndListener != null) {
            playbackEndListener.onPlaybackEnd();
        }

        ConcurrentHashMap concurrentHashMap = ProgressCache.entries;
        String resolvedMediaId = AliPlayerView.resolveMediaId(playerView.currentVideo);
        IPlayer iPlayer = playerView.player;
        // Without a player, the duration saved falls back to 0.
        long duration = iPlayer != null ? iPlayer.getDuration() : 0L;
        ProgressCache.savePosition(0L, duration, resolvedMediaId, true);
    }

    /**
     * Logs the error, then picks stopping and notifying by code. A token-expired error is reported
     * to eventListener once without stopping the player. ERROR_NO_MATCH_QUALITY is reported
     * without stopping. Any other code stops the player and is reported. The error is then sent to
     * the server log with its code and message.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            int i = AliPlayerView.ZERO;
            AliPlayerView playerView = this.playerView;
            AppUtils.checkNotNullParameter(playerView, "this$0");
            boolean logEnabled = AppLog.enabled;
            AppLog.logError("setOnErrorListener--------" + errorInfo.getCode());
            // Inside LandscapeVideoPlayerActivity, a second log line adds the numeric code, the
            // message and the STS vid, or an empty string when no credentials are set.
            if (StringUtils.contains(playerView.getContext().getClass().getName(), "LandscapeVideoPlayerActivity", false)) {
                StringBuilder sb = new StringBuilder();
                sb.append("LandscapePlayer onError code=");
                sb.append(errorInfo.getCode().getValue());
                sb.append(" msg=");
                sb.append(errorInfo.getMsg());
                sb.append(" vid=");
                VidSts vidSts = playerView.stsCredentials;
                String vid = vidSts != null ? vidSts.getVid() : null;
                sb.append(vid == null ? "" : vid);
                AppLog.logError(sb.toString());
            }
            if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED) {
                PlaybackEndListener playbackEndListener = playerView.eventListener;
                if (playbackEndListener != null) {
                    playbackEndListener.onPlaybackError(errorInfo.getCode().getValue());
                }
            } else if (errorInfo.getCode() != ErrorCode.ERROR_NO_MATCH_QUALITY) {
                IPlayer iPlayer = playerView.player;
                if (iPlayer != null) {
                    iPlayer.stop();
                }
            }
            // The token-expired code is excluded here because it was already reported above, so
            // each error reaches onPlaybackError exactly once.
            PlaybackEndListener playbackEndListener2 = playerView.eventListener;
            if (playbackEndListener2 != null && errorInfo.getCode() != ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED) {
                playbackEndListener2.onPlaybackError(errorInfo.getCode().getValue());
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("msg", "请求阿里SDK报错；" + errorInfo.getCode() + "==>" + errorInfo.getMsg() + " ");
            app.ad2.CommonApi apiClient = WebRepository.api;
            app.ad2.CommonApi.sendLog("PlayerError", errorInfo.getCode().getValue() + errorInfo.getMsg(), "INFO", "", null, jSONObject);
        } catch (Throwable throwable) {
            // Checked exceptions from JSONObject.put are rethrown unchanged, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Every info callback ends in reportPlayback(false); the position, countdown and near-end
     * steps only run when their own conditions hold.
     */
    @Override
    public final void onInfo(InfoBean infoBean) {
        int i = AliPlayerView.ZERO;
        AliPlayerView playerView = this.playerView;
        AppUtils.checkNotNullParameter(playerView, "this$0");

        // For info code 2, the extra value is used as the current position in milliseconds. The
        // progress bar is skipped while watch timing is paused, but the second counts below are
        // still updated.
        if (infoBean.getCode().getValue() == 2) {
            IPlayer iPlayer = playerView.player;
            if (iPlayer != null) {
                if (!playerView.watchTimingPaused) {
                    ProgressBar progressBar = playerView.progressBar;
                    if (progressBar != null) {
                        progressBar.setMax((int) iPlayer.getDuration());
                    }
                    ProgressBar progressBar2 = playerView.progressBar;
                    if (progressBar2 != null) {
                        progressBar2.setProgress((int) infoBean.getExtraValue());
                    }
                }
                // Both values are whole seconds by integer division: a 95,400 ms duration gives
                // retryCount 95, and a 12,700 ms extra value gives pendingMode 12.
                playerView.retryCount = (int) (iPlayer.getDuration() / 1000);
                playerView.pendingMode = (int) (infoBean.getExtraValue() / 1000);
            }

            VideoBean videoBean = playerView.currentVideo;
            if (videoBean != null) {
                IPlayer iPlayer2 = playerView.player;
                // Player status 3 is the one counted as playing in the event.
                boolean playing = iPlayer2 != null && iPlayer2.getPlayerStatus() == 3;
                EventDispatcher.getInstance().submit(new PlayProgressEvent(videoBean, playerView.pendingMode, playerView.retryCount, playing, playerView.viewType, playerView.reportScene));
            }
        }

        playerView.reportPlayback(false);

        // Auto-next countdown for chapter videos in viewType 0. It is skipped while a next load is
        // pending, triggered or requested. A non-chapter video, an empty remember_token, paused
        // timing or a stopped player resets the overlay, and renderFinished leaves it untouched.
        int viewType = playerView.viewType;
        long threshold = playerView.autoNextThresholdMs;
        if (viewType == 0) {
            VideoBean videoBean2 = playerView.currentVideo;
            if (videoBean2 != null) {
                if (videoBean2.isTypeChapter()) {
                    if (!playerView.autoNextPending && !playerView.autoNextTriggered && !playerView.loadRequested) {
                        SharedPreferences sharedPreferences = PreferenceStore.prefs;
                        if (PreferenceStore.getStringValue("remember_token").length() == 0) {
                            playerView.resetOverlay();
                        } else if (playerView.renderFinished) {
                        } else {
                            if (!playerView.watchTimingPaused && playerView.isPlaying()) {
                                playerView.accumulateWatchTime();
                                // Nothing happens until the accumulated watch time reaches the
                                // threshold and the player reports a positive duration.
                                if (playerView.watchedMs >= threshold) {
                                    IPlayer iPlayer3 = playerView.player;
                                    long duration = iPlayer3 != null ? iPlayer3.getDuration() : 0L;
                                    IPlayer iPlayer4 = playerView.player;
                                    long currentPosition = iPlayer4 != null ? iPlayer4.getCurrentPosition() : 0L;
                                    if (duration > 0) {
                                        // Remaining time is clamped at 0 and truncated to seconds:
                                        // duration 60,000 ms at position 55,200 ms gives 4. With
                                        // targetStatus 5, that falls in 1..5 and runs the
                                        // countdown, while 7 would reset the overlay. A position
                                        // of 59,500 ms gives 0 and tries the next video.
                                        int remainingSeconds = (int) (MathUtils.coerceAtLeast(duration - currentPosition, 0L) / 1000);
                                        int targetStatus = playerView.targetStatus;
                                        if (1 <= remainingSeconds && remainingSeconds <= targetStatus) {
                                            playerView.tickPosted = true;
                                            Handler handler = playerView.uiHandler;
                                            PlayProgressTask playProgressTask = playerView.watchTickTask;
                                            // Removing before posting leaves at most one queued
                                            // copy of the tick task, however often this runs.
                                            handler.removeCallbacks(playProgressTask);
                                            handler.post(playProgressTask);
                                            // The countdown listener is told only when the second
                                            // value changes, so several info callbacks within one
                                            // second notify it once.
                                            if (playerView.countdownSeconds != remainingSeconds) {
                                                playerView.countdownSeconds = remainingSeconds;
                                                CountdownCallback colorScheme = playerView.autoNextListener;
                                                if (colorScheme != null) {
                                                    ((VideoChapterActions) colorScheme).updateCountdown(remainingSeconds);
                                                }
                                            }
                                        } else if (remainingSeconds > targetStatus) {
                                            playerView.resetOverlay();
                                        } else if (remainingSeconds <= 0) {
                                            playerView.tryAutoPlayNext(videoBean2);
                                        }
                                    }
                                }
                            } else {
                                playerView.resetOverlay();
                            }
                        }
                    }
                } else {
                    playerView.resetOverlay();
                }
            }
        }

        // Near-end detection for viewType 0, when the player status is not 6, timing is not paused
        // and the view is playing. Once the position is within 500 ms of the duration, for example
        // 29,600 ms of 30,000 ms, onPlaybackEnd fires. Since viewType is already 0, the last
        // clause holds when watch time is under the threshold or neither the tick nor auto-next
        // has started, so it stays quiet once the countdown has taken over.
        if (playerView.viewType == 0 && !playerView.firstFrameShown) {
            IPlayer iPlayer5 = playerView.player;
            if (iPlayer5 != null && iPlayer5.getPlayerStatus() != 6 && !playerView.watchTimingPaused && playerView.isPlaying()) {
                long duration2 = iPlayer5.getDuration();
                long currentPosition2 = iPlayer5.getCurrentPosition();
                if (duration2 > 0 && currentPosition2 >= duration2 - 500
                        && (playerView.viewType != 0 || playerView.watchedMs < threshold || !playerView.tickPosted && !playerView.autoNextTriggered)) {
                    // firstFrameShown is set first, so later info callbacks do not fire
                    // onPlaybackEnd again while it stays true.
                    playerView.firstFrameShown = true;
                    PlaybackEndListener playbackEndListener = playerView.eventListener;
                    if (playbackEndListener != null) {
                        playbackEndListener.onPlaybackEnd();
                    }
                }
            }
        }
    }

    @Override
    public final void onRenderingStart() {
        int i = AliPlayerView.ZERO;
        AliPlayerView playerView = this.playerView;
        AppUtils.checkNotNullParameter(playerView, "this$0");
        AppLog.logError("setOnRenderingStartListener--------");
        playerView.hideLoading();
        playerView.checkPlaybackAllowed();

        ImageView imageView = playerView.coverImage;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        Function0 function0 = playerView.firstFrameCallback;
        if (function0 != null) {
            function0.invoke();
        }

        // Only an explicit Boolean.FALSE pauses at once and shows the play icon; null or TRUE
        // keeps playing with the icon hidden. wasPlaying is cleared afterwards so it applies to
        // one rendering start only, and the pending seek is resumed last.
        if (AppUtils.objectsEqual(playerView.wasPlaying, Boolean.FALSE)) {
            IPlayer iPlayer = playerView.player;
            if (iPlayer != null) {
                iPlayer.pause();
            }
            ImageView imageView2 = playerView.playIcon;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
            playerView.updateCoverVisibility();
        } else {
            ImageView imageView3 = playerView.playIcon;
            if (imageView3 != null) {
                imageView3.setVisibility(View.GONE);
            }
        }

        playerView.wasPlaying = null;
        playerView.resumeSeek();
    }

    @Override
    public final void onSeekComplete() {
        int i = AliPlayerView.ZERO;
        AliPlayerView playerView = this.playerView;
        AppUtils.checkNotNullParameter(playerView, "this$0");

        if (playerView.hasFirstFrame && playerView.viewType == 1) {
            VideoBean videoBean = playerView.currentVideo;
            if (videoBean != null && videoBean.isMediaAudio()) {
                playerView.hasFirstFrame = false;
                playerView.hasSurface = false;
                playerView.watchTimingPaused = false;

                IPlayer iPlayer = playerView.player;
                if (iPlayer != null) {
                    iPlayer.start();
                }

                playerView.scheduleAudioTick();
                ImageView imageView = playerView.playIcon;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                playerView.updateCoverVisibility();
            }
        }
    }

    @Override
    public final void onStateChanged(int state) {
        int i = AliPlayerView.ZERO;
        AliPlayerView playerView = this.playerView;
        AppUtils.checkNotNullParameter(playerView, "this$0");
        boolean logEnabled = AppLog.enabled;
        AppLog.logError("newState-----------" + state);
        if (StringUtils.contains(playerView.getContext().getClass().getName(), "LandscapeVideoPlayerActivity", false)) {
            StringBuilder sb = new StringBuilder();
            sb.append("LandscapePlayer stateChanged=");
            sb.append(state);
            sb.append(" vid=");
            VidSts vidSts = playerView.stsCredentials;
            String vid = vidSts != null ? vidSts.getVid() : null;
            sb.append(vid == null ? "" : vid);
            AppLog.logError(sb.toString());
        }
        if (state == 3 || state == 4 || state == 5 || state == 6) {
            playerView.reportProgress(state);
        }
    }

    /**
     * Always throws. The unchecked cast lets a checked Throwable escape without a throws clause,
     * and the return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
