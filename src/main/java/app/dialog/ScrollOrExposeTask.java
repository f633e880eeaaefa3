/*
 * Runs one of two deferred jobs, chosen by the constructor. Mode 0 scrolls the video dialog's
 * episode list to a target row. Mode 1 checks that a video page in the short-video view is still
 * fully on screen; if it is, the task reports a media-view event and records the page as the
 * played position. The fields hold different objects per mode: item is a LinearLayoutManager in
 * mode 0 and a VideoBean in mode 1, and run casts them to match.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.analytics.AnalyticsTracker;
import app.analytics.BoundedLongMap;
import app.analytics.PlayGate;
import app.checks.AppUtils;
import collections.MapUtils;
import app.tuple.KeyValuePair;
import app.text.NumberParser;
import app.text.StringUtils;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

public final class ScrollOrExposeTask implements Runnable {
    /**
     * 0 means the dialog scroll and 1 means the exposure check; run treats any value other than 0
     * as mode 1.
     */
    public final int mode;
    /**
     * The field is typed as KeyEvent.Callback because it holds either a VideoDialog or a
     * SuperShortVideoView; Dialog and View both implement that interface.
     */
    public final KeyEvent.Callback target;
    public final int position;
    public final RecyclerView recyclerView;
    public final Object item;

    public ScrollOrExposeTask(SuperShortVideoView superShortVideoView, int i, RecyclerView recyclerView, VideoBean videoBean) {
        this.mode = 1;
        this.target = superShortVideoView;
        this.position = i;
        this.recyclerView = recyclerView;
        this.item = videoBean;
    }

    public ScrollOrExposeTask(VideoDialog videoDialog, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, int i) {
        this.mode = 0;
        this.target = videoDialog;
        this.recyclerView = recyclerView;
        this.item = linearLayoutManager;
        this.position = i;
    }

    @Override
    public final void run() {
        Object obj = this.item;
        Object obj2 = this.target;
        int i = this.mode;
        boolean z = false;
        RecyclerView recyclerView = this.recyclerView;
        int i3 = this.position;
        switch (i) {
            case 0:
                VideoDialog videoDialog = (VideoDialog) obj2;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) obj;
                AppUtils.checkNotNullParameter(videoDialog, "this$0");
                AppUtils.checkNotNullParameter(recyclerView, "$rv");
                AppUtils.checkNotNullParameter(linearLayoutManager, "$lm");
                Context context = videoDialog.context;
                if (context != null) {
                    // The offset is the list height minus the bottom padding minus twice 74 dp.
                    // With density 3.0, 74 dp is 222.5 truncated to 222 px, so a 2000 px list with
                    // no padding gives an offset of 2000 - 444 = 1556. A list shorter than the
                    // subtracted amount clamps to 0.
                    linearLayoutManager.scrollToPositionWithOffset(i3, Math.max(0, recyclerView.getHeight() - recyclerView.getPaddingBottom() - (((int) ((context.getResources().getDisplayMetrics().density * 74.0f) + 0.5f)) * 2)));
                    return;
                } else {
                    AppUtils.throwUninitialized("context");
                    throw null;
                }
            default:
                SuperShortVideoView superShortVideoView = (SuperShortVideoView) obj2;
                int i4 = SuperShortVideoView.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(superShortVideoView, "this$0");
                AppUtils.checkNotNullParameter(recyclerView, "$rv");
                VideoBean videoBean = (VideoBean) obj;
                AppUtils.checkNotNullParameter(videoBean, "$item");
                // If the view has since moved to another position, the check is skipped, so a late
                // task for an old page reports nothing.
                if (superShortVideoView.lastScrollPosition == i3) {
                    PagerSnapHelper pagerSnapHelper = superShortVideoView.pagerSnapHelper;
                    View findSnapView = pagerSnapHelper != null ? pagerSnapHelper.findSnapView(superShortVideoView.layoutManager) : null;
                    // The snapped child must still be the adapter position this task was created
                    // for.
                    if (findSnapView != null && recyclerView.getChildAdapterPosition(findSnapView) == i3) {
                        Rect rect2 = new Rect();
                        Rect rect3 = new Rect();
                        boolean globalVisibleRect = recyclerView.getGlobalVisibleRect(rect2);
                        boolean globalVisibleRect2 = findSnapView.getGlobalVisibleRect(rect3);
                        if (globalVisibleRect && globalVisibleRect2) {
                            // The page counts as fully visible only when its global rectangle
                            // contains the list's rectangle. A list at (0,0,1080,2000) and a page
                            // at (0,-10,1080,2010) pass; a page at (0,5,1080,2005) fails.
                            if (rect3.left <= rect2.left && rect3.top <= rect2.top && rect3.right >= rect2.right && rect3.bottom >= rect2.bottom) {
                                z = true;
                            }
                            if (z) {
                                long currentTimeMillis = System.currentTimeMillis();
                                Object obj3 = PlayGate.lock;
                                int i7 = superShortVideoView.videoType;
                                Long b0 = NumberParser.toLongOrNull(videoBean.getChapter_id());
                                // A missing or non-numeric chapter id parses to 0, which skips the
                                // report, but the played position is still updated below.
                                long longValue = b0 != null ? b0.longValue() : 0L;
                                // each exposure key is reported only once
                                report:
                                if (longValue > 0) {
                                    String str;
                                    // videoType 0 is reported as the discovery page, and any other
                                    // value as the book play page.
                                    if (i7 == 0) {
                                        str = "discoveryPage";
                                    } else {
                                        str = "bookPlayPage";
                                    }
                                    String str3 = str + "_" + longValue + "_" + currentTimeMillis;
                                    // The check and the put happen under one lock, so two tasks
                                    // building the same key cannot both pass.
                                    synchronized (obj3) {
                                        BoundedLongMap boundedLongMap = PlayGate.playGateMap;
                                        if (boundedLongMap.containsKey(str3)) {
                                            // Leaving the labeled block on a duplicate key skips
                                            // the report but still updates lastPlayPosition.
                                            break report;
                                        }
                                        boundedLongMap.put(str3, Long.valueOf(currentTimeMillis));
                                    }
                                    String str2;
                                    // The media type is audio when the book type is 2 or the item
                                    // has a non-blank audio id; otherwise it is video.
                                    if (videoBean.getBook_info().getBook_type() != 2 && StringUtils.isBlank(videoBean.getOss_audio_id())) {
                                        str2 = "video";
                                    } else {
                                        str2 = "audio";
                                    }
                                    KeyValuePair[] pairs = new KeyValuePair[6];
                                    pairs[0] = new KeyValuePair("page_name", str);
                                    pairs[1] = new KeyValuePair("media_type", str2);
                                    Integer a0 = NumberParser.toIntOrNull(videoBean.getBusiness_type());
                                    // An unparsable business type, business id or collection id is
                                    // sent as 0 rather than dropped.
                                    pairs[2] = new KeyValuePair("business_type", Integer.valueOf(a0 != null ? a0.intValue() : 0));
                                    Long businessId = NumberParser.toLongOrNull(videoBean.getBusiness_id());
                                    pairs[3] = new KeyValuePair("business_id", Long.valueOf(businessId != null ? businessId.longValue() : 0L));
                                    Long collectionId = NumberParser.toLongOrNull(videoBean.getCollection_id());
                                    pairs[4] = new KeyValuePair("collection_id", Long.valueOf(collectionId != null ? collectionId.longValue() : 0L));
                                    pairs[5] = new KeyValuePair("chapter_id", Long.valueOf(longValue));
                                    LinkedHashMap linkedHashMap = MapUtils.linkedMapOf(pairs);
                                    try {
                                        ExecutorService executorService = AnalyticsTracker.sendExecutor;
                                        if (AnalyticsTracker.enabled) {
                                            AnalyticsTracker.enqueueEvent("mediaStreamView", 2, linkedHashMap, currentTimeMillis, str3);
                                        }
                                    } catch (Throwable th) {
                                        AppUtils.createFailure(th);
                                    }
                                }
                                superShortVideoView.lastPlayPosition = i3;
                            }
                        }
                    }
                }
                return;
        }
    }
}
