/*
 * A full-screen, one-item-per-page vertical feed of video, audio and image entries, built on a
 * RecyclerView with a PagerSnapHelper and a custom layout manager. setVideoData replaces or
 * appends the list and can request playback through notifyScroll, which posts a DeferredRunnable.
 * playVideoAt binds the item's player view, stops the one it replaces, and starts playback with
 * STS credentials kept from setVideoData or fetchStsConfig. Image items have no player, so their
 * viewing time is measured by a ProgressTickTask and reported by stopTracking. Visibility changes
 * pause or resume from cached positions, and attach/detach release and restore the network
 * receiver and event subscriptions.
 */
package com.cylatia.gongduhaoshu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidSts;
import com.cylatia.gongduhaoshu.bean.BookBean;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.StsBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.utils.NetworkChangeReceiver;


import app.adapter.BaseListAdapter;

import app.ad.ResultHandler;

import app.ad2.BackgroundTask;

import app.analytics.MediaActionTracker;

import app.callbacks.DeferredRunnable;

import core.EventDispatcher;
import app.core.AppLog;
import app.core.CommonUtils;
import app.core.PostedTask;
import app.core.ProgressCache;
import app.core.YuanPriceUtils;

import app.dialog.CommentDialog;
import app.dialog.ScrollOrExposeTask;
import app.dialog.VideoDialog;

import app.feed.AliPlayerItemInflater;
import app.feed.VideoAdapter;

import app.network2.ApiClient;

import app.shortvideo.ChapterCollectMapper;
import app.shortvideo.ProgressTickTask;
import app.shortvideo.RecyclerTouchInterceptor;
import app.shortvideo.ShortVideoScrollListener;
import app.shortvideo.SuperShortVideoCallback;
import app.shortvideo.SuperShortVideoEventListener;
import app.shortvideo.SuperShortVideoLayoutManager;
import shortvideo.SuperShortVideoListener;

import app.text.StringUtils;

import app.ui.ActivityCloseEvent;
import app.ui.AppUtils;
import app.ui.AudioFocusEvent;
import app.ui.CollectChangeEvent;
import app.ui.MathUtils;
import app.ui.NetworkListener;
import app.ui.PlayProgressEvent;

import app.ui.listener.DebugEventLogger;
import app.ui.listener.DiscoveryFragment;
import app.ui.listener.GestureListener;
import app.ui.listener.OwnerRef;

import wechat.BindWxCallback;

import kotlin.jvm.functions.Function0;

import app.tuple.KeyValuePair;
import kotlin.Unit;

import rx.RxSubscription;

import app.collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.MapUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Lint's Recycle check is suppressed for the whole class; the TypedArray read in the constructor
 * is still recycled right after use.
 */
@SuppressLint("Recycle")
public final class SuperShortVideoView extends FrameLayout {

    public static final int DEFAULT_MODE = 0;
    /**
     * Read from the view's first styleable attribute, 0 when absent; it is copied into the coin
     * view and the adapter, and playVideoAt uses it to decide whether image items are timed.
     */
    public int videoType;

    public final View rootView;
    public final RecyclerView recyclerView;
    public final CoinReceiveView coinReceiveView;

    public final PagerSnapHelper pagerSnapHelper;

    public final NetworkChangeReceiver networkChangeReceiver;

    public final SuperShortVideoLayoutManager layoutManager;
    public final VideoAdapter adapter;

    public VideoDialog videoDialog;
    public CommentDialog commentDialog;
    public SuperShortVideoListener superShortVideoListener;

    /**
     * Cleared by setUserScrollEnabled, which stops any scroll in progress and asks for a new
     * layout pass.
     */
    public boolean isUserScrollEnabled = true;

    public boolean isVideoPlayVisible = true;

    /**
     * Set to the current clock each time the view becomes visible and also passed to the 350 ms
     * delayed task posted then.
     */
    public long playStartTime;
    /**
     * The page view currently on screen; playVideoAt and setVideoPlayIsVisibility look up its
     * player and controller by id, so it must be set before playVideoAt runs.
     */
    public View currentItemView;

    //总集
    public BookInfoBean currentBookInfo;
    /**
     * The player of the current page; playVideoAt swaps it, and every playback getter returns a
     * neutral value while it is null.
     */
    public AliPlayerView playerView;

    /**
     * Adapter index of the item being played, -1 when none; a refresh in setVideoData resets it
     * and playVideoAt sets it only after the item is bound.
     */
    public int currentPosition = -1;
    public boolean isPlayingFlag;
    public boolean isVisibleFlag;

    /**
     * Removed from hideHandler and cleared on detach so it cannot run against a detached view.
     */
    public ScrollOrExposeTask hideRunnable;

    public final Handler hideHandler = new Handler(Looper.getMainLooper());
    public Function0 onFirstFrameListener;
    public Function0 audioOverlayTapListener;
    public int pendingScrollPosition;
    /**
     * True once a load returned an empty list (or a refresh returned nothing); it suppresses the
     * load-more request and enables the last-video toast in playVideoAt.
     */
    public boolean noMoreVideo;
    /**
     * The pending one-second tick for an image item; stopTracking removes it from imageHandler
     * before clearing it.
     */
    public ProgressTickTask imageRunnable;
    /**
     * Clock time when the current image item started showing; 0 when no image is timed.
     */
    public long imageStartTime;
    public int lastPlayPosition = -1;
    public int lastScrollPosition = -1;
    public final Handler imageHandler = new Handler(Looper.getMainLooper());
    /**
     * Key from buildVideoKey for the image item being timed; blank means nothing to report in
     * stopTracking.
     */
    public String currentVideoKeyCache = "";
    public int pendingPosition;
    public RxSubscription playSubscription;
    public RxSubscription videoSubscription;
    public RxSubscription bookSubscription;
    /**
     * Credentials from the latest setVideoData response that carried a token; getSts copies them
     * into each new VidSts.
     */
    public StsBean stsBean;
    /**
     * 0 until the first token arrives, which keeps setVideoPlayIsVisibility from treating a
     * missing token as expired.
     */
    public long stsFetchTime;
    public boolean isPipModeActive;
    public String pendingVideoId;
    /**
     * 25 × 60 × 1000 = 1,500,000 ms; a token older than this makes setVideoPlayIsVisibility fetch
     * a fresh one.
     */
    public final long maxStsAgeMs = 25 * 60 * 1000L;
    public int lastRequestPosition = -1;

    /**
     * Wires the pager, adapter, touch handling and scroll listener, then registers for
     * connectivity broadcasts and three event types; onDetachedFromWindow undoes the
     * registrations.
     */
    public SuperShortVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // The attribute is read before inflation so videoType is already known when it is passed
        // to the coin view and the adapter below.
        if (attributeSet != null) {
            TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.SuperShortVideoView);
            this.videoType = attr.getInt(0, DEFAULT_MODE);
            attr.recycle();
        }

        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout and can be found with findViewById on this view.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.og, this, true);

        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.coinReceiveView = findViewById(R.id.coin_receive_view);
        if (coinReceiveView != null) {
            coinReceiveView.setVideoType(videoType);
        }
        if (coinReceiveView != null) {
            coinReceiveView.setCoinReceiveViewClickListener(new SuperShortVideoCallback(this));
        }

        pagerSnapHelper = new PagerSnapHelper();
        // Attaching the snap helper makes a fling settle on exactly one page.
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        layoutManager = new SuperShortVideoLayoutManager(this, getContext());

        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        adapter = new VideoAdapter(AliPlayerItemInflater.INSTANCE);
        adapter.videoType = videoType;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        if (recyclerView != null) {
            // Taps on items go through a GestureDetector bound to this view before the
            // RecyclerView treats them as scroll touches.
            recyclerView.addOnItemTouchListener(new RecyclerTouchInterceptor(new GestureDetector(getContext(),
                    new GestureListener(this, 1))));
        }

        if (adapter != null) {
            adapter.callback = new SuperShortVideoCallback(this);
        }
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new ShortVideoScrollListener(this));
        }

        networkChangeReceiver = new NetworkChangeReceiver();
        networkChangeReceiver.listener = new NetworkListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and again in onAttachedToWindow after a detach; each registration must
        // be matched by the single unregister in onDetachedFromWindow, since
        // Context.unregisterReceiver throws for a receiver that is not registered.
        getContext().registerReceiver(networkChangeReceiver, filter);

        // Each listener gets this view and a tag (0, 1, 2) choosing which event it handles;
        // onAttachedToWindow checks bookSubscription alone to decide whether all three must be
        // renewed.
        this.bookSubscription = EventDispatcher.getInstance().createObservable(AudioFocusEvent.class).subscribe(new SuperShortVideoEventListener(this, 0));

        this.videoSubscription = EventDispatcher.getInstance().createObservable(ActivityCloseEvent.class).subscribe(new SuperShortVideoEventListener(this, 1));

        this.playSubscription = EventDispatcher.getInstance().createObservable(CollectChangeEvent.class).subscribe(new SuperShortVideoEventListener(this, 2));
    }

    /**
     * Each call starts a new thread, so logging never blocks the caller, and the order in which
     * log entries are written is not guaranteed.
     */
    public static void logAsync(String location, String message, Map data) {
        new Thread(new DebugEventLogger(location, 1, data, message)).start();
    }

    /**
     * A null or empty list yields "[]" without calling the joiner; otherwise items are mapped with
     * itemPrefix and wrapped in brackets.
     */
    public static String formatList(String itemPrefix, List list) {
        return (list == null || list.isEmpty())
                ? "[]"
                : CollectionUtils2.joinToString(list, null, "[", "]", new ChapterCollectMapper(itemPrefix, 0), 25);
    }

    /**
     * Zero or negative sizes return null because Bitmap.createBitmap rejects them, which happens
     * before the layout has been measured; the caller owns the returned bitmap.
     */
    public static Bitmap captureBitmap(ConstraintLayout layout) {
        if (layout.getWidth() <= 0 || layout.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * Joins four ids with underscores, for example type 1, business 42, collection 7, chapter 3
     * gives "1_42_7_3"; stopTracking compares these keys to confirm an image item is still the one
     * at currentPosition.
     */
    public static String buildVideoKey(VideoBean videoItem) {
        StringBuilder sb = new StringBuilder();
        sb.append(videoItem.getBusiness_type()).append("_")
                .append(videoItem.getBusiness_id()).append("_")
                .append(videoItem.getCollection_id()).append("_")
                .append(videoItem.getChapter_id());
        return sb.toString();
    }

    /**
     * Returns a new object on each call, so the vid set on it in playVideoAt never carries over;
     * with no stsBean its credential fields stay unset.
     */
    private final VidSts getSts() {
        VidSts vidSts = new VidSts();
        if (stsBean != null) {
            vidSts.setAccessKeyId(stsBean.getAccess_key_id());
            vidSts.setSecurityToken(stsBean.getSecurity_token());
            vidSts.setAccessKeySecret(stsBean.getAccess_key_secret());
            vidSts.setRegion(stsBean.getRegion());
        }
        return vidSts;
    }

    /**
     * The playing state is logged before and after the pause so the log shows whether the pause
     * took effect.
     */
    public final void pausePlayback() {
        boolean playing = this.isPlaying();
        logAsync("", "pausePlay", MapUtils.mapOf(new KeyValuePair("isPlayingBefore", playing)));

        AliPlayerView aliPlayerView = this.playerView;
        if (aliPlayerView != null) {
            aliPlayerView.pauseAndSave();
        }

        playing = this.isPlaying();
        logAsync("", "pausePlay.after", MapUtils.mapOf(new KeyValuePair("isPlayingAfter", playing)));
    }

    public final ShortVideoControllerView getCurrentControllerView() {
        return this.currentItemView == null ? null : this.currentItemView.findViewById(R.id.controller_view);
    }

    /**
     * Returns 0 when no player is bound, as do the two getters below.
     */
    public final long getDurationMs() {
        AliPlayerView aliPlayerView = this.playerView;
        return aliPlayerView != null ? aliPlayerView.getDurationMs() : 0L;
    }

    public final long getCurrentPositionMs() {
        AliPlayerView aliPlayerView = this.playerView;
        return aliPlayerView != null ? aliPlayerView.getCurrentPositionMs() : 0L;
    }

    public final long getPlayerDuration() {
        AliPlayerView aliPlayerView = this.playerView;
        return aliPlayerView != null ? aliPlayerView.getPlayedDuration() : 0L;
    }

    /**
     * The response is parsed as BookInfoBean and handed to a ResultHandler bound to this view,
     * which is where the refreshed token is applied.
     */
    public final void fetchStsConfig() {
        ResultHandler handler = new ResultHandler(this, 3, true);
        LinkedHashMap params = new LinkedHashMap();
        params.put("", Boolean.TRUE);
        ApiClient.INSTANCE.request("/api/v1/Common/GetStsConfig", params, BookInfoBean.class, handler);
    }

    // Bits 2, 4 and 8 of defaultsMask select the default position, refresh mode and auto-play flag
    public static void setVideoData$default(SuperShortVideoView view, BookInfoBean bookInfoBean, int position, int isRefresh, boolean autoPlayEnabled, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            position = 0;
        }

        if ((defaultsMask & 4) != 0) {
            isRefresh = 2;
        }

        if ((defaultsMask & 8) != 0) {
            autoPlayEnabled = true;
        }

        // The default bits are applied first, so the values logged and used below are the resolved
        // ones.
        BookBean bookBean;
        List<VideoBean> videoList;

        KeyValuePair[] enterPairs = new KeyValuePair[4];
        Integer isRef = isRefresh;
        enterPairs[0] = new KeyValuePair("isRefresh", isRef);
        isRef = position;
        enterPairs[1] = new KeyValuePair("position", isRef);
        Boolean flag = autoPlayEnabled;
        enterPairs[2] = new KeyValuePair("allowAutoPlay", flag);
        flag = view.isPlaying();
        enterPairs[3] = new KeyValuePair("isPlayingBefore", flag);
        logAsync("", "setVideoData.enter", MapUtils.mapOf(enterPairs));
        bookBean = bookInfoBean.getBook_info();
        // Stored before the list is processed so that setVideoPlayIsVisibility can later read the
        // book type even for an empty list.
        view.currentBookInfo = bookInfoBean;
        // isRef now holds the book's type; when present it is copied into every item's own book
        // info so that each page sees the type of the book it belongs to.
        isRef = bookBean != null ? bookBean.getBook_type() : null;
        if (isRef != null) {
            Iterator iterator = bookInfoBean.getVideo_list().iterator();
            while (iterator.hasNext()) {
                VideoBean item = (VideoBean) iterator.next();
                BookBean itemBook = item.getBook_info();
                itemBook.setBook_type(isRef);
            }
        }

        boolean noMoreBefore = view.noMoreVideo;
        // Only a refresh (mode 1) can clear noMoreVideo, by returning a non-empty list; an append
        // only sets it when the page comes back empty, so a non-empty append leaves it unchanged.
        if (isRefresh == 1) {
            view.noMoreVideo = bookInfoBean.getVideo_list().isEmpty();
        } else if (bookInfoBean.getVideo_list().isEmpty()) {
            view.noMoreVideo = true;
        }

        StsBean stsToken = bookInfoBean.getSts_token();
        // A fresh token also restarts the 25-minute age clock checked in setVideoPlayIsVisibility.
        if (stsToken != null) {
            view.stsBean = bookInfoBean.getSts_token();
            view.stsFetchTime = System.currentTimeMillis();
            if (view.adapter != null) {
                view.getSts();
            }
        }

        // A refresh forgets the old position, halts any fling and returns to the top before the
        // new list is submitted, so the pager does not stay at an index from the old list.
        if (isRefresh == 1) {
            view.currentPosition = -1;
            view.pendingScrollPosition = -1;
            if (view.recyclerView != null) {
                view.recyclerView.stopScroll();
            }

            if (view.recyclerView != null) {
                view.recyclerView.scrollToPosition(0);
            }

            if (view.adapter != null) {
                videoList = bookInfoBean.getVideo_list();
                view.adapter.submitList(videoList);
            }

            // fromTop true for the refresh case; the actual play happens later in the posted
            // runnable.
            if (autoPlayEnabled) {
                view.notifyScroll(true);
            }
        } else {
            // Every mode other than 1, including the default 2, appends to the items already
            // shown.
            if (view.adapter != null) {
                videoList = bookInfoBean.getVideo_list();
                view.adapter.addItems((Collection) videoList);
            }
        }

        // Position 0 is skipped here because the refresh branch already scrolled to the top; in a
        // refresh with a non-zero position and auto-play on, notifyScroll is posted twice, once
        // for each scroll.
        if (position != 0) {
            if (view.recyclerView != null) {
                view.recyclerView.scrollToPosition(position);
            }

            if (autoPlayEnabled) {
                view.notifyScroll(false);
            }
        }

        KeyValuePair[] exitPairs = new KeyValuePair[4];
        isRef = isRefresh;
        exitPairs[0] = new KeyValuePair("isRefresh", isRef);
        isRef = position;
        exitPairs[1] = new KeyValuePair("position", isRef);
        flag = autoPlayEnabled;
        exitPairs[2] = new KeyValuePair("allowAutoPlay", flag);
        flag = view.isPlaying();
        exitPairs[3] = new KeyValuePair("isPlayingAfter", flag);
        logAsync("", "setVideoData.exit", MapUtils.mapOf(exitPairs));
        videoList = null;
        // The last-video toast fires only when this call switched noMoreVideo from false to true,
        // more than one item is shown and the current item is the last; for example 10 items with
        // currentPosition 9.
        if (!noMoreBefore) {
            if (!view.noMoreVideo) {
                return;
            }

            if (view.adapter != null) {
                videoList = (List) view.adapter.getItems();
            }

            List items = videoList;
            if (videoList == null) {
                items = EmptyList.INSTANCE;
            }

            if (items.size() == 1) {
                return;
            }

            int current = view.currentPosition;
            if (current < 0 || current != items.size() - 1) {
                return;
            }

            Toast toast = YuanPriceUtils.currentToast;
            AppUtils.showToastText("最后一个视频啦~");
        }
    }

    /**
     * Both runnables are posted rather than run now, so they execute after the current call
     * returns and the list and scroll changes made by the caller have been handed to the
     * RecyclerView.
     */
    public final void notifyScroll(boolean fromTop) {
        Toast toast = YuanPriceUtils.currentToast;
        // With no network an extra task is queued ahead of the playback runnable; the playback
        // runnable is queued either way.
        if (!AppUtils.isNetworkAvailable()) {
            if (this.recyclerView != null) {
                this.recyclerView.post(new BackgroundTask(9));
            }
        }

        if (this.recyclerView != null) {
            this.recyclerView.post(new DeferredRunnable(this, fromTop, 3));
        }

    }

    /**
     * The player's start call is followed by onPlayStarted on the view, and the state is logged on
     * both sides.
     */
    public final void startPlayback() {
        boolean playing = this.isPlaying();
        logAsync("", "startPlay", MapUtils.mapOf(new KeyValuePair("isPlayingBefore", playing)));

        AliPlayerView aliPlayerView = this.playerView;
        if (aliPlayerView != null) {
            IPlayer player = aliPlayerView.player;
            if (player != null) {
                player.start();
            }
            aliPlayerView.onPlayStarted();
        }

        playing = this.isPlaying();
        logAsync("", "startPlay.after", MapUtils.mapOf(new KeyValuePair("isPlayingAfter", playing)));
    }

    public final boolean isPlaying() {
        AliPlayerView aliPlayerView = this.playerView;
        return aliPlayerView != null ? aliPlayerView.isPlaying() : false;
    }

    /**
     * Requires currentItemView to hold the page for position, since its player view is looked up
     * unconditionally below.
     */
    public final void playVideoAt(final int position) {
        VideoBean videoBeanPre = null;
        int previousPosition = this.currentPosition;
        BaseListAdapter adapter = this.adapter;
        List list = adapter != null ? adapter.getItems() : null;
        if (previousPosition >= 0 && list != null) {
            videoBeanPre = (VideoBean) CollectionUtils2.getOrNull(previousPosition, list);
        }

        // The leaving item is reported as play_next or play_last by comparing indexes, with the
        // still-bound player's duration in whole seconds, for example 95,400 ms gives 95.
        if (videoBeanPre != null && previousPosition != position) {
            AliPlayerView aliPlayerView = this.playerView;
            long dur = aliPlayerView != null ? aliPlayerView.getDurationMs() : 0L;
            long duration = dur / 1000L;
            String action = position > previousPosition ? "play_next" : "play_last";
            MediaActionTracker.recordPlayAction(videoBeanPre, this.videoType, "full_screen", action, System.currentTimeMillis(), duration, null, null);
        }

        // The old player is stopped only when the page actually changes; replaying the same page
        // keeps its player instance.
        AliPlayerView currentPlayerView = (AliPlayerView) this.currentItemView.findViewById(R.id.ali_player);
        if (this.playerView != null && this.playerView != currentPlayerView) {
            AliPlayerView aliPlayerView = this.playerView;
            aliPlayerView.stopPlayback();
        }

        this.playerView = currentPlayerView;
        AliPlayerView aliPlayerView = this.playerView;
        if (aliPlayerView != null) {
            // Listeners are installed on each newly bound player, replacing any set earlier
            // through setOnCurrentPlayerFirstFrameListener.
            aliPlayerView.setOnFirstFrameRenderListener(new BindWxCallback(this, 11));
        }

        aliPlayerView = this.playerView;
        if (aliPlayerView != null) {
            aliPlayerView.setVideoPlayerEventListener(new SuperShortVideoCallback(this));
        }

        if (list != null) {
            VideoBean videoBean = (VideoBean) CollectionUtils2.getOrNull(position, list);
            // An index past the list end cancels the pending scroll and leaves currentPosition
            // unchanged.
            if (videoBean == null) {
                this.pendingScrollPosition = -1;
                return;
            }
            // Runs while currentPosition still points at the previous item, so any image viewing
            // time is reported for that item and not the new one.
            this.stopTracking(true);
            VidSts vidSts = this.getSts();
            String audioId = StringUtils.trim(videoBean.getOss_audio_id()).toString();
            audioId = StringUtils.trim(StringUtils.trimChars(new char[]{}, audioId)).toString();
            String mediaType = videoBean.resolvedMediaType();
            String videoId = StringUtils.trim(videoBean.getOss_video_id()).toString();
            videoId = StringUtils.trim(StringUtils.trimChars(new char[]{}, videoId)).toString();
            // Audio items play their audio id when one is set, everything else plays the video id
            vidSts.setVid(!Objects.equals(mediaType, "audio") || StringUtils.isBlank(audioId) ? videoId : audioId);
            aliPlayerView = this.playerView;
            int type = videoType;
            if (aliPlayerView != null) {
                aliPlayerView.bindVideo(videoBean, type);
            }
            // Video and audio items start streaming; an auto_play action is recorded only when a
            // different item was playing before.
            if (!videoBean.isMediaImg()) {
                aliPlayerView = this.playerView;
                if (aliPlayerView != null) {
                    aliPlayerView.startPlayback(vidSts);
                }
                if (videoBeanPre != null && previousPosition != position) {
                    aliPlayerView = this.playerView;
                    long durationMs;
                    if (aliPlayerView != null) {
                        durationMs = aliPlayerView.getDurationMs();
                    } else {
                        durationMs = 0L;
                    }
                    long durationSeconds = durationMs / 1000L;
                    MediaActionTracker.recordPlayAction(videoBean, this.videoType, "full_screen", "auto_play", System.currentTimeMillis(), durationSeconds, null, null);
                }
            } else {
                // Image items have nothing to stream, so the player is stopped, and only for
                // videoType 0 a one-second tick starts timing how long the image is viewed.
                aliPlayerView = this.playerView;
                if (aliPlayerView != null) {
                    aliPlayerView.stopPlayback();
                }
                if (type == 0 && videoBean.isMediaImg()) {
                    this.stopTracking(false);
                    this.imageStartTime = System.currentTimeMillis();
                    this.currentVideoKeyCache = buildVideoKey(videoBean);
                    // A progress event with zero values and the start flag set marks the beginning
                    // of the image view; stopTracking later sends the elapsed time.
                    EventDispatcher.getInstance().submit(new PlayProgressEvent(videoBean, 0L, 0L, true, this.videoType, 0));
                    ProgressTickTask tickTask = new ProgressTickTask(this);
                    this.imageRunnable = tickTask;
                    this.imageHandler.postDelayed(tickTask, 1000L);
                }
            }
            this.currentPosition = position;
            // Same toast rule as setVideoData: only with no more data, more than one item, and the
            // last index reached.
            if (this.noMoreVideo && list.size() - 1 == position && list.size() != 1) {
                Toast toast = YuanPriceUtils.currentToast;
                AppUtils.showToastText("最后一个视频啦~");
            }

            if (superShortVideoListener != null) {
                AppLog.log("noMoreVideo:" + this.noMoreVideo + "----" + list.size() + "---" + position);
                // Reaching the last index of a list that may still grow asks the home fragment for
                // the next page unless a load is already running; position 0 never triggers it,
                // and the listener must be an OwnerRef or the cast throws.
                if (!this.noMoreVideo && position > 0 && position == list.size() - 1) {
                    DiscoveryFragment fragment = ((OwnerRef) superShortVideoListener).home;
                    if (!fragment.isLoading()) {
                        fragment.loadRecommendVideos(fragment.startPage, 2, 0);
                    }
                }
            }
        }
    }

    /**
     * Always cancels the pending image tick and clears the timing state; only with shouldStop true
     * does it first report the elapsed time.
     */
    public final void stopTracking(boolean shouldStop) {
        ProgressTickTask currentImageRunnable = this.imageRunnable;
        if (currentImageRunnable != null) {
            this.imageHandler.removeCallbacks(currentImageRunnable);
        }

        this.imageRunnable = null;
        if (shouldStop) {
            String currentVideoKey = this.currentVideoKeyCache;
            if (!StringUtils.isBlank(currentVideoKey)) {
                BaseListAdapter adapter = this.adapter;
                VideoBean playedVideoBean = null;
                List items = adapter != null ? adapter.getItems() : null;
                if (items != null) {
                    playedVideoBean = (VideoBean) CollectionUtils2.getOrNull(this.currentPosition, items);
                }

                if (playedVideoBean != null) {

                    String playedKey = buildVideoKey(playedVideoBean);
                    // The key check skips the report when the list changed and a different item
                    // now sits at currentPosition.
                    if (Objects.equals(playedKey, currentVideoKey)) {
                        // Clamped at 0 so a clock that moved backwards cannot report a negative
                        // time; for example a start at 10,000 and now at 14,500 gives 4,500 ms.
                        long playedDuration = MathUtils.coerceAtLeast(System.currentTimeMillis() - this.imageStartTime, 0L);
                        EventDispatcher.getInstance().submit(new PlayProgressEvent(playedVideoBean, playedDuration, 0L, false, this.videoType, 0));
                    }
                }
            }
        }

        this.currentVideoKeyCache = "";
        this.imageStartTime = 0L;
    }

    @Override
    public final void onAttachedToWindow() {
        // The first attach after construction finds the subscriptions live and registers nothing
        // again.
        super.onAttachedToWindow();
        // A view attached again takes back the receiver and events that its detach released.
        if (this.bookSubscription.isDisposed()) {
            getContext().registerReceiver(this.networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            this.bookSubscription = EventDispatcher.getInstance().createObservable(AudioFocusEvent.class).subscribe(new SuperShortVideoEventListener(this, 0));
            this.videoSubscription = EventDispatcher.getInstance().createObservable(ActivityCloseEvent.class).subscribe(new SuperShortVideoEventListener(this, 1));
            this.playSubscription = EventDispatcher.getInstance().createObservable(CollectChangeEvent.class).subscribe(new SuperShortVideoEventListener(this, 2));
        }
    }

    /**
     * Releases everything the constructor or onAttachedToWindow acquired, plus audio focus, so a
     * detached view receives no events or broadcasts.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending hide task is removed first so it cannot fire after the view leaves the window.
        ScrollOrExposeTask currentHideRunnable = this.hideRunnable;
        if (currentHideRunnable != null) {
            this.hideHandler.removeCallbacks(currentHideRunnable);
        }

        this.hideRunnable = null;
        RxSubscription currentBookSub = this.bookSubscription;
        if (currentBookSub != null) {
            if (!currentBookSub.isDisposed()) {
                currentBookSub.dispose();
            }
        }

        RxSubscription currentVideoSub = this.videoSubscription;
        if (currentVideoSub != null) {
            if (!currentVideoSub.isDisposed()) {
                currentVideoSub.dispose();
            }
        }

        RxSubscription currentPlaySub = this.playSubscription;
        if (currentPlaySub != null) {
            if (!currentPlaySub.isDisposed()) {
                currentPlaySub.dispose();
            }
        }

        if (CommonUtils.audioManager != null) {
            AudioManager audioManager = CommonUtils.audioManager;
            audioManager.abandonAudioFocus(CommonUtils.audioFocusHelper);
        }

        getContext().unregisterReceiver(this.networkChangeReceiver);
    }

    /**
     * Applied at once to the current player, if any.
     */
    public final void setOnCurrentPlayerFirstFrameListener(Function0<Unit> listener) {
        onFirstFrameListener = listener;
        AliPlayerView aliPlayerView = this.playerView;
        if (aliPlayerView != null) {
            aliPlayerView.setOnFirstFrameRenderListener(listener);
        }
    }

    public final void setSuperShortVideoListener(SuperShortVideoListener listener) {
        this.superShortVideoListener = listener;
    }

    /**
     * The RecyclerView is laid out again after the flag changes so the new scroll setting takes
     * effect on the next layout pass.
     */
    public final void setUserScrollEnabled(boolean isEnabled) {
        this.isUserScrollEnabled = isEnabled;
        if (this.recyclerView != null) {
            this.recyclerView.stopScroll();
        }

        if (this.recyclerView != null) {
            this.recyclerView.requestLayout();
        }
    }

    /**
     * Visible requests audio focus, resumes the current page and refreshes its controller; hidden
     * reports image time and pauses unless the book type is 2.
     */
    public final void setVideoPlayIsVisibility(boolean visible) {
        this.isVideoPlayVisible = visible;
        if (visible) {
            if (CommonUtils.audioManager != null) {
                Integer focusResult = CommonUtils.audioManager.requestAudioFocus(CommonUtils.audioFocusHelper, 3, 1);
                focusResult.intValue();
            }
        }

        if (visible) {
            this.isVisibleFlag = false;
            // An outdated STS token is refreshed first and playback resumes from there
            if (this.stsFetchTime > 0L && System.currentTimeMillis() - this.stsFetchTime > this.maxStsAgeMs) {
                this.fetchStsConfig();
                return;
            }
            if (this.playerView != null) {
                VideoBean boundVideo = this.playerView.currentVideo;
                if (boundVideo != null) {
                    String videoKey = boundVideo.getOss_video_id();
                    IPlayer basePlayer = this.playerView.player;
                    // With no player yet, the cached position is left for the player view to use
                    // when playback starts, marked as not yet sought.
                    if (basePlayer == null) {
                        this.playerView.resumePositionMs = ProgressCache.getPosition(videoKey);
                        this.playerView.seekDone = false;
                    } else {
                        long cached = ProgressCache.getPosition(videoKey);
                        long current = basePlayer.getCurrentPosition();
                        // Seeks only when the cache is more than 500 ms ahead: cached 30,000 with
                        // current 29,800 does nothing, while current 12,000 seeks to 30,000.
                        if (cached > 0L && cached > current + 500L) {
                            long duration = basePlayer.getDuration();
                            this.playerView.resumePositionMs = cached;
                            this.playerView.seekDone = false;
                            // The seek runs only when the duration is known and the cached point
                            // lies inside it; otherwise the position is left pending with seekDone
                            // false.
                            if (duration > 0L && cached < duration) {
                                basePlayer.seekTo(cached, IPlayer.SeekMode.Accurate);
                                this.playerView.seekDone = true;
                            }
                        }
                    }
                }
            }
            if (this.playerView != null) {
                AliPlayerView aliPlayerView = this.playerView;
                aliPlayerView.setIsPlayOrPause(true);
            }
            long startTime = System.currentTimeMillis();
            this.playStartTime = startTime;
            if (this.recyclerView != null) {
                // The same timestamp goes into playStartTime and the task, which runs 350 ms later
                // on the RecyclerView's queue.
                this.recyclerView.postDelayed(new PostedTask(1, startTime, this), 350L);
            }
        } else {
            this.stopTracking(true);
            BookInfoBean cachedBookInfo = this.currentBookInfo;
            boolean shouldPause = true;
            if (cachedBookInfo != null) {
                BookBean bookBean = cachedBookInfo.getBook_info();
                if (bookBean != null) {
                    Integer bookTypeValue = bookBean.getBook_type();
                    if (bookTypeValue != null) {
                        int bookType = bookTypeValue.intValue();
                        // Type 2 books keep playing when the view is hidden; every other type, or
                        // a missing type, pauses.
                        if (bookType == 2) {
                            shouldPause = false;
                        }
                    }
                }
            }
            if (this.playerView != null && shouldPause) {
                this.playerView.pauseAndSave();
            }
        }

        View currentView = this.currentItemView;
        if (currentView != null) {
            ShortVideoControllerView controller = (ShortVideoControllerView)
                    currentView.findViewById(R.id.controller_view);
            if (visible) {
                VideoBean controllerVideo = controller.video;
                if (controllerVideo != null) {
                    controller.updateBindShop(controllerVideo);
                }
            }
        }

        // Checked last, after resume and controller refresh, and only when becoming visible.
        if (visible) {
            AliPlayerView aliPlayer = this.playerView;
            if (aliPlayer != null) {
                aliPlayer.checkPlaybackAllowed();
            }
        }
    }

    public final CoinReceiveView getCoinReceiveView() {
        return coinReceiveView;
    }

    public final BookInfoBean getCurrentBookInfo() {
        return currentBookInfo;
    }

    public final int getCurrentPosition() {
        return currentPosition;
    }

    public final void setOnAudioOverlayTapListener(Function0<Unit> listener) {
        audioOverlayTapListener = listener;
    }

    public final void setPipModeActive(boolean isPipModeActive) {
        this.isPipModeActive = isPipModeActive;
    }

    /** The oss video id of the last next-chapter list request; repeats of it are skipped. */
    public String lastVideoId;

    /** Shows the book from position with refresh mode 2 and auto-play on. */
    public final void setVideoData(BookInfoBean bookInfoBean, int position) {
        setVideoData$default(this, bookInfoBean, position, 0, false, 12);
    }

    /** Shows the book from position with the given refresh mode and auto-play on. */
    public final void setVideoData(BookInfoBean bookInfoBean, int position, int isRefresh) {
        setVideoData$default(this, bookInfoBean, position, isRefresh, false, 8);
    }

    /** Settles playback on the item the pager shows now; force replays it even when unchanged. */
    public final void playCurrentVideo(boolean force) {
        new DeferredRunnable(this, force, 3).run();
    }

    /** A next-chapter list request is in flight. */
    public boolean loadingNext;
}
