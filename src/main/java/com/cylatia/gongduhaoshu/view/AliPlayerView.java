/*
 * Wraps an Aliyun AliPlayer in a FrameLayout that plays video or audio onto a TextureView, with a
 * cover image, a play icon, a loading spinner and a seek bar. The player exists only between
 * onAttachedToWindow and onDetachedFromWindow. Attaching creates and configures it and registers
 * its listeners; detaching saves progress and releases it, so each method that uses the player
 * checks it for null first. A caller binds a VideoBean with bindVideo, which resets per-video
 * state and reads the saved resume position, then calls startPlayback with STS credentials that
 * are kept so restartPlayback and checkPlaybackAllowed can rebuild playback. Progress goes to
 * ProgressCache on pause, stop and detach, and play, pause, speed, quality and auto-next actions
 * are recorded through MediaActionTracker, while two main-thread handlers carry tick tasks, each
 * paired with a posted flag.
 */
package com.cylatia.gongduhaoshu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.shortvideo.PreparedQualityListener;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import cc.youshu.gongdu.R;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.VidSts;
import com.cylatia.gongduhaoshu.bean.BookBean;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.kwad.components.ad.feed.widget.s_2;

import player.display.TextureListener;

import binding.ShortVideoControllerBinding;
import app.binding.VideoPlayerBinding2;

import app.dialog.RewardDialog;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

import app.ui.AppUtils;
import app.ui.NoAwardEvent;
import app.ui.MathUtils;
import app.ui.PlayProgressEvent;

import app.callback4.MultiTouchListener;
import app.ui.listeners.ViewClickListener;
import app.callbacks.DeferredRunnable;
import app.api.CallbackDispatcher;
import app.network2.ApiClient;
import app.ad2.CommonApi;
import app.ad2.WebRepository;

import kotlin.jvm.functions.Function0;

import rx.RxSubscription;

import core.EventDispatcher;
import app.core.AppLog;
import app.core.DisplayUtils;
import app.core.PlayerConfig2;
import app.core.PreferenceStore;
import app.core.ProgressCache;

import app.analytics.MediaActionTracker;
import app.feed.VideoChapterActions;

import access.AccessChecks;
import app.text.StringUtils;
import app.collections.CollectionUtils2;
import collections.MapUtils;
import kotlin.Unit;
import app.tuple.KeyValuePair;
import range.IntSteps;
import app.player.PlaybackEndListener;
import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;
import app.imagerequest.ImageRequestBuilder;

import app.shortvideo.AliPlayerListener;
import app.shortvideo.AdjustBottomMarginTask;
import app.shortvideo.CountdownCallback;
import app.shortvideo.LoadingStatusListener;
import app.shortvideo.PlayerHost;
import app.shortvideo.PlayerLongClickListener;
import app.shortvideo.PlayerSeekListener;
import app.shortvideo.PlayerViewHolder;
import app.shortvideo.PlayProgressTask;
import app.shortvideo.SuperShortVideoCallback;

/**
 * 音视频播放器
 */
public final class AliPlayerView extends FrameLayout {
    public static final int ZERO = 0;
    /**
     * Accumulated watch time, in milliseconds, that tryAutoPlayNext requires before it moves on:
     * 30000 ms is 30 seconds as counted by accumulateWatchTime.
     */
    public final long autoNextThresholdMs = 30000L;
    /**
     * Subscription to NoAwardEvent on the event bus, created on each attach and disposed on detach
     * or in unbindListeners.
     */
    public RxSubscription busSubscription;

    /** 主线程 Handler，避免子线程操作 UI */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    // 跟踪消息是否已发送，避免堆积导致卡顿
    public boolean tickPosted;
    /**
     * Posted on uiHandler; resetOverlay removes it and clears tickPosted.
     */
    public final PlayProgressTask watchTickTask = new PlayProgressTask(this, 1);
    /**
     * Posted on audioHandler by scheduleAudioTick and removed by cancelAudioTick.
     */
    public final PlayProgressTask audioTickTask;
    public final View loadingView;

    public final ImageView coverImage;
    public final ImageView playIcon;
    public final TextureView videoSurface;
    public final SeekBar progressBar;
    public final FrameLayout loadingContainer;
    public final FrameLayout dragTimeOverlay;
    public final TextView timeText;
    public final TextView timeText2;

    /**
     * Null while the view is detached; created in onAttachedToWindow and set back to null before
     * release in onDetachedFromWindow.
     */
    public AliPlayer player;
    /**
     * Recorded by setVideoHd just before a track switch: true only when the player status was 3,
     * the status isPlaying treats as playing.
     */
    public Boolean wasPlaying;
    public VideoBean currentVideo;

    /**
     * Scene passed along with each PlayProgressEvent from reportProgress.
     */
    public int reportScene;
    /**
     * Play mode tag sent with each MediaActionTracker record; setReportPlayMode falls back to this
     * default for blank input.
     */
    public String reportPlayMode = "full_screen";

    /**
     * Type 1 gets the book-player view ids, bottom margins and aspect-fit scaling, while only type
     * 0 accumulates watch time.
     */
    public int viewType;
    /**
     * Last credentials given to startPlayback, reused whenever playback is rebuilt.
     */
    public VidSts stsCredentials;

    public Function0 firstFrameCallback;
    public PlaybackEndListener eventListener;
    public PlayerHost clearScreenCallback;

    //底部距离
    public int baseMargin;
    public Integer startIndex;
    public int retryCount;

    /**
     * Saved position for the bound media, read from ProgressCache in bindVideo and applied once by
     * resumeSeek.
     */
    public long resumePositionMs;
    /**
     * Set once resumeSeek has seeked or found nothing to seek to; bindVideo clears it.
     */
    public boolean seekDone;

    public Integer statusCache;
    public Integer stateCache;
    public Integer lastStatus;
    public boolean hasSurface;
    public boolean hasFirstFrame;

    public Integer qualityIndex;
    public Integer speedIndex;
    public Long lastDuration;
    public boolean seeking;
    public boolean longPressing;

    /**
     * Milliseconds of playback counted for viewType 0; bindVideo sets it back to 0.
     */
    public long watchedMs;
    /**
     * elapsedRealtime of the previous counted tick, or 0 when the next tick should start a new
     * interval.
     */
    public long lastTickMs;

    /**
     * Shown when the bound chapter may not be watched; a fresh one is built whenever none is
     * showing.
     */
    public RewardDialog unlockDialog;
    /**
     * Expected to be a VideoChapterActions: resetOverlay and tryAutoPlayNext cast it to reach the
     * controller binding, so another CountdownCallback would fail the cast.
     */
    public CountdownCallback autoNextListener;

    public boolean renderFinished;
    public boolean loadRequested;
    /**
     * Limits tryAutoPlayNext to one trigger; cleared by bindVideo, pauseAndSave and stopPlayback.
     */
    public boolean autoNextTriggered;

    /**
     * True while audioTickTask is queued; scheduleAudioTick checks it so the task is not queued
     * twice.
     */
    public boolean audioTickPosted;
    public boolean autoNextPending;
    /**
     * While set, accumulateWatchTime counts nothing and leaves lastTickMs as it is.
     */
    public boolean watchTimingPaused;

    public int pendingMode;

    public final int targetStatus = 3;

    /**
     * Second main-thread handler, used only for the audio tick, so removing that task never
     * touches uiHandler's queue.
     */
    public final Handler audioHandler = new Handler(Looper.getMainLooper());

    /**
     * -1 means no countdown; resetOverlay and bindVideo put it back to -1.
     */
    public int countdownSeconds = -1;

    public boolean firstFrameShown;

    /**
     * Inflates the layout into this view, looks up each child, and wires texture, click, touch,
     * seek and long-click listeners. A child missing from the layout stays null, so each wiring
     * step is guarded.
     */
    public AliPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        audioTickTask = new PlayProgressTask(this, 0);
        // 注册视图，存储所有子控件
        View view = LayoutInflater.from(getContext()).inflate(R.layout.of, this, true);
        loadingContainer = view.findViewById(R.id.loading_container);
        loadingView = view.findViewById(R.id.loading_view);
        // 封面图片
        coverImage = view.findViewById(R.id.cover_iv);
        // 全面屏适配
        ViewCompat.setOnApplyWindowInsetsListener(this, new AliPlayerListener(this));
        // Started in the constructor, so the spinner is visible before any media is bound and
        // stays until hideLoading runs.
        showLoading();

        playIcon = view.findViewById(R.id.homePageVideoIconPlay);
        timeText = view.findViewById(R.id.time_tv);
        timeText2 = view.findViewById(R.id.time_tv2);
        dragTimeOverlay = view.findViewById(R.id.time_ll);

        videoSurface = view.findViewById(R.id.homePageVideoBtnSurface);

        if (videoSurface != null) {
            // Playback needs a surface, which reaches the player through this listener when the
            // texture becomes available.
            videoSurface.setSurfaceTextureListener(new TextureListener(this, 2));
        }

        View surfaceBg = videoSurface;
        if (surfaceBg != null) {
            surfaceBg.setOnClickListener(new ViewClickListener(this, 24));
        }

        progressBar = view.findViewById(R.id.homePageVideoBarProgress);

        if (progressBar != null) {
            // Raises the bar above sibling views in the same parent so it is drawn on top of the
            // video.
            progressBar.setTranslationZ(DisplayUtils.dp2px(10)); // Raise z-axis to top level
        }

        SeekBar progressBarBg = progressBar;
        if (progressBarBg != null) {
            // Without a split track the progress drawable runs continuously beneath the thumb.
            progressBarBg.setSplitTrack(false);
        }

        SeekBar progressBarBg1 = progressBar;
        if (progressBarBg1 != null) {
            // Remove slider offset, set to zero
            progressBarBg1.setThumbOffset(0);
        }

        if (progressBar != null) {
            progressBar.setOnTouchListener(new MultiTouchListener(this, 5));
        }

        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
        }

        View surfaceLong = videoSurface;
        if (surfaceLong != null) {
            surfaceLong.setOnLongClickListener(new PlayerLongClickListener(this, 0));
        }
    }

    /**
     * 隐藏加载动画
     */
    public final void hideLoading() {
        // Hides the container and stops the spinner's animation so it no longer runs while hidden.
        if (loadingContainer != null) {
            loadingContainer.setVisibility(GONE);
        }
        View loadingViewBg = loadingView;
        if (loadingViewBg != null) {
            loadingViewBg.clearAnimation();
        }
    }

    /**
     * 沿扫描方向查找第一行/列有效内容的位置，从末端查找时返回该位置之后的下标
     */
    public static int findContentEdge(Bitmap bitmap, boolean fromStart, boolean scanHorizontal) {
        // Works on the axis being scanned: for a horizontal scan, columns of x are visited and
        // each column is sampled along y. Only the middle 76% of the cross axis is sampled, from
        // 12% to 88%; for example, a cross size of 200 gives startPos 24 and endPos 176.
        int length = scanHorizontal ? bitmap.getWidth() : bitmap.getHeight();
        float crossSize = scanHorizontal ? bitmap.getHeight() : bitmap.getWidth();
        int startPos = (int) (0.12f * crossSize);
        int endPos = (int) (crossSize * 0.88f);
        // Guarantees at least one sample for tiny bitmaps: a cross size of 1 gives startPos 0 and
        // endPos 0, which becomes 1.
        if (endPos < startPos + 1) {
            endPos = startPos + 1;
        }
        IntSteps intProgression;
        if (fromStart) {
            intProgression = MathUtils.until(0, length);
        } else {
            // Scanning from the end walks from the last index down to 0.
            intProgression = new IntSteps(length - 1, 0, -1);
        }
        int it = intProgression.first;
        int end = intProgression.last;
        int step = intProgression.step;
        // Skips the loop for an empty range, such as a bitmap of length 0, and falls through to
        // the default return.
        if ((step > 0 && it <= end) || (step < 0 && end <= it)) {
            while (true) {
                int sampledCount = 0;
                int contentCount = 0;
                // 每隔 6 像素采样，统计非透明且不接近黑色的像素
                for (int pos = startPos; pos < endPos; pos += 6) {
                    int color = bitmap.getPixel(scanHorizontal ? it : pos, scanHorizontal ? pos : it);
                    // A sample counts as content when its alpha is at least 16 and its red, green
                    // and blue sum to more than 36, so transparent and near-black pixels count as
                    // empty.
                    if (Color.alpha(color) >= 16 && Color.red(color) + Color.green(color) + Color.blue(color) > 36) {
                        contentCount += 1;
                    }
                    sampledCount += 1;
                }
                // More than 8% of the samples must be content. With 26 samples (positions 24 to
                // 170 in steps of 6), 2 hits give 0.077 and fail, while 3 give 0.115 and pass.
                if (sampledCount > 0 && (contentCount * 1.0f / sampledCount) > 0.08f) {
                    // From the end, the index after the found line is returned, so the result
                    // works as an exclusive bound.
                    return !fromStart ? it + 1 : it;
                }
                if (it == end) {
                    break;
                }
                it += step;
            }
        }
        // When no line has content the whole length is kept: 0 from the start, or length from the
        // end.
        return fromStart ? 0 : length;
    }

    /**
     * 将可见的子视图绘制到画布上
     */
    public static void drawVisibleView(Canvas canvas, View view) {
        // Invisible or zero-sized views are skipped.
        if (view != null && view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0) {
            int save = canvas.save();
            // Moves the canvas to the child's position in its parent, because the child draws in
            // its own coordinates; restoreToCount then undoes the translation.
            canvas.translate(view.getLeft(), view.getTop());
            view.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    /**
     * 当前绑定的视频
     */
    public final VideoBean getCurrentVideoBean() {
        return this.currentVideo;
    }

    /**
     * 获取拖动期间时间显示视图
     */
    public final View getDragTimeOverlayView() {
        return this.dragTimeOverlay;
    }

    /**
     * 获取总进度条
     */
    public final SeekBar getSeekBarView() {
        return this.progressBar;
    }

    /**
     * This getter and the next two return 0 when no player exists, for example while the view is
     * detached.
     */
    public final long getCurrentPositionMs() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public final long getDurationMs() {
        return player != null ? player.getDuration() : 0L;
    }

    public final long getPlayedDuration() {
        return player != null ? player.getPlayedDuration() : 0L;
    }

    /**
     * Status 3 is the only status this class treats as playing.
     */
    public final boolean isPlaying() {
        return player != null && player.getPlayerStatus() == 3;
    }

    /**
     * Toggles playback from the current player status and records the action. Status 3 pauses,
     * statuses 4 and 2 start, and status 6 rebuilds playback from the stored credentials. Any
     * other status, or no player, only logs.
     */
    public final void refreshPlayState() {
        StringBuilder sb = new StringBuilder();
        sb.append("playerStatus:").append(player != null ? Integer.valueOf(player.getPlayerStatus()) : null);
        AppLog.logError(sb.toString());
        if (this.player != null && this.player.getPlayerStatus() == 3) {
            long durationSeconds = (this.player != null ? this.player.getDuration() : 0L) / 1000L;
            // Recorded before pausing, with the duration in whole seconds; for example, 95400 ms
            // gives 95.
            MediaActionTracker.recordPlay(currentVideo, viewType, reportPlayMode, "pause", System.currentTimeMillis(), durationSeconds);
            if (this.playIcon != null) {
                this.playIcon.setVisibility(View.VISIBLE);
            }

            updateCoverVisibility();
            if (this.player != null) {
                this.player.pause();
            }

            SeekBar seekBarView = this.getSeekBarView();
            if (seekBarView != null) {
                if (currentVideo != null && currentVideo.isMediaAudio()) {
                    // Audio gets a 12dp bar with no top padding and video a 16dp bar with 10dp top
                    // padding; both get a 2dp track.
                    styleSeekBar(seekBarView, 12, R.drawable.f2, R.drawable.bo, 2, 0);
                } else {
                    styleSeekBar(seekBarView, 16, R.drawable.hx, R.drawable.jd, 2, 10);
                }
            }
        } else if (this.player != null && this.player.getPlayerStatus() == 4
                || this.player != null && this.player.getPlayerStatus() == 2) {
            long durationSeconds = (this.player != null ? this.player.getDuration() : 0L) / 1000L;
            MediaActionTracker.recordPlay(currentVideo, viewType, reportPlayMode, "play", System.currentTimeMillis(), durationSeconds);
            if (this.playIcon != null) {
                this.playIcon.setVisibility(View.GONE);
            }

            if (this.player != null) {
                this.player.start();
            }

            SeekBar seekBarView = this.getSeekBarView();
            if (seekBarView != null) {
                if (currentVideo != null && currentVideo.isMediaAudio()) {
                    styleSeekBar(seekBarView, 12, R.drawable.f2, R.drawable.bo, 2, 0);
                } else {
                    styleSeekBar(seekBarView, 16, R.drawable.hx, R.drawable.jd, 2, 10);
                }
            }
        } else if (this.player != null && this.player.getPlayerStatus() == 6) {
            long durationSeconds = (this.player != null ? this.player.getDuration() : 0L) / 1000L;
            MediaActionTracker.recordPlay(currentVideo, viewType, reportPlayMode, "play", System.currentTimeMillis(), durationSeconds);
            restartPlayback();
        }
    }

    /**
     * Saves progress with the duration flag set, allows auto-next to fire again, hides the
     * countdown and stops audio ticks, then pauses. Progress is read before the pause, from the
     * live position.
     */
    public final void pauseAndSave() {
        reportPlayback(true);
        autoNextTriggered = false;
        resetOverlay();
        cancelAudioTick();
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 上报当前播放进度事件
     */
    public final void reportProgress(int state) {
        // Sends position and duration in whole seconds by integer division, so 65432 ms becomes
        // 65. Nothing is posted without a player or a bound video, and the boolean in the event is
        // true only when state is 3.
        AliPlayer aliPlayer = player;
        if (aliPlayer != null) {
            long positionSeconds = aliPlayer.getCurrentPosition() != 0L ? aliPlayer.getCurrentPosition() / 1000 : 0L;
            long durationSeconds = aliPlayer.getDuration() != 0L ? aliPlayer.getDuration() / 1000 : 0L;
            AppLog.logError("totalTime1:" + aliPlayer.getDuration() + "==" + durationSeconds);
            VideoBean video = currentVideo;
            if (video != null) {
                EventDispatcher dispatcher = EventDispatcher.getInstance();
                PlayProgressEvent event = new PlayProgressEvent(video, positionSeconds, durationSeconds, state == 3, viewType, reportScene);
                dispatcher.post(event);
            }
        }
    }

    /**
     * 存储当前播放进度
     */
    public final void reportPlayback(boolean useDuration) {
        // Writes position and duration to ProgressCache under the media id from resolveMediaId.
        String mediaId = AliPlayerView.resolveMediaId(currentVideo);
        long duration = (player != null ? player.getDuration() : 0L);
        long position = (player != null ? player.getCurrentPosition() : 0L);
        // Skips the write when the player reports position 0 or less for media with a known
        // duration while the cache already holds a positive position, so a stored resume point is
        // not overwritten by zero. For example, with 40000 cached, position 0 and duration 120000,
        // nothing is saved.
        if (mediaId != null && !StringUtils.isBlank(mediaId)
                && position <= 0 && duration > 0
                && ProgressCache.getPosition(mediaId) > 0) {
            return;
        }
        ProgressCache.savePosition(position, duration, mediaId, useDuration);
    }

    /**
     * 统一 SeekBar 样式
     */
    public final void styleSeekBar(SeekBar seekBar, int height, int progress, int thumb, int minHeight, int paddingTop) {
        // Heights and padding are given in dp and converted to pixels; min and max height take the
        // same value, so the track has one fixed thickness.
        seekBar.getLayoutParams().height = DisplayUtils.dp2px(height);
        seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progress));
        seekBar.setThumb(ContextCompat.getDrawable(getContext(), thumb));
        seekBar.setMinHeight(DisplayUtils.dp2px(minHeight));
        seekBar.setMaxHeight(DisplayUtils.dp2px(minHeight));
        seekBar.setMinimumHeight(DisplayUtils.dp2px(minHeight));
        seekBar.setPadding(0, DisplayUtils.dp2px(paddingTop), 0, 0);
    }

    /**
     * Clears the auto-next countdown: removes a queued watch tick, marks none as queued, sets the
     * countdown back to -1 and hides the countdown text in the listener's controller.
     */
    public final void resetOverlay() {
        if (tickPosted) {
            uiHandler.removeCallbacks(watchTickTask);
        }
        tickPosted = false;
        countdownSeconds = -1;
        CountdownCallback listener = autoNextListener;
        if (listener != null) {
            // The listener is cast to VideoChapterActions, and its holder binding to
            // VideoPlayerBinding2, to reach the countdown text.
            ShortVideoControllerBinding binding = ((VideoPlayerBinding2) ((VideoChapterActions) listener).holder.binding).controllerView.mBinding;
            binding.nextEpCountdownText.setVisibility(View.GONE);
        }
    }

    /**
     * Gates playback on access. A chapter marked watchable, or an account with full access, may
     * play; any other chapter is stopped and gets the unlock dialog. Does nothing when no video is
     * bound.
     */
    public final void checkPlaybackAllowed() {
        VideoBean video = currentVideo;
        if (video == null) {
            return;
        }
        if (video.is_watch() || AccessChecks.hasFullAccess()) {
            if (unlockDialog != null && unlockDialog.isShowing()) {
                unlockDialog.dismiss();
            }
            if (player != null) {
                AppLog.logError("mAliListPlayer：" + player.getPlayerStatus());
                // Once access is granted, a player in status 5 is reset and started again with the
                // stored credentials; a player in any other status is left as it is.
                if (player.getPlayerStatus() == 5) {
                    player.reset();
                    VidSts credentials = stsCredentials;
                    if (credentials != null) {
                        startPlayback(credentials);
                    }
                }
            }
        } else {
            if (player != null) {
                // Stopped before the dialog appears, so the locked chapter does not keep playing
                // behind it.
                player.stop();
            }
            // The dialog is created for the current chapter whenever none is showing. It needs an
            // Activity from the context; without one, no dialog is shown.
            if (unlockDialog == null || !unlockDialog.isShowing()) {
                unlockDialog = null;
                if (AppUtils.findActivity(getContext()) != null) {
                    Activity activity = AppUtils.findActivity(getContext());
                    unlockDialog = new RewardDialog(activity, video.getChapter_id(), new PlayerViewHolder(this));
                }
            }

            // Shows the dialog only when one exists and is not already up, so repeated calls do
            // not stack dialogs.
            if (unlockDialog != null && !unlockDialog.isShowing()) {
                unlockDialog.show();
            }
        }
    }

    /**
     * Manages the play icon, not the cover image. For video, or with no bound video, a default
     * image is set only if the icon has none; for audio the icon is cleared and hidden.
     */
    public final void updateCoverVisibility() {
        VideoBean video = currentVideo;
        if (video == null || !video.isMediaAudio()) {
            ImageView iconView = playIcon;
            Drawable drawable = (iconView != null ? iconView.getDrawable() : null);
            if (drawable == null && playIcon != null) {
                playIcon.setImageResource(R.mipmap.dr);
            }
        } else {
            ImageView blankIcon = playIcon;
            if (blankIcon != null) {
                blankIcon.setImageDrawable(null);
                blankIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the container and starts the spinner animation; hideLoading reverses both.
     */
    public final void showLoading() {
        if (loadingContainer != null) {
            loadingContainer.setVisibility(VISIBLE);
        }
        Animation loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.c2);
        View loadingViewBg = loadingView;
        if (loadingViewBg != null) {
            loadingViewBg.startAnimation(loadingAnimation);
        }
    }

    /**
     * Rebuilds playback from scratch: reset, then set the source, prepare and start with the
     * stored credentials. Without credentials the player is only reset. Whenever a player exists,
     * the play icon is hidden.
     */
    public final void restartPlayback() {
        AliPlayer aliPlayer = player;
        if (aliPlayer != null) {
            aliPlayer.reset();
            VidSts credentials = stsCredentials;
            if (credentials != null) {
                aliPlayer.setDataSource(credentials);
                aliPlayer.prepare();
                aliPlayer.start();
            }
            if (playIcon != null) {
                playIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Seeks once to the saved position. A saved position of 0 or less marks the job done without
     * seeking. While the duration is still 0 or less, the method returns without marking it done,
     * so a later call can try again.
     */
    public final void resumeSeek() {
        if (seekDone) {
            return;
        }
        long resume = resumePositionMs;
        if (resume <= 0) {
            seekDone = true;
            return;
        }
        long durationMs = (player != null ? player.getDuration() : 0L);
        if (durationMs <= 0) {
            return;
        }
        if (player != null) {
            // Accurate mode seeks to the exact position rather than to a nearby key frame.
            player.seekTo(resume, IPlayer.SeekMode.Accurate);
        }
        seekDone = true;
    }

    /**
     * 累计首页视频的有效观看时长
     */
    public final void accumulateWatchTime() {
        // Only viewType 0 counts, and nothing is counted while timing is paused. When not playing,
        // lastTickMs is cleared so the next interval starts fresh.
        if (viewType != 0) {
            return;
        }
        boolean timingPaused = watchTimingPaused;
        if (timingPaused) {
            return;
        }
        if (!isPlaying()) {
            lastTickMs = 0;
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long lastTime = lastTickMs;
        // Adds the time since the previous tick only if it is between 1 and 10000 ms. Ticks at
        // 1000 and 1500 add 500, while a 12000 ms gap adds nothing but still becomes the new
        // starting point.
        if (lastTime > 0) {
            long delta = now - lastTime;
            if (1 <= delta && delta < 10001) {
                watchedMs += delta;
            }
        }
        lastTickMs = now;
    }

    /**
     * For viewType 1 only: places the seek bar and drag-time overlay 80dp above baseMargin and the
     * loading container 40dp above it. Each change is posted to that view's queue, so it runs
     * later, not inside this call.
     */
    public final void updateLayoutMargins() {
        if (viewType == 1) {
            int loadingMargin = baseMargin + DisplayUtils.dp2px(40);
            int barMargin = baseMargin + DisplayUtils.dp2px(80);
            SeekBar progressBar1 = progressBar;
            if (progressBar1 != null) {
                progressBar1.post(new AdjustBottomMarginTask(this, barMargin, 0));
            }

            View dragTimeOverlay1 = dragTimeOverlay;
            if (dragTimeOverlay1 != null) {
                dragTimeOverlay1.post(new AdjustBottomMarginTask(this, barMargin, 1));
            }

            View loadingContainer1 = loadingContainer;
            if (loadingContainer1 != null) {
                loadingContainer1.post(new AdjustBottomMarginTask(this, loadingMargin, 2));
            }
        }
    }

    /**
     * Queues a single audio tick, and only for audio media; returns at once if one is already
     * marked as queued. Removing before posting keeps a single copy in the queue.
     */
    public final void scheduleAudioTick() {
        VideoBean video = currentVideo;
        if (video == null) {
            return;
        }
        if (!video.isMediaAudio()) {
            return;
        }
        boolean posted = audioTickPosted;
        if (posted) {
            return;
        }
        audioTickPosted = true;
        audioHandler.removeCallbacks(audioTickTask);
        audioHandler.post(audioTickTask);
    }

    /**
     * 取消音频时间更新消息
     */
    public final void cancelAudioTick() {
        // Clears the flag first so scheduleAudioTick can queue again; removing a task that is not
        // queued does nothing.
        audioTickPosted = false;
        audioHandler.removeCallbacks(audioTickTask);
    }

    /**
     * Like pauseAndSave, but stops the player and leaves the countdown overlay as it is.
     */
    public final void stopPlayback() {
        reportPlayback(true);
        autoNextTriggered = false;
        cancelAudioTick();
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 观看时长达到阈值后自动播放下一集
     */
    public final void tryAutoPlayNext(VideoBean bean) {
        // Fires at most once per binding, and only after 30 seconds of counted watch time. It
        // records the action and clears the countdown. For a chapter on a type-0 short-video view
        // with the network ready, it then requests the next chapter list.
        if (autoNextTriggered) {
            return;
        }
        if (watchedMs < autoNextThresholdMs) {
            return;
        }
        autoNextPending = true;
        autoNextTriggered = true;
        long durationSeconds = (player != null ? player.getDuration() : 0L) / 1000L;
        MediaActionTracker.recordPlay(bean, viewType, reportPlayMode, "auto_play_next", System.currentTimeMillis(), durationSeconds);
        resetOverlay();
        CountdownCallback listener = autoNextListener;
        if (listener != null) {
            VideoChapterActions actions = (VideoChapterActions) listener;
            ShortVideoControllerBinding binding = ((VideoPlayerBinding2) actions.holder.binding).controllerView.mBinding;
            binding.nextEpCountdownText.setVisibility(View.GONE);
            if (bean.isTypeChapter()) {
                SuperShortVideoCallback shortVideoCallback = actions.host.callback;
                if (shortVideoCallback != null) {
                    SuperShortVideoView shortVideoView = shortVideoCallback.videoView;
                    if (shortVideoView.videoType == 0 && bean.isTypeChapter()) {
                        Context context = shortVideoView.getContext();
                        if (AccessChecks.isNetworkReady(context, false)) {
                            String ossVideoId = bean.getOss_video_id();
                            // Requests only when the chapter has no video id or its id differs
                            // from the last one requested, so the same chapter is not fetched
                            // twice in a row.
                            if (ossVideoId == null || ossVideoId.length() == 0 || !Objects.equals(shortVideoView.lastVideoId, ossVideoId)) {
                                shortVideoView.isVisibleFlag = true;
                                shortVideoView.lastVideoId = ossVideoId;
                                AliPlayerView playerView = shortVideoView.playerView;
                                if (playerView != null) {
                                    // The host's current player is stopped, which saves its
                                    // progress, before the request; the result goes to a
                                    // CallbackDispatcher holding the view and the bean.
                                    playerView.stopPlayback();
                                }
                                CallbackDispatcher resultCallback = new CallbackDispatcher(13, shortVideoView, bean);
                                KeyValuePair[] params = new KeyValuePair[4];
                                params[0] = new KeyValuePair("business_type", bean.getBusiness_type());
                                params[1] = new KeyValuePair("business_id", bean.getBusiness_id());
                                params[2] = new KeyValuePair("collection_id", bean.getCollection_id());
                                params[3] = new KeyValuePair("chapter_id", bean.getChapter_id());
                                LinkedHashMap map = MapUtils.linkedMapOf(params);
                                ApiClient.INSTANCE.request("/api/v2/Index/BookVideoList", map, BookInfoBean.class, resultCallback);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 倍速播放，显示文字
     */
    public final void setVideoSpeed(float speed) {
        // Sets the speed and shows a toast for any value, but records an event only for the listed
        // speeds, matched within 0.01: 1.5f gives "speed1.5", while 1.75f gives no event.
        String ep = null;
        if (player != null) {
            player.setSpeed(speed);
        }
        AppUtils.showToastText("已切换至" + speed + "倍速播放");
        if (Math.abs(speed - 0.75f) < 0.01f) {
            ep = "speed0.75";
        } else if (Math.abs(speed - 1f) < 0.01f) {
            ep = "speed1.0";
        } else if (Math.abs(speed - 1.25f) < 0.01f) {
            ep = "speed1.25";
        } else if (Math.abs(speed - 1.5f) < 0.01f) {
            ep = "speed1.5";
        } else if (Math.abs(speed - 2f) < 0.01f) {
            ep = "speed2.0";
        } else if (Math.abs(speed - 3f) < 0.01f) {
            ep = "speed3.0";
        }
        if (ep == null)
            return;
        long durationSeconds = (player != null ? player.getDuration() : 0L) / 1000L;
        MediaActionTracker.recordPlay(currentVideo, viewType, reportPlayMode,
                ep, System.currentTimeMillis(), durationSeconds);
    }

    /**
     * 根据书籍类型返回音频媒资ID或视频媒资ID
     */
    public static String resolveMediaId(VideoBean videoBean) {
        // Returns null for a null bean. A book of type 2 with a non-blank audio id uses the audio
        // id; every other case, including a blank audio id, uses the video id, which may itself be
        // null.
        if (videoBean == null)
            return null;
        String ossAudioId = videoBean.getOss_audio_id();
        BookBean book = videoBean.getBook_info();
        if (book != null
                && book.getBook_type() == 2
                && ossAudioId != null
                && !StringUtils.isBlank(ossAudioId)) {
            return ossAudioId;
        } else {
            return videoBean.getOss_video_id();
        }
    }

    /**
     * 切换清晰度，显示文字
     */
    public final void setVideoHd(int quality) {
        // Records whether the player was playing, shows the play icon in status 4, switches the
        // track and shows a toast. Indices 0 and 1 each have their own toast text, and any other
        // index gets the third.
        Integer playerStatus = player != null ? Integer.valueOf(player.getPlayerStatus()) : null;
        wasPlaying = playerStatus != null && playerStatus.intValue() == 3;
        if (playerStatus != null && playerStatus.intValue() == 4) {
            if (playIcon != null) {
                playIcon.setVisibility(View.VISIBLE);
            }
            updateCoverVisibility();
        }
        if (player != null) {
            player.selectTrack(quality);
        }
        String toastText;
        switch (quality) {
            case 0:
                toastText = "已切换至流畅";
                break;
            case 1:
                toastText = "已切换至标清";
                break;
            default:
                toastText = "已切换至高清";
                break;
        }
        AppUtils.showToastText(toastText);
        // The event name is "clarity_" plus the lower-cased label at this index in
        // PlayerConfig2.definitions; an index outside the list gives null and no event.
        String key = (String) CollectionUtils2.getOrNull(quality, PlayerConfig2.definitions);
        if (key != null) {
            String quality1 = key.toLowerCase(Locale.ROOT);
            long duration = (player != null ? player.getDuration() : 0L) / 1000L;
            MediaActionTracker.recordPlay(currentVideo, viewType, reportPlayMode,
                    "clarity_".concat(quality1), System.currentTimeMillis(), duration);
        }
    }

    public final void setReportPlayMode(String playMode) {
        // Trims the input and falls back to "full_screen" when the result is blank.
        String trimmed = StringUtils.trim(playMode).toString();
        if (StringUtils.isBlank(trimmed)) {
            trimmed = "full_screen";
        }
        this.reportPlayMode = trimmed;
    }

    /**
     * 绑定视频并重置播放状态
     */
    public final void bindVideo(VideoBean videoBean, int viewType) {
        // Resets all per-video state before the new video plays: resume position, seek flag,
        // countdown, watch timing, auto-next flags and the first-frame flag.
        this.viewType = viewType;
        this.currentVideo = videoBean;
        // Keyed by the same id that reportPlayback writes under, so a position saved earlier comes
        // back here.
        resumePositionMs = ProgressCache.getPosition(AliPlayerView.resolveMediaId(videoBean));
        seekDone = false;
        resetOverlay();
        watchedMs = 0L;
        lastTickMs = 0L;
        renderFinished = false;
        loadRequested = false;
        autoNextTriggered = false;
        autoNextPending = false;
        this.countdownSeconds = -1;
        firstFrameShown = false;
        // The same three child views take one set of ids for viewType 1 and another for every
        // other type; only the ids change.
        if (this.viewType == 1) {
            if (playIcon != null) {
                playIcon.setId(R.id.bookPlayerVideoIconPlay);
            }
            View surfaceBg = videoSurface;
            if (surfaceBg != null) {
                surfaceBg.setId(R.id.bookPlayerVideoBtnSurface);
            }
            SeekBar progressBarBg = progressBar;
            if (progressBarBg != null) {
                progressBarBg.setId(R.id.bookPlayerVideoBarProgress);
            }
        } else {
            if (playIcon != null) {
                playIcon.setId(R.id.homePageVideoIconPlay);
            }
            View surfaceBg2 = videoSurface;
            if (surfaceBg2 != null) {
                surfaceBg2.setId(R.id.homePageVideoBtnSurface);
            }
            SeekBar progressBarBg1 = progressBar;
            if (progressBarBg1 != null) {
                progressBarBg1.setId(R.id.homePageVideoBarProgress);
            }
        }
        updateLayoutMargins();
        applyScaleMode();
        // Image media has no timeline, so its seek bar is hidden; the drag-time overlay always
        // starts hidden.
        boolean mediaImg = videoBean.isMediaImg();
        if (progressBar != null) {
            progressBar.setVisibility(mediaImg ? GONE : VISIBLE);
        }
        if (dragTimeOverlay != null) {
            dragTimeOverlay.setVisibility(GONE);
        }
        updateCoverVisibility();
    }

    /**
     * 设置播放源并开始播放
     */
    public final void startPlayback(VidSts vidSts) {
        // Stored first, so restartPlayback and checkPlaybackAllowed can rebuild playback from
        // these credentials even if this call starts nothing.
        stsCredentials = vidSts;
        VideoBean video = currentVideo;
        // Audio sets option 2 to 0 and video sets it to 1; an exception from setOption is logged,
        // and setup continues.
        boolean audio = video != null && video.isMediaAudio();
        cancelAudioTick();
        try {
            if (player != null) {
                player.setOption(2, audio ? 0 : 1);
            }
        } catch (Exception e) {
            s_2.n(e, new StringBuilder("AliPlayerView setOption preRender err="));
        }
        if (!audio) {
            // Quality applies only to video. The stored "HD" index must be a valid index into
            // PlayerConfig2.definitions.
            int quality = PreferenceStore.getIntOr("HD", 2);
            // Reads the stored "HD" index, default 2, and sets the definition label at that index
            // as the source quality.
            String label = (String) PlayerConfig2.definitions.get(quality);
            vidSts.setQuality(label, true);
        }
        if (player != null) {
            player.setDataSource(vidSts);
        }
        if (player != null) {
            player.prepare();
        }
        // Playback starts here only when playWhenReady is set; otherwise the player is prepared
        // and waits. The audio tick is scheduled afterwards and returns at once for non-audio
        // media.
        if (player != null && playWhenReady) {
            player.start();
        }
        scheduleAudioTick();
    }

    public final void setHomeAutoNextEpisodeListener(CountdownCallback homeAutoNextListener) {
        this.autoNextListener = homeAutoNextListener;
    }

    public final void setVideoPlayerEventListener(PlaybackEndListener playbackEndListener) {
        this.eventListener = playbackEndListener;
    }

    /**
     * Reposts itself to run on the main thread when called from another thread. Playing does
     * nothing in status 3, rebuilds playback in status 6, and otherwise hides the icon and starts;
     * pausing does nothing in status 4, and otherwise shows the icon and pauses.
     */
    public final void setIsPlayOrPause(boolean z) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new DeferredRunnable(this, z, 2));
            return;
        }

        if (player == null)
            return;
        if (z) {
            int playerStatus = player.getPlayerStatus();
            if (playerStatus == 3) {
                return;
            }
            if (player.getPlayerStatus() == 6) {
                restartPlayback();
                return;
            } else {
                ImageView imageView = playIcon;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                player.start();
                return;
            }
        } else {
            int playerStatus2 = player.getPlayerStatus();
            if (playerStatus2 == 4) {
                return;
            }
            ImageView imageView2 = playIcon;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
            updateCoverVisibility();
            player.pause();
            return;
        }
    }

    /**
     * viewType 1, or viewType 0 with video metadata, letterboxes both player and cover with aspect
     * fit and fit center; any other case fills and crops. The cover is updated even without a
     * player, so this can run before attach.
     */
    public final void applyScaleMode() {
        VideoBean video = currentVideo;
        if (viewType == 1 || (viewType == 0 && (video != null ? video.getVideo_meta() : null) != null)) {
            if (player != null) {
                player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            }

            ImageView imageView = coverImage;
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } else {
            if (player != null) {
                player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            }
            ImageView imageView2 = coverImage;
            if (imageView2 != null) {
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    /**
     * Strips whitespace, then backtick characters at both ends, then whitespace again, so "
     * `a.jpg` " becomes "a.jpg". The result is loaded into the cover with Coil; without a cover
     * view nothing happens.
     */
    public final void setCoverImg(String imgUrl) {
        String trimmed = StringUtils.trim(imgUrl).toString();
        String url = StringUtils.trim(StringUtils.trimChars(new char[]{'`'}, trimmed)).toString();
        ImageView imageView = coverImage;
        if (imageView != null) {
            Context context = imageView.getContext();
            ImageLoader loader = Coil.imageLoader(context);
            Context requestContext = imageView.getContext();
            ImageRequestBuilder builder = new ImageRequestBuilder(requestContext);
            builder.data = url;
            builder.target(imageView);
            ImageRequest request = builder.build();
            ((ImageLoader) loader).enqueue(request);
        }
    }

    public final void setOnFirstFrameRenderListener(Function0<Unit> function0) {
        this.firstFrameCallback = function0;
    }

    public final void setReportPlayScene(int i) {
        this.reportScene = i;
    }

    public final void setClearScreenCallback(PlayerHost callback) {
        this.clearScreenCallback = callback;
    }

    /**
     * Creates a fresh player on each attach, so the bus subscription, configuration, speed and
     * listeners are set up again each time. The network timeout is 5000 ms with 20 retries. Speed
     * comes from the stored "SPEED" index, default 1, into PlayerConfig2.speeds, and the stored
     * "HD" index, default 2, goes to the prepared listener.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach replaces this field with a new subscription; the previous one was disposed
        // on detach.
        busSubscription = EventDispatcher.getInstance()
                .createObservable(NoAwardEvent.class)
                .subscribe(new AliPlayerListener(this));

        showLoading();
        AliPlayer aliPlayer = AliPlayerFactory.createAliPlayer(getContext());
        this.player = aliPlayer;

        if (aliPlayer != null) {
            aliPlayer.setOption(2, 1);
        }
        if (player != null) {
            player.setLoop(false);
        }

        applyScaleMode();
        if (player != null) {
            PlayerConfig config = player.getConfig();
            if (config != null) {
                config.mNetworkTimeout = 5000;
            }
            if (config != null) {
                config.mNetworkRetryCount = 20;
            }
            if (config != null) {
                config.mSelectTrackBufferMode = 1;
            }
            if (config != null) {
                config.mReferrer = "https://api.reader-app.example";
            }
            player.setConfig(config);
        }
        int speedIndex = PreferenceStore.getIntOr("SPEED", 1);

        int quality = PreferenceStore.getIntOr("HD", 2);

        if (player != null) {
            player.setSpeed(((Number) PlayerConfig2.speeds.get(speedIndex)).floatValue());
        }

        if (player != null) {
            player.setOnPreparedListener(new PreparedQualityListener(this, quality));
        }
        if (player != null) {
            player.setOnCompletionListener(new AliPlayerListener(this));
        }
        if (player != null) {
            player.setOnSeekCompleteListener(new AliPlayerListener(this));
        }
        if (player != null) {
            player.setOnRenderingStartListener(new AliPlayerListener(this));
        }
        if (player != null) {
            player.setOnInfoListener(new AliPlayerListener(this));
        }
        if (player != null) {
            player.setOnErrorListener(new AliPlayerListener(this));
        }
        if (player != null) {
            player.setOnLoadingStatusListener(new LoadingStatusListener(this));
        }
        if (player != null) {
            player.setOnStateChangedListener(new AliPlayerListener(this));
        }
    }

    /**
     * Saves progress before the player is released, because reportPlayback reads position and
     * duration from the live player. The field is set to null before releaseAsync, so later calls
     * see no player. A failing release is logged and reported under "crash_guard" instead of being
     * thrown.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reportPlayback(true);
        resetOverlay();
        cancelAudioTick();
        if (progressBar != null) {
            // Resets the bar to 0, so a view that is attached again does not show the previous
            // position.
            progressBar.setProgress(0);
        }
        AliPlayer aliPlayer = this.player;
        this.player = null;
        if (aliPlayer != null) {
            try {
                aliPlayer.releaseAsync();
            } catch (Exception e) {
                s_2.n(e, new StringBuilder("AliPlayerView releaseAsync err="));
                CommonApi.sendLogDefaults(WebRepository.api, "crash_guard",
                        s_2.g(e, new StringBuilder("AliPlayer 异步释放异常：")), "ERR",
                        null, null, 56);
            }
        }
        RxSubscription subscription = busSubscription;
        // The check comes first because unbindListeners may already have disposed it.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

        AppLog.logError("onDetachedFromWindow player---------");
    }

    /** Set when the user paused on purpose (for example by opening the chapter list). */
    public boolean userPaused;
    /** While set, a loading begin shows no spinner; loadingDeferred records that one arrived. */
    public boolean loadingSuppressed;
    public boolean loadingDeferred;
    /** Whether the loading spinner was showing when a seek drag began. */
    public boolean unusedFlagS;

    /** Called after the player was started from outside: hides the play icon and the cover. */
    public final void onPlayStarted() {
        // updateCoverVisibility leaves coverImage untouched; for audio it also clears the icon's
        // image.
        userPaused = false;
        if (playIcon != null) {
            playIcon.setVisibility(View.GONE);
        }
        updateCoverVisibility();
    }

    /** Whether playback should start by itself once the player is prepared. */
    public boolean playWhenReady = true;

    /** As stopPlayback, reporting the progress with or without the duration. */
    public final void stopPlayback(boolean useDuration) {
        // The flag goes to reportPlayback and on to ProgressCache.savePosition; the rest matches
        // stopPlayback.
        reportPlayback(useDuration);
        autoNextTriggered = false;
        cancelAudioTick();
        if (player != null) {
            player.stop();
        }
    }

    /** Drops the listeners the page set on this view and its bus subscription. */
    public final void unbindListeners() {
        // Clears all four callbacks that were set from outside; the player and its own listeners
        // stay until detach.
        firstFrameCallback = null;
        eventListener = null;
        autoNextListener = null;
        clearScreenCallback = null;
        if (busSubscription != null && !busSubscription.isDisposed()) {
            busSubscription.dispose();
        }
    }
}
