/*
 * Runnable that drives one of two repeating ticks on an AliPlayerView, chosen by mode. Mode 0 is
 * an audio progress tick. While audioTickPosted is set and the current video is audio, it copies
 * duration and position into the view and its progress bar, submits a PlayProgressEvent, and
 * reposts itself every 500 ms; otherwise it clears audioTickPosted and stops. Any other mode is
 * the chapter auto-next tick. It accumulates watch time and, near the end of a chapter, updates
 * the countdown each second or calls tryAutoPlayNext, falling back to resetOverlay whenever a
 * condition fails.
 */
package app.shortvideo;

import android.content.SharedPreferences;
import android.widget.ProgressBar;

import core.EventDispatcher;
import app.core.PreferenceStore;
import app.feed.VideoChapterActions;
import app.ui.MathUtils;
import app.ui.PlayProgressEvent;

import com.aliyun.player.IPlayer;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.AliPlayerView;

public final class PlayProgressTask implements Runnable {
    /**
     * 0 selects the audio progress tick; every other value selects the auto-next tick.
     */
    public final int mode;
    public final AliPlayerView playerView;

    public PlayProgressTask(AliPlayerView aliPlayerView, int mode) {
        this.mode = mode;
        this.playerView = aliPlayerView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AliPlayerView playerView = this.playerView;
        switch (mode) {
            case 0:
                // audioTickPosted is the loop's stop switch: when it is false the tick exits
                // without reposting.
                if (playerView.audioTickPosted) {
                    IPlayer iPlayer = playerView.player;
                    VideoBean videoBean = playerView.currentVideo;
                    if (iPlayer != null && videoBean != null && videoBean.isMediaAudio()) {
                        long duration = iPlayer.getDuration();
                        long currentPosition = iPlayer.getCurrentPosition();
                        // A zero or negative duration skips the update, but the tick still reposts
                        // below.
                        if (duration > 0) {
                            // Both values are stored in whole seconds, truncated; e.g. a duration
                            // of 125400 ms gives 125 and a position of 61999 ms gives 61.
                            playerView.retryCount = (int) (duration / 1000);
                            playerView.pendingMode = (int) (currentPosition / 1000);
                            // The bar itself works in milliseconds and is left untouched while
                            // watchTimingPaused is set; the event is still submitted.
                            if (!playerView.watchTimingPaused) {
                                ProgressBar progressBar = playerView.progressBar;
                                if (progressBar != null) {
                                    progressBar.setMax((int) duration);
                                }
                                progressBar = playerView.progressBar;
                                if (progressBar != null) {
                                    progressBar.setProgress((int) currentPosition);
                                }
                            }
                            // Player status 3 is passed to the event as the playing flag.
                            boolean playing = iPlayer.getPlayerStatus() == 3;
                            EventDispatcher adEventDispatcher = EventDispatcher.getInstance();
                            adEventDispatcher.submit(new PlayProgressEvent(videoBean, playerView.pendingMode, playerView.retryCount, playing, playerView.viewType, playerView.reportScene));
                        }
                        // Reposting on audioHandler keeps the loop alive until audioTickPosted is
                        // cleared or the player, the video or its audio type is gone.
                        playerView.audioHandler.postDelayed(this, 500L);
                        return;
                    }
                    // Without a player or an audio video the loop ends here, and the flag is
                    // cleared to match.
                    playerView.audioTickPosted = false;
                    return;
                }
                return;
            default:
                // Each guard below falls back to resetOverlay and does not repost, so the
                // countdown stops as soon as any check fails. Only view type 0 with a chapter
                // video continues, and only with no auto-next pending or triggered, no load
                // request, a non-empty remember_token, and playback that is active, unpaused and
                // not finished.
                if (playerView.viewType != 0) {
                    playerView.resetOverlay();
                    return;
                }
                VideoBean videoBean = playerView.currentVideo;
                if (videoBean == null) {
                    playerView.resetOverlay();
                    return;
                }
                if (!videoBean.isTypeChapter()) {
                    playerView.resetOverlay();
                    return;
                }
                if (playerView.autoNextPending || playerView.autoNextTriggered || playerView.loadRequested) {
                    playerView.resetOverlay();
                    return;
                }
                SharedPreferences preferences = PreferenceStore.prefs;
                if (PreferenceStore.getStringValue("remember_token").length() == 0) {
                    playerView.resetOverlay();
                    return;
                }
                if (playerView.renderFinished || playerView.watchTimingPaused || !playerView.isPlaying()) {
                    playerView.resetOverlay();
                    return;
                }
                // Watch time is added before the threshold check, so every passing tick counts
                // toward autoNextThresholdMs.
                playerView.accumulateWatchTime();
                if (playerView.watchedMs < playerView.autoNextThresholdMs) {
                    playerView.resetOverlay();
                    return;
                }
                IPlayer durationPlayer = playerView.player;
                long duration;
                if (durationPlayer != null) {
                    duration = durationPlayer.getDuration();
                } else {
                    duration = 0;
                }
                IPlayer positionPlayer = playerView.player;
                long currentPosition = positionPlayer != null ? positionPlayer.getCurrentPosition() : 0L;
                if (duration <= 0) {
                    playerView.resetOverlay();
                    return;
                }
                // The remaining time is clamped at zero and truncated to seconds; e.g. duration
                // 300000 ms at position 292500 ms leaves 7500 ms, which gives 7.
                int remainingSeconds = (int) (MathUtils.coerceAtLeast(duration - currentPosition, 0L) / 1000L);
                // With zero seconds left, tryAutoPlayNext runs and nothing is reposted. Within
                // targetStatus seconds, the countdown is updated and the tick repeats. Beyond
                // that, the overlay is reset.
                if (remainingSeconds <= 0) {
                    playerView.tryAutoPlayNext(videoBean);
                } else if (remainingSeconds <= playerView.targetStatus) {
                    // The listener is told only when the whole-second value changes, so several
                    // ticks within the same second send it once.
                    if (playerView.countdownSeconds != remainingSeconds) {
                        playerView.countdownSeconds = remainingSeconds;
                        CountdownCallback autoNextListener = playerView.autoNextListener;
                        if (autoNextListener != null) {
                            ((VideoChapterActions) autoNextListener).updateCountdown(remainingSeconds);
                        }
                    }
                    // Reposts the view's watchTickTask after one second to continue the countdown.
                    playerView.uiHandler.postDelayed(playerView.watchTickTask, 1000L);
                } else {
                    playerView.resetOverlay();
                }
                return;
        }
    }
}
