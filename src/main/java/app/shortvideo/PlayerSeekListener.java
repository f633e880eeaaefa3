/*
 * Handles seek-bar drags on the Aliyun player view, sharing all of its state through fields on
 * that view. Starting a drag blocks ancestors from intercepting touches and enters clear-screen
 * mode. It pauses audio, records the start position, and saves the bar's size and padding before
 * enlarging it. While the user drags, a time overlay shows the position, and audio items also
 * publish progress events. Stopping logs the move, seeks the player, restores size, padding and
 * loading state, and for `viewType` 0 recomputes the near-end flag. Start must run before stop,
 * because stop consumes what start saved.
 */
package app.shortvideo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.SeekBar;
import android.widget.TextView;

import cc.youshu.gongdu.R;

import com.aliyun.player.IPlayer;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.AliPlayerView;

import app.analytics.MediaActionTracker;
import app.binding.VideoPlayerBinding2;
import core.EventDispatcher;
import app.core.DisplayUtils;
import app.feed.ItemActionHandler;
import app.ui.MathUtils;
import app.ui.PlayProgressEvent;
import app.ui.AppUtils;

//滑动条控制
public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AliPlayerView playerView;

    public PlayerSeekListener(AliPlayerView aliPlayerView) {
        this.playerView = aliPlayerView;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VideoBean bean = this.playerView.currentVideo;
        boolean isAudio = bean != null && bean.isMediaAudio();
        if (fromUser) {
            View dragOverlay = this.playerView.dragTimeOverlay;
            if (dragOverlay != null) {
                dragOverlay.setVisibility(0);
            }
            View dragOverlay2 = this.playerView.dragTimeOverlay;
            if (dragOverlay2 != null) {
                dragOverlay2.bringToFront();
            }
            View dragOverlay3 = this.playerView.dragTimeOverlay;
            if (dragOverlay3 != null) {
                View view = this.playerView.progressBar;
                // The overlay is lifted one unit above the progress bar's Z, so it draws over the
                // bar even when the bar is elevated.
                dragOverlay3.setTranslationZ((view != null ? view.getTranslationZ() : 0.0f) + 1.0f);
            }
            TextView textView = this.playerView.timeText;
            if (textView != null) {
                // Progress is in milliseconds, so the first text shows the dragged position
                // followed by " / ".
                textView.setText(AppUtils.formatDuration((long) progress) + " / ");
            }
            IPlayer player = this.playerView.player;
            // Without a player, the duration falls back to `retryCount` times 1000, treating it as
            // seconds.
            long duration = player != null ? player.getDuration() : ((long) this.playerView.retryCount) * 1000;
            TextView textView2 = this.playerView.timeText2;
            if (textView2 != null) {
                textView2.setText(AppUtils.formatDuration(duration));
            }
            if (isAudio) {
                AliPlayerView aliPlayerView = this.playerView;
                VideoBean obj = aliPlayerView.currentVideo;
                if (obj != null) {
                    IPlayer iPlayer = aliPlayerView.player;
                    // Both values are converted to whole seconds and clamped at zero. For example,
                    // progress 65400ms becomes 65, and duration 180000ms becomes 180.
                    EventDispatcher.getInstance().submit(new PlayProgressEvent(obj, MathUtils.coerceAtLeast((long) (progress / 1000), 0L), MathUtils.coerceAtLeast(duration / 1000, 0L), iPlayer != null && iPlayer.getPlayerStatus() == 3, aliPlayerView.viewType, aliPlayerView.reportScene));
                }
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        ViewParent parent = null;
        // In `viewType` 1, up to six ancestors are told not to intercept, so a horizontal drag is
        // not taken over by a scrolling parent. The walk stops early at a non-View parent.
        if (this.playerView.viewType == 1) {
            if (seekBar != null) {
                parent = seekBar.getParent();
            }
            ViewParent viewParent2 = parent;
            int i2 = 0;
            while (i2 < 6 && viewParent2 != null) {
                viewParent2.requestDisallowInterceptTouchEvent(true);
                View p6 = viewParent2 instanceof View ? (View) viewParent2 : null;
                ViewParent it2 = p6 != null ? p6.getParent() : null;
                i2++;
                viewParent2 = it2;
            }
        }
        // Clear-screen mode is entered except for audio in `viewType` 1, which keeps its controls.
        if (this.playerView.viewType != 1 || this.playerView.currentVideo == null || !this.playerView.currentVideo.isMediaAudio()) {
            PlayerHost nativeInteractionListener = this.playerView.clearScreenCallback;
            if (nativeInteractionListener != null) {
                ((VideoPlayerBinding2) ((ItemActionHandler) nativeInteractionListener).holder.binding).controllerView.setClearScreen(true);
            }
        }
        this.playerView.watchTimingPaused = true;
        if (this.playerView.viewType == 1) {
            VideoBean videoBean = this.playerView.currentVideo;
            if (videoBean != null && videoBean.isMediaAudio()) {
                //保存正在播放还是已经暂停
                this.playerView.hasSurface = this.playerView.isPlaying();
                this.playerView.hasFirstFrame = true;
                this.playerView.cancelAudioTick();
                IPlayer player = this.playerView.player;
                if (player != null) {
                    player.pause();
                }
                this.playerView.updateCoverVisibility();
            }
        }
        // `unusedFlagS` records whether loading was showing before it is hidden, so stop can
        // restore it.
        this.playerView.seeking = true;
        this.playerView.unusedFlagS = this.playerView.loadingContainer != null && this.playerView.loadingContainer.getVisibility() == 0;
        this.playerView.hideLoading();
        IPlayer iPlayer = this.playerView.player;
        // Start position in seconds, kept as the "from" value for the drag record logged on stop.
        this.playerView.lastDuration = (iPlayer != null ? iPlayer.getCurrentPosition() : 0L) / 1000;
        if (seekBar != null) {
            boolean isAudio = this.playerView.currentVideo != null && this.playerView.currentVideo.isMediaAudio();
            //保存seekbar的宽高
            this.playerView.speedIndex = seekBar.getLayoutParams() != null ? Integer.valueOf(seekBar.getLayoutParams().width) : null;
            this.playerView.qualityIndex = seekBar.getLayoutParams() != null ? Integer.valueOf(seekBar.getLayoutParams().height) : null;
            //保存原始位置
            this.playerView.statusCache = seekBar.getPaddingLeft();
            this.playerView.startIndex = seekBar.getPaddingTop();
            this.playerView.stateCache = seekBar.getPaddingRight();
            this.playerView.lastStatus = seekBar.getPaddingBottom();

            // While dragging, the bar is made taller: 12dp for audio, 18dp otherwise. Non-margin
            // params are set back unchanged.
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                layoutParams = null;
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            ViewGroup.LayoutParams obj;
            if (marginLayoutParams != null) {
                marginLayoutParams.height = DisplayUtils.dp2px(isAudio ? 12 : 18);
                obj = marginLayoutParams;
            } else {
                obj = seekBar.getLayoutParams();
            }
            seekBar.setLayoutParams(obj);
            // Audio drops its padding for the drag. Video gets 8dp horizontal and 1dp vertical
            // padding, and stop restores the saved values.
            if (isAudio) {
                this.playerView.styleSeekBar(seekBar, 12, R.drawable.f2, R.drawable.bo, 2,0);
                seekBar.setPadding(0, 0, 0, 0);
            } else {
                this.playerView.styleSeekBar(seekBar, 18, R.drawable.i0, R.drawable.jg, 16,1);
                seekBar.setPadding(DisplayUtils.dp2px(8), DisplayUtils.dp2px(1), DisplayUtils.dp2px(8), DisplayUtils.dp2px(1));
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ViewParent parent = null;
        // Mirrors the start walk, giving interception back to the same ancestors.
        if (this.playerView.viewType == 1) {
            if (seekBar != null) {
                parent = seekBar.getParent();
            }
            ViewParent viewParent2 = parent;
            int i2 = 0;
            while (i2 < 6 && viewParent2 != null) {
                viewParent2.requestDisallowInterceptTouchEvent(false);
                View p6 = viewParent2 instanceof View ? (View) viewParent2 : null;
                ViewParent it2 = p6 != null ? p6.getParent() : null;
                i2++;
                viewParent2 = it2;
            }
        }
        if (this.playerView.viewType != 1 || this.playerView.currentVideo == null || !this.playerView.currentVideo.isMediaAudio()) {
            PlayerHost nativeInteractionListener = this.playerView.clearScreenCallback;
            if (nativeInteractionListener != null) {
                ((VideoPlayerBinding2) ((ItemActionHandler) nativeInteractionListener).holder.binding).controllerView.setClearScreen(false);
            }
        }
        // For audio in `viewType` 1, watch timing stays paused after the drag; every other case
        // resumes it.
        if (this.playerView.viewType != 1 || this.playerView.currentVideo == null || !this.playerView.currentVideo.isMediaAudio()) {
            this.playerView.watchTimingPaused = false;
        }
        if (seekBar != null) {
            seekBar.setClickable(true);
        }
        if (seekBar != null) {
            IPlayer iPlayer = this.playerView.player;
            long duration = (iPlayer != null ? iPlayer.getDuration() : 0L) / 1000;
            Long l = this.playerView.lastDuration;
            // Both values are whole seconds. For example, a drag from 30s to progress 95800ms is
            // logged as 30 to 95.
            long progress = seekBar.getProgress() / 1000L;
            //记录拖动进度条信息
            MediaActionTracker.recordPlayAction(this.playerView.currentVideo, this.playerView.viewType, this.playerView.reportPlayMode, "touch_move", System.currentTimeMillis(), duration, l, progress);
            // Clearing the start value ensures the next drag records its own starting point.
            this.playerView.lastDuration = null;
            IPlayer iPlayer2 = this.playerView.player;
            if (iPlayer2 != null) {
                // Accurate mode seeks to the exact millisecond position instead of the nearest
                // keyframe.
                iPlayer2.seekTo(seekBar.getProgress(), IPlayer.SeekMode.Accurate);
            }
            View dragOverlay = this.playerView.dragTimeOverlay;
            if (dragOverlay != null) {
                dragOverlay.setVisibility(8);
            }
        }
        this.playerView.seeking = false;
        // Loading is shown again only if it was visible when the drag began.
        if (this.playerView.unusedFlagS) {
            this.playerView.showLoading();
        } else {
            this.playerView.hideLoading();
        }
        this.playerView.reportPlayback(true);
        if (this.playerView.viewType == 0) {
            IPlayer iPlayer3 = this.playerView.player;
            long totalDuration = iPlayer3 != null ? iPlayer3.getDuration() : 0L;
            // Remaining whole seconds are compared with `targetStatus`. For example, duration
            // 60000 and progress 55500 leave 4s, which with `targetStatus` 5 gives true. An
            // unknown duration yields `Integer.MAX_VALUE`, so the flag is false.
            boolean nearEnd = (totalDuration > 0 && seekBar != null ? (int) (MathUtils.coerceAtLeast(totalDuration - seekBar.getProgress(), 0L) / 1000) : Integer.MAX_VALUE) <= this.playerView.targetStatus;
            this.playerView.renderFinished = nearEnd;
            if (!nearEnd) {
                // Moving away from the end resets `lastTickMs`.
                this.playerView.lastTickMs = 0L;
            }
            this.playerView.resetOverlay();
        }
        if (seekBar != null) {
            boolean isAudio = this.playerView.currentVideo != null && this.playerView.currentVideo.isMediaAudio();
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) (!(layoutParams instanceof ViewGroup.MarginLayoutParams) ? null : layoutParams);
            if (marginLayoutParams != null) {
                AliPlayerView aliPlayerView = this.playerView;
                Integer n23 = aliPlayerView.speedIndex;
                // A saved size of null keeps the current value instead of restoring it.
                marginLayoutParams.width = n23 != null ? (int) n23 : marginLayoutParams.width;
                Integer n23_2 = aliPlayerView.qualityIndex;
                marginLayoutParams.height = n23_2 != null ? (int) n23_2 : marginLayoutParams.height;
                seekBar.setLayoutParams(marginLayoutParams);
            }
            // Each padding side falls back to its current value when nothing was saved, for
            // example when start saw a null seek bar.
            Integer num = this.playerView.statusCache;
            int intValue = num != null ? num : seekBar.getPaddingLeft();
            Integer num2 = this.playerView.startIndex;
            int intValue2 = num2 != null ? num2 : seekBar.getPaddingTop();
            Integer num3 = this.playerView.stateCache;
            int intValue3 = num3 != null ? num3 : seekBar.getPaddingRight();
            Integer num4 = this.playerView.lastStatus;
            seekBar.setPadding(intValue, intValue2, intValue3, num4 != null ? num4 : seekBar.getPaddingBottom());
            if (this.playerView.viewType == 1) {
                this.playerView.updateLayoutMargins();
            }
            if (isAudio) {
                this.playerView.styleSeekBar(seekBar, 12, R.drawable.f2, R.drawable.bo, 2,0);
            } else {
                // The released video style differs from both the drag style and the audio style.
                // Audio reuses its drag styling.
                this.playerView.styleSeekBar(seekBar, 16, R.drawable.hx, R.drawable.jd, 2,10);
            }
        }
    }
}
