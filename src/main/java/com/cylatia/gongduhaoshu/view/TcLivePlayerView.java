/*
 * Wraps a Tencent V2TXLivePlayer in a FrameLayout that stacks a full-size SurfaceView under a
 * centred 40 dp indeterminate ProgressBar. startPlay checks the URL, lazily builds one player that
 * reports to a shared PlayerObserver, and then calls startInternal once the SurfaceView has a
 * valid surface and non-zero width; otherwise it stores the request in pendingStart. startInternal
 * binds the surface again, picks cache bounds from the URL scheme, calls startLivePlay, and
 * retries recoverable return codes after a delay. Failures are passed to the listener through
 * LivePlayerCallback.handlePlayError, and stopPlay resets the flags and counters.
 */
package com.cylatia.gongduhaoshu.view;

import app.shortvideo.LivePlayerVisibilityTask;
import app.shortvideo.PlayListener;
import app.shortvideo.PlayerObserver;
import app.shortvideo.PlayerSurfaceCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.callback4.LivePlayerCallback;

import app.checks.AppUtils;

import app.player2.DeferredRunnable;

import app.core.AppLog;
import app.core.CommonUtils;

import app.core.DisplayUtils;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;

import app.text.StringUtils;

import app.tuple.KeyValuePair;
import result.ResultUtils;

/**
 * 腾讯云直播播放器视图
 * 将 V2TXLivePlayer 封装为可嵌入到 FrameLayout 布局的自定义 View。
 */
public final class TcLivePlayerView extends FrameLayout {
    /**
     * Built lazily by the first startPlay that passes the URL check and kept across later calls;
     * stopPlay stops it but keeps the instance.
     */
    public V2TXLivePlayerImpl livePlayer;
    /**
     * Set only by a startPlay call with a non-empty URL, so a rejected call leaves the previous
     * address here.
     */
    public String currentUrl;

    // Surface 渲染控件
    public SurfaceView surfaceView;

    /**
     * Cleared by both startPlay and stopPlay before any new request.
     */
    public boolean ready = false;
    // Surface 未就绪时缓存的待播请求（url, 是否标记为播放中）
    public KeyValuePair pendingStart = null;
    public boolean started = false;

    // 播放器状态回调
    public PlayListener playListener;

    // 是否处于播放状态
    public boolean playing;

    public ProgressBar loadingBar;
    // 当前缩放模式
    public V2TXLiveDef.V2TXLiveFillMode fillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit;

    // 播放重试控制
    public int retryCount = 0;
    /**
     * Number of delayed retries allowed for recoverable start codes; with 3, one stream gets at
     * most four startLivePlay calls in a row.
     */
    public int maxRetryCount = 3;

    /**
     * Created once in the constructor and set as the observer of the player that startPlay builds.
     */
    public final PlayerObserver playerObserver;

    public TcLivePlayerView(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no theme default style is applied.
        super(context, attrs, 0);

        surfaceView = new SurfaceView(getContext());
        // Added before the progress bar, so the bar is drawn on top of the video because
        // FrameLayout draws later children over earlier ones.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The holder callback receives this view, so surface lifecycle events can reach its state
        // and methods.
        surfaceView.getHolder().addCallback(new PlayerSurfaceCallback(this));

        // 创建加载进度条
        loadingBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyle);
        loadingBar.setIndeterminate(true);
        // Starts hidden; dpToPx converts the 40 dp size to pixels for the current display density.
        loadingBar.setVisibility(GONE);
        int size = DisplayUtils.dpToPx(40.0f);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        addView(loadingBar, params);

        playerObserver = new PlayerObserver(this);
    }

    /**
     * 把 SurfaceView 绑定到 livePlayer
     */
    public void attachRenderView(V2TXLivePlayer player) {
        // Returns without doing anything when the view has no SurfaceView. Errors from
        // setRenderView are only logged and never passed to the listener.
        SurfaceView view = this.surfaceView;
        if (view == null) {
            return;
        }
        Object result;
        try {
            result = player.setRenderView(view);
        } catch (Throwable e) {
            result = AppUtils.createFailure(e);
        }
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            app.core.AppLog.logError("TcLivePlayerView attachRenderView FAIL: " + error.getClass().getSimpleName() + "=" + error.getMessage());
        }
    }

    /**
     * 在主线程刷新界面状态。
     */
    public void refreshUi() {
        // Posted to this view's message queue, so it runs on the UI thread even when the caller is
        // on another thread.
        post(new LivePlayerVisibilityTask(this, 0));
    }

    // ============================================================
    // 播放控制
    // ============================================================

    /**
     * 分别暂停音频和视频。
     */
    public void pausePlayback() {
        // Audio and video are paused in separate try blocks, so an exception from pauseAudio does
        // not stop pauseVideo from running.
        try {
            if (livePlayer != null) {
                livePlayer.pauseAudio();
            }
        } catch (Throwable e) {
            AppUtils.createFailure(e);
        }
        try {
            if (livePlayer != null) {
                livePlayer.pauseVideo();
            }
        } catch (Throwable e) {
            AppUtils.createFailure(e);
        }
        // Cleared even when no player exists or both calls failed.
        playing = false;
    }

    /**
     * 恢复音视频。
     */
    public void resumePlayback() {
        try {
            if (livePlayer != null) {
                livePlayer.resumeAudio();
            }
        } catch (Throwable e) {
            AppUtils.createFailure(e);
        }
        try {
            if (livePlayer != null) {
                livePlayer.resumeVideo();
            }
        } catch (Throwable e) {
            AppUtils.createFailure(e);
        }
        // Set to true even when no player exists or the resume calls threw.
        playing = true;
    }

    /**
     * 开始播放：
     * 1. 空 URL 守卫
     * 2. Surface 就绪检测（width>0 且 surface 有效）
     * 3. 就绪时立即 startInternal；否则缓存 pendingStart
     * 4. startInternal 内：按协议 setCacheParams + attachRenderView + startLivePlay + 失败重试
     */
    public void startPlay(String url, boolean view) {
        // A null or empty URL is reported as error -1 and returns before any state, player or UI
        // changes.
        if (StringUtils.isNullOrEmpty(url)) {
            if (playListener != null) {
                ((LivePlayerCallback) playListener).handlePlayError(-1, "播放地址为空");
            }
            return;
        }
        this.currentUrl = url;
        this.post(new LivePlayerVisibilityTask(this, 1));

        // Both flags are reset before the SDK is initialised, so they are false on every path
        // below, including a failed player build.
        ready = false;
        started = false;
        // Runs on every start, before the player implementation is constructed.
        CommonUtils.commonState.initTcLiveSdk(getContext());
        // Only the first successful call builds the player; a failed build leaves livePlayer null,
        // so the next startPlay tries again.
        if (livePlayer == null) {
            Object build;
            try {
                V2TXLivePlayerImpl player = new V2TXLivePlayerImpl(getContext().getApplicationContext());
                player.setObserver(playerObserver);
                // 先绑定渲染目标
                attachRenderView(player);

                // 应用缩放模式
                player.setRenderFillMode(fillMode);
                // 应用旋转模式
                player.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
                // Assigned only after setup finishes without an exception, so a throw here leaves
                // livePlayer null.
                livePlayer = player;

                app.core.AppLog.logError("TcLivePlayerView buildLivePlayer OK sdk=V2TXLivePlayer");
                build = Boolean.TRUE;
            } catch (Throwable e) {
                build = AppUtils.createFailure(e);
            }
            Throwable error = ResultUtils.exceptionOrNull(build);
            if (error != null) {
                app.core.AppLog.logError("TcLivePlayerView buildLivePlayer FAIL: " + error.getClass().getSimpleName() + "=" + error.getMessage());
                build = Boolean.FALSE;
            }
            // By this point build is always TRUE or FALSE, because a failure result was replaced
            // by FALSE above.
            if (!(Boolean) build || livePlayer == null) {
                refreshUi();
                if (playListener != null) {
                    ((LivePlayerCallback) playListener).handlePlayError(-2, "V2TXLivePlayer 创建失败，请检查依赖/License");
                }
                return;
            }
        }

        final SurfaceView view1 = this.surfaceView;
        if (view1 != null) {
            final SurfaceHolder holder = view1.getHolder();
            if (holder != null) {
                final Surface surface = holder.getSurface();
                // Counts as ready only if all three checks pass; for example, a valid surface
                // whose width is still 0 before layout goes to the pending branch.
                if (surface != null && surface.isValid() && view1.getWidth() > 0) {
                    app.core.AppLog.logError("TcLivePlayerView start Surface 已就绪 → 立即 startInternal url=" + url);
                    startInternal(url, view);
                    return;
                }
            }
        }

        app.core.AppLog.logError("TcLivePlayerView start Surface 尚未就绪（width=" + (view1 != null ? view1.getWidth() : 0) + " surfaceValid=" + (view1 != null && view1.getHolder() != null && view1.getHolder().getSurface() != null ? Boolean.valueOf(view1.getHolder().getSurface().isValid()) : null) + "）→ 缓存 pendingStart");
        // Replaces any earlier pending request, so only the latest URL and flag are kept.
        pendingStart = new KeyValuePair(url, view);

    }

    /**
     * 真正触发 startLivePlay 的方法，包含：
     * 1. attachRenderView 再绑定一次
     * 2. 按协议 setCacheParams（webrtc:// 与其他协议分流）
     * 3. startLivePlay + -5/-14 失败重试
     */
    public void startInternal(String url, boolean view) {
        // Local copy, so the whole attempt uses one player instance.
        final V2TXLivePlayerImpl player = livePlayer;
        // 播放器未创建时直接报错
        if (player == null) {
            refreshUi();
            if (playListener != null) {
                ((LivePlayerCallback) playListener).handlePlayError(-2, "播放器未初始化");
            }
            return;
        }
        // Bound again on each attempt, including delayed retries.
        attachRenderView(player);

        // webrtc:// 使用较小缓存（0.2 / 0.5），其他协议使用 1.0 / 2.0
        boolean isTrtc = StringUtils.startsWith(url, "webrtc://", true);
        float cacheMin = isTrtc ? 0.2f : 1.0f;
        float cacheMax = isTrtc ? 0.5f : 2.0f;
        Object cacheResult;
        try {
            cacheResult = player.setCacheParams(cacheMin, cacheMax);
        } catch (Throwable e) {
            cacheResult = AppUtils.createFailure(e);
        }
        Throwable cacheError = ResultUtils.exceptionOrNull(cacheResult);
        if (cacheError != null) {
            app.core.AppLog.logError("TcLivePlayerView setCacheParams FAIL: " + cacheError.getClass().getSimpleName() + "=" + cacheError.getMessage());
            // An exception from setCacheParams is logged, and MIN_VALUE stands in for the return
            // code; the start still goes ahead.
            cacheResult = Integer.MIN_VALUE;
        }
        int cacheRet = ((Number) cacheResult).intValue();
        app.core.AppLog.logError("TcLivePlayerView setCacheParams min=" + cacheMin + " max=" + cacheMax + " ret=" + cacheRet + " url=" + url);

        Object result;
        try {
            result = player.startLivePlay(url);
        } catch (Throwable e) {
            result = AppUtils.createFailure(e);
        }
        Throwable playError = ResultUtils.exceptionOrNull(result);
        if (playError != null) {
            // An exception from startLivePlay is reported as -4 and is never retried, unlike the
            // non-zero return codes below.
            refreshUi();
            app.core.AppLog.logError("TcLivePlayerView startInternal FAIL: " + playError.getClass().getSimpleName() + "=" + playError.getMessage());
            if (playListener != null) {
                String msg = "调用 startLivePlay 失败: " + playError.getMessage();
                ((LivePlayerCallback) playListener).handlePlayError(-4, msg);
            }
            return;
        }

        // A return of 0 means success; any other code goes to the retry or error branch.
        int ret = ((Number) result).intValue();
        boolean ok = ret == 0;
        app.core.AppLog.logError("TcLivePlayerView startInternal url=" + url + " ret=" + ret + " ok=" + ok + " retried=" + retryCount);

        if (ok) {
            // Success resets the counter, so the next stream gets a full set of retries.
            retryCount = 0;
            if (view) {
                // The playing flag is set only when the caller passed view=true.
                playing = true;
            }
            if (playListener != null) {
                app.core.AppLog.logError("LiveRoomActivity onPrepare");
            }
        } else {
            // Only codes -5 and -14 are retried. For example, with maxRetryCount 3 the counter
            // goes 1, 2, 3, and a fourth failure is reported.
            boolean recoverable = (ret == -5 || ret == -14);
            if (retryCount < maxRetryCount && recoverable) {
                retryCount++;
                final String capturedUrl = url;
                final boolean capturedView = view;
                // Retries after 1200 ms with the same URL and flag; retryCount is not reset
                // between attempts.
                this.postDelayed(new DeferredRunnable(this, capturedUrl, capturedView), 1200);
            } else {
                // Reached when retries are used up or the code is not recoverable; the raw return
                // code becomes the error code.
                refreshUi();
                if (playListener != null) {
                    String msg = "V2TXLivePlayer.startLivePlay 返回错误(" + ret + ")";
                    ((LivePlayerCallback) playListener).handlePlayError(ret, msg);
                }
            }
        }
    }

    /**
     * 停止播放：
     * 1. 清空 pendingStart + livePlayer.stopPlay() + 置零状态
     * 2. refreshUi 刷新界面
     */
    public void stopPlay() {
        // Drops any request that was waiting for the surface.
        pendingStart = null;
        try {
            if (livePlayer != null) {
                livePlayer.stopPlay();
            }
        } catch (Throwable e) {
            AppUtils.createFailure(e);
        }
        playing = false;
        // Resets the retry budget, so the next startPlay starts from zero.
        retryCount = 0;
        ready = false;
        started = false;
        refreshUi();
    }

    // ============================================================
    // 配置
    // ============================================================

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * 设置画面缩放模式。
     */
    public void setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode fillMode) {
        // Stored even when there is no player yet, because startPlay applies fillMode to a newly
        // built player.
        this.fillMode = fillMode;
        Object result;
        try {
            // With no player the result is null, which causes no error log.
            result = livePlayer != null ? Integer.valueOf(livePlayer.setRenderFillMode(fillMode)) : null;
        } catch (Throwable e) {
            result = AppUtils.createFailure(e);
        }
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            app.core.AppLog.logError("TcLivePlayerView setRenderFillMode FAIL: " + error.getClass().getSimpleName() + "=" + error.getMessage());
        }
    }

    /**
     * 返回当前缓存的播放地址。
     */
    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * 返回播放失败最大重试次数。
     */
    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    /**
     * 设置播放失败最大重试次数。
     */
    public void setMaxRetryCount(int maxRetryCount) {
        // No range check; a value of 0 or less turns off retries, because the retryCount <
        // maxRetryCount test never passes.
        this.maxRetryCount = maxRetryCount;
    }

    /** Width of a view not laid out yet. */
    public static final int defaultWidth = 0;
}
