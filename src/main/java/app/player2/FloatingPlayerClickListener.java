/*
 * Handles taps on the floating player's views, with one listener instance per action code, all
 * sharing the service's player and playlist state. The codes cover toggling the controls,
 * expanding from a collapsed edge handle, closing the window, returning to the full player page,
 * and play/pause. Play/pause restarts the item when the current one has ended. The close, return
 * and play/pause paths first record an analytics action for the current video, looked up by
 * playlist index and null when absent.
 */
package app.player2;

import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import app.analytics.MediaActionTracker;
import app.checks.AppUtils;
import app.collections.CollectionUtils2;
import app.core.AppLog;
import app.core.CommonUtils;
import app.core.ProgressCache;
import app.ui.MathUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class FloatingPlayerClickListener implements View.OnClickListener {
    /**
     * 0 toggles controls, 1 expands a collapsed handle, 2 closes, 3 returns to the full page, and
     * any other value is play/pause.
     */
    public final int action;
    public final BookFloatingPlayerService service;

    public FloatingPlayerClickListener(BookFloatingPlayerService bookFloatingPlayerService, int i) {
        this.action = i;
        this.service = bookFloatingPlayerService;
    }

    @Override
    public final void onClick(View view) {
        VideoBean videoBean = null;
        VideoBean videoBean2 = null;
        int i = this.action;
        BookFloatingPlayerService bookFloatingPlayerService = this.service;
        boolean z = true;
        switch (i) {
            case 0:
                int initFlag = BookFloatingPlayerService.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(bookFloatingPlayerService, "this$0");
                bookFloatingPlayerService.toggleControls();
                return;
            case 1:
                int initFlag2 = BookFloatingPlayerService.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(bookFloatingPlayerService, "this$0");
                WindowManager.LayoutParams layoutParams = bookFloatingPlayerService.getLayoutParams();
                // Without window layout params the tap does nothing.
                if (layoutParams != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    bookFloatingPlayerService.getRealDisplayMetrics(displayMetrics);
                    int screenW = displayMetrics.widthPixels;
                    // Taps during a position animation are ignored. The side flag changes only
                    // when the tapped view is one of the two handles, and expansion starts from
                    // the window's current x against the real screen width.
                    if (bookFloatingPlayerService.getPositionAnimating()) {
                        return;
                    }
                    if (AppUtils.objectsEqual(view, bookFloatingPlayerService.getLeftHandle())) {
                        bookFloatingPlayerService.setHandleOnRight(false);
                    }
                    if (AppUtils.objectsEqual(view, bookFloatingPlayerService.getRightHandle())) {
                        bookFloatingPlayerService.setHandleOnRight(true);
                    }
                    bookFloatingPlayerService.trace("handle CLICK view=" + view.getId());
                    bookFloatingPlayerService.expandFromCollapsedHandle(layoutParams.x, screenW);
                    return;
                }
                return;
            case 2:
                int initFlag3 = BookFloatingPlayerService.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(bookFloatingPlayerService, "this$0");
                BookInfoBean bookInfoBean = bookFloatingPlayerService.getBookInfo();
                if (bookInfoBean != null) {
                    List<VideoBean> videoList = bookInfoBean.getVideo_list();
                    if (videoList != null) {
                        videoBean = (VideoBean) CollectionUtils2.getOrNull(bookFloatingPlayerService.getPlaylistIndex(), videoList);
                    }
                }
                IPlayer iPlayer = bookFloatingPlayerService.player;
                // Duration is converted from ms to whole seconds for the close event. videoBean
                // stays null when there is no book, no list or no item at the index.
                long duration = (iPlayer != null ? iPlayer.getDuration() : 0L) / 1000L;
                Object tracker = MediaActionTracker.lock;
                MediaActionTracker.recordPlayAction(videoBean, 1, "small_window", "small_window_close", System.currentTimeMillis(), duration, null, null);
                bookFloatingPlayerService.stopSelf();
                return;
            case 3:
                int initFlag4 = BookFloatingPlayerService.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(bookFloatingPlayerService, "this$0");
                BookInfoBean bookInfoBean2 = bookFloatingPlayerService.getBookInfo();
                if (bookInfoBean2 != null) {
                    List<VideoBean> videoList2 = bookInfoBean2.getVideo_list();
                    if (videoList2 != null) {
                        videoBean2 = (VideoBean) CollectionUtils2.getOrNull(bookFloatingPlayerService.getPlaylistIndex(), videoList2);
                    }
                }
                IPlayer iPlayer2 = bookFloatingPlayerService.player;
                // Same lookup and seconds conversion as the close path, but the event is labelled
                // as a return to full screen before the page is expanded.
                long duration2 = (iPlayer2 != null ? iPlayer2.getDuration() : 0L) / 1000L;
                Object tracker2 = MediaActionTracker.lock;
                MediaActionTracker.recordPlayAction(videoBean2, 1, "small_window", "small_window_back_full_screen", System.currentTimeMillis(), duration2, null, null);
                bookFloatingPlayerService.expandToPlayerPage();
                return;
            default:
                int initFlag5 = BookFloatingPlayerService.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(bookFloatingPlayerService, "this$0");
                IPlayer iPlayer3 = bookFloatingPlayerService.player;
                if (iPlayer3 != null) {
                    BookInfoBean bookInfoBean3 = bookFloatingPlayerService.getBookInfo();
                    List<VideoBean> videoList3;
                    VideoBean videoBean3;
                    if (bookInfoBean3 != null && (videoList3 = bookInfoBean3.getVideo_list()) != null) {
                        videoBean3 = (VideoBean) CollectionUtils2.getOrNull(bookFloatingPlayerService.getPlaylistIndex(), videoList3);
                    } else {
                        videoBean3 = null;
                    }
                    // Duration is clamped at 0 seconds. The event label names the action about to
                    // happen: status 3 records "pause", anything else records "play".
                    long duration3 = MathUtils.coerceAtLeast(iPlayer3.getDuration() / 1000L, 0L);
                    String str = iPlayer3.getPlayerStatus() == 3 ? "pause" : "play";
                    Object tracker3 = MediaActionTracker.lock;
                    MediaActionTracker.recordPlayAction(videoBean3, 1, "small_window", str, System.currentTimeMillis(), duration3, null, null);
                    // Status 3 is the only state that pauses; every other state either resumes or
                    // restarts.
                    if (iPlayer3.getPlayerStatus() == 3) {
                        iPlayer3.pause();
                    } else {
                        // Status 5 or 6 forces a restart, and so does a position within 500 ms of
                        // the end. Example: duration 60000 with position 59600 is past 59500, so
                        // it restarts. A duration of 0 or less never counts as ended.
                        boolean z2 = iPlayer3.getPlayerStatus() == 5 || iPlayer3.getPlayerStatus() == 6;
                        // Treat playback within the last 500 ms as finished.
                        if (iPlayer3.getDuration() <= 0L || iPlayer3.getCurrentPosition() < iPlayer3.getDuration() - 500L) {
                            z = false;
                        }
                        if (!z2 && !z) {
                            iPlayer3.start();
                        } else {
                            BookInfoBean bookInfoBean4 = bookFloatingPlayerService.getBookInfo();
                            if (bookInfoBean4 != null) {
                                List<VideoBean> video_list = bookInfoBean4.getVideo_list();
                                VideoBean videoBean4 = (VideoBean) CollectionUtils2.getOrNull(bookFloatingPlayerService.getPlaylistIndex(), video_list);
                                if (videoBean4 != null) {
                                    boolean logEnabled = AppLog.enabled;
                                    AppLog.log("FloatPlayService: restart current item from beginning index=" + bookFloatingPlayerService.getPlaylistIndex());
                                    AudioManager audioManager = CommonUtils.audioManager;
                                    if (audioManager != null) {
                                        // Audio focus is requested for the music stream with full
                                        // gain before playback restarts.
                                        audioManager.requestAudioFocus(CommonUtils.audioFocusHelper, 3, 1);
                                    }
                                    ConcurrentHashMap cache = ProgressCache.entries;
                                    String ossVideoId = videoBean4.getOss_video_id();
                                    IPlayer currentPlayer = bookFloatingPlayerService.player;
                                    // Saving position 0 for this video id resets its cached
                                    // progress to the beginning.
                                    ProgressCache.savePosition(0L, currentPlayer != null ? currentPlayer.getDuration() : 0L, ossVideoId, true);
                                    ProgressBar progressBar = bookFloatingPlayerService.getProgressBar();
                                    if (progressBar != null) {
                                        progressBar.setProgress(0);
                                    }
                                    // reset, setDataSource, prepare and start run in this order:
                                    // the player is emptied, given a fresh source built for the
                                    // same item, then prepared and started. Each step re-reads the
                                    // field and skips when it is null.
                                    IPlayer resetPlayer = bookFloatingPlayerService.player;
                                    if (resetPlayer != null) {
                                        resetPlayer.reset();
                                    }
                                    AliPlayer aliPlayer = bookFloatingPlayerService.player;
                                    if (aliPlayer != null) {
                                        aliPlayer.setDataSource(bookFloatingPlayerService.buildSts(videoBean4));
                                    }
                                    IPlayer preparePlayer = bookFloatingPlayerService.player;
                                    if (preparePlayer != null) {
                                        preparePlayer.prepare();
                                    }
                                    IPlayer startPlayer = bookFloatingPlayerService.player;
                                    if (startPlayer != null) {
                                        startPlayer.start();
                                    }
                                }
                            }
                        }
                    }
                }
                // Controls are shown after every play/pause tap, even when there is no player.
                bookFloatingPlayerService.showControls();
                return;
        }
    }
}
