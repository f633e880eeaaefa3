/*
 * Runs one of four deferred UI actions, chosen by type, on the stored callback target, using flag
 * as the on/off input for each. Types 0 to 2 toggle a single piece of UI on the login screen or a
 * player. The default type handles a settled scroll in a short-video list. It finds the page the
 * snap helper rests on, may schedule an exposure task for it, and then either plays that page or
 * first refreshes the player's STS config when the last fetch is too old.
 */
package app.callbacks;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.AliPlayerView;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.ad2.ContentCallback;
import app.adapter.BaseListAdapter;
import app.binding.PhoneCodeLoginBinding;
import app.checks.AppUtils;
import core.EventDispatcher;
import app.dialog.ScrollOrExposeTask;
import app.network2.ApiClient;
import app.ui.AppConfigEvent;

import java.util.LinkedHashMap;
import java.util.List;

import app.text.NumberParser;

import app.collections.CollectionUtils2;

/**
 * Fields are final, so one instance always runs the same action on the same target; post it to a
 * Handler or run it directly.
 */
public final class DeferredRunnable implements Runnable {
    public final int type;
    public final KeyEvent.Callback target;
    public final boolean flag;

    public DeferredRunnable(KeyEvent.Callback target, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Fields are copied to locals once, so every branch below sees one consistent set of
        // values.
        int kind = type;
        boolean enabled = flag;
        KeyEvent.Callback callback = target;
        switch (kind) {
            // Type 0 treats the target as the phone-code login screen and shows or hides its
            // one-key login button.
            case 0:
                PhoneCodeLoginActivity phoneCodeLoginActivity = (PhoneCodeLoginActivity) callback;
                AppUtils.checkNotNull(phoneCodeLoginActivity, "this$0");
                PhoneCodeLoginBinding mBinding = phoneCodeLoginActivity.getMBinding();
                View view = mBinding == null ? null : mBinding.btnOneKey;
                if (view != null) {
                    // The values 8 and 0 are View.GONE and View.VISIBLE, so a false flag hides the
                    // button and a true flag shows it.
                    view.setVisibility(!enabled ? 8 : 0);
                }
                break;
            // Type 1 passes the flag to the video player activity's audio play/pause icon.
            case 1:
                ((VideoPlayerActivity) callback).updateAudioPlayPauseIcon(enabled);
                break;
            // Type 2 passes the flag to the player view as its play-or-pause state.
            case 2:
                AliPlayerView playerView = (AliPlayerView) callback;
                AppUtils.checkNotNull(playerView, "this$0");
                playerView.setIsPlayOrPause(enabled);
                break;
            // Every type other than 0 to 2 lands here, so the target must be a SuperShortVideoView
            // or the cast fails.
            default:
                SuperShortVideoView superShortVideoView = (SuperShortVideoView) callback;
                AppUtils.checkNotNull(superShortVideoView, "this$0");
                // Nothing happens while the video list is not visible.
                if (superShortVideoView.isVideoPlayVisible) {
                    EventDispatcher.getInstance().submit(new AppConfigEvent(0));
                    PagerSnapHelper pagerSnapHelper = superShortVideoView.pagerSnapHelper;
                    // The snapped view is stored on the view itself, so later code there sees the
                    // same current item.
                    superShortVideoView.currentItemView = pagerSnapHelper == null ? null : pagerSnapHelper.findSnapView(superShortVideoView.layoutManager);
                    View view2 = superShortVideoView.currentItemView;
                    if (view2 != null) {
                        RecyclerView recyclerView = superShortVideoView.recyclerView;
                        // With no RecyclerView the position falls back to 0 and does not stop the
                        // flow.
                        int childAdapterPosition = recyclerView == null ? 0 : recyclerView.getChildAdapterPosition(view2);
                        // A negative position means the snapped view has no adapter position, so
                        // the step ends here.
                        if (childAdapterPosition >= 0) {
                            superShortVideoView.pendingScrollPosition = childAdapterPosition;
                            // A true flag forces the work even when the page has not changed. For
                            // example, with currentPosition 3, snapped position 3 and a false
                            // flag, nothing further runs.
                            if (enabled || superShortVideoView.currentPosition != childAdapterPosition) {
                                // No exposure task is scheduled in picture-in-picture mode or when
                                // this page was the last one played.
                                if (!superShortVideoView.isPipModeActive && childAdapterPosition != superShortVideoView.lastPlayPosition) {
                                    RecyclerView recyclerView2 = superShortVideoView.recyclerView;
                                    // A zero-sized list is not laid out yet, so no task is
                                    // scheduled for it.
                                    if (recyclerView2 != null && recyclerView2.getHeight() > 0 && recyclerView2.getWidth() > 0) {
                                        BaseListAdapter baseListAdapter = superShortVideoView.adapter;
                                        List<VideoBean> list = baseListAdapter == null ? null : (List) baseListAdapter.getItems();
                                        if (list != null) {
                                            // The item is looked up by adapter position; a null
                                            // result ends this branch.
                                            VideoBean videoBean = (VideoBean) CollectionUtils2.getItem(childAdapterPosition, list);
                                            if (videoBean != null) {
                                                String chapter_id = videoBean.getChapter_id();
                                                Long parseLong = NumberParser.parseLong(chapter_id);
                                                // A null parse counts as 0, so only a chapter id
                                                // that parses above 0 gets an exposure task. A
                                                // chapter id of "0" gets none.
                                                if ((parseLong == null ? 0L : parseLong.longValue()) > 0) {
                                                    superShortVideoView.lastScrollPosition = childAdapterPosition;
                                                    ScrollOrExposeTask scrollOrExposeTask = superShortVideoView.hideRunnable;
                                                    Handler handler = superShortVideoView.hideHandler;
                                                    // Any pending task is removed first, so after quick
                                                    // scrolls only the newest page's task runs.
                                                    if (scrollOrExposeTask != null) {
                                                        handler.removeCallbacks(scrollOrExposeTask);
                                                    }
                                                    ScrollOrExposeTask scrollOrExposeTask2 = new ScrollOrExposeTask(superShortVideoView, childAdapterPosition, recyclerView2, videoBean);
                                                    superShortVideoView.hideRunnable = scrollOrExposeTask2;
                                                    // The task runs 250 ms later, and only if a later
                                                    // scroll does not replace it first.
                                                    handler.postDelayed(scrollOrExposeTask2, 250L);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The refresh runs only after a fetch has happened (time above 0)
                                // and its age is past the limit. For example, with a 1000 ms
                                // limit, a fetch 1500 ms ago triggers a new GET with is_up=true.
                                // Its callback receives the position rather than the page playing
                                // directly.
                                if (superShortVideoView.stsFetchTime > 0 && System.currentTimeMillis() - superShortVideoView.stsFetchTime > superShortVideoView.maxStsAgeMs) {
                                    ContentCallback callback2 = new ContentCallback(superShortVideoView, childAdapterPosition, 5);
                                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                                    linkedHashMap.put("is_up", Boolean.TRUE);
                                    ApiClient.client.get("/api/v1/Common/GetStsConfig", linkedHashMap, BookInfoBean.class, callback2);
                                } else {
                                    // When the config is fresh or was never fetched, the snapped
                                    // page plays straight away.
                                    superShortVideoView.playVideoAt(childAdapterPosition);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
