/*
 * Event callback for a SuperShortVideoView; eventType picks which event class the incoming object
 * is cast to and how it is handled. Type 0 takes an AudioFocusEvent and plays or pauses the player
 * while the video pane is visible. Type 1 takes an ActivityCloseEvent; it hides or shows the coin
 * receive view, refreshes its benefit data and updates the current controller's guide visibility.
 * Any other type takes a CollectChangeEvent and, for video type 1, copies the new collect state
 * onto the book's videos and the adapter items, except the clicked chapter. It then refreshes the
 * bound controller views near the current position.
 */
package app.shortvideo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.checks.AppUtils;
import kotlin.collections.CollectionsKt;
import app.core.AppLog;
import app.event.Callback2;
import app.text.StringUtils;
import app.ui.ActivityCloseEvent;
import app.ui.AudioFocusEvent;
import app.ui.CollectChangeEvent;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.AliPlayerView;
import com.cylatia.gongduhaoshu.view.CoinReceiveView;
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import java.util.Collection;
import java.util.List;

public final class SuperShortVideoEventListener implements Callback2 {
    /**
     * Set at construction; it decides which event class accept casts to, so the object passed in
     * must match it.
     */
    public final int eventType;
    public final SuperShortVideoView target;

    public SuperShortVideoEventListener(SuperShortVideoView superShortVideoView, int eventType) {
        this.eventType = eventType;
        this.target = superShortVideoView;
    }

    @Override
    public final void accept(Object obj) {
        int eventType = this.eventType;
        SuperShortVideoView target = this.target;
        switch (eventType) {
            case 0: {
                AudioFocusEvent event = (AudioFocusEvent) obj;
                int classInit = SuperShortVideoView.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(target, "this$0");
                AppUtils.checkNotNullParameter(event, "event");
                if (target.isVideoPlayVisible) {
                    AliPlayerView aliPlayerView = target.playerView;
                    if (aliPlayerView != null) {
                        // A positive state plays; zero or a negative state pauses.
                        aliPlayerView.setIsPlayOrPause(event.state > 0);
                    }
                }
                return;
            }
            case 1: {
                ActivityCloseEvent event = (ActivityCloseEvent) obj;
                int classInit = SuperShortVideoView.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(target, "this$0");
                AppUtils.checkNotNullParameter(event, "event");
                View view = target.coinReceiveView;
                boolean closed = event.closed;
                if (view != null) {
                    // 8 and 0 are View.GONE and View.VISIBLE, so a closed event hides the coin
                    // view and any other event shows it.
                    view.setVisibility(closed ? 8 : 0);
                }
                // Benefit data is fetched again only when the event reports not closed.
                if (!closed) {
                    CoinReceiveView coinReceiveView = target.coinReceiveView;
                    if (coinReceiveView != null) {
                        coinReceiveView.getReadBookBenefitData();
                    }
                }
                View itemView = target.currentItemView;
                if (itemView != null) {
                    // The guide visibility is updated on the current item's controller whatever
                    // the closed value is.
                    ShortVideoControllerView shortVideoControllerView = (ShortVideoControllerView) itemView.findViewById(R.id.controller_view);
                    if (shortVideoControllerView != null) {
                        shortVideoControllerView.updateGuideVisibility();
                    }
                }
                return;
            }
            default: {
                CollectChangeEvent event = (CollectChangeEvent) obj;
                int classInit = SuperShortVideoView.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(target, "this$0");
                AppUtils.checkNotNullParameter(event, "event");
                // Collect syncing needs video type 1, a non-null collected value and a loaded
                // currentBookInfo; otherwise the event is dropped.
                if (target.videoType == 1) {
                    Boolean collected = event.collected;
                    if (collected != null) {
                        // The Boolean is reduced to 1 or 0, and each write below compares it with
                        // 0.
                        int booleanValue = collected.booleanValue() ? 1 : 0;
                        BookInfoBean bookInfoBean = target.currentBookInfo;
                        if (bookInfoBean != null) {
                            BaseListAdapter adapter = target.adapter;
                            List adapterItems;
                            if (adapter != null) {
                                adapterItems = adapter.getItems();
                            } else {
                                adapterItems = null;
                            }
                            Collection collection = (Collection) adapterItems;
                            List videoList;
                            // Adapter items are used when present. An empty or missing adapter
                            // list falls back to the book's own video list, which then also serves
                            // as the list updated first.
                            if (collection != null && !collection.isEmpty()) {
                                videoList = adapterItems;
                            } else {
                                videoList = bookInfoBean.getVideo_list();
                            }
                            boolean loggingBefore = AppLog.enabled;
                            List beanList = bookInfoBean.getVideo_list();
                            String chapterId = event.chapterId;
                            // Logs both lists, formatted for the clicked chapter, before any
                            // change so they can be compared with the log after the update.
                            AppLog.log("\u6536\u85cf\u540c\u6b65-\u64cd\u4f5c\u524d bean="
                                    + SuperShortVideoView.formatList(chapterId, beanList) + " adapter="
                                    + SuperShortVideoView.formatList(chapterId, adapterItems) + " clickChapterId=" + chapterId);
                            boolean blankChapterId = StringUtils.isBlank(chapterId);
                            int beanIndex = -1;
                            int listIndex;
                            // Finds the clicked chapter's index in videoList; a blank chapterId or
                            // no match leaves listIndex at -1.
                            findListIndex: {
                                if (!blankChapterId) {
                                    listIndex = 0;
                                    for (VideoBean bean : (List<VideoBean>) videoList) {
                                        if (AppUtils.objectsEqual(bean.getChapter_id(), chapterId)) {
                                            break findListIndex;
                                        }
                                        listIndex++;
                                    }
                                }
                                // Reached only when no chapter matched or chapterId is blank; a
                                // match breaks out of the block with listIndex kept.
                                listIndex = -1;
                            }
                            // Every video except the clicked chapter takes the new collect state
                            int index = 0;
                            for (Object item : videoList) {
                                int nextIndex = index + 1;
                                // index turns negative only after integer overflow, which throws
                                // before any further item is touched.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                VideoBean bean = (VideoBean) item;
                                // With no match every item is updated; e.g. with a match at index
                                // 2 of 5 items, items 0, 1, 3 and 4 change and item 2 keeps its
                                // state.
                                if (listIndex < 0 || index != listIndex) {
                                    bean.set_collect(booleanValue != 0);
                                }
                                index = nextIndex;
                            }
                            // The identity check runs the second pass only when videoList was the
                            // adapter list; if it is the book's own list, it was already updated
                            // above. The second pass uses its own match index.
                            if (videoList != bookInfoBean.getVideo_list()) {
                                if (!StringUtils.isBlank(chapterId)) {
                                    int position = 0;
                                    for (VideoBean bean : bookInfoBean.getVideo_list()) {
                                        if (AppUtils.objectsEqual(bean.getChapter_id(), chapterId)) {
                                            beanIndex = position;
                                            break;
                                        }
                                        position++;
                                    }
                                }
                                int position = 0;
                                // beanIndex stays -1 when chapterId is blank or unmatched, so
                                // every book video is then updated.
                                for (Object item : bookInfoBean.getVideo_list()) {
                                    int nextPosition = position + 1;
                                    if (position < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    VideoBean bean = (VideoBean) item;
                                    if (beanIndex < 0 || position != beanIndex) {
                                        bean.set_collect(booleanValue != 0);
                                    }
                                    position = nextPosition;
                                }
                            }
                            boolean loggingAfter = AppLog.enabled;
                            // Logs the same lists after the update, along with the applied 1 or 0
                            // value.
                            AppLog.log("\u6536\u85cf\u540c\u6b65-\u64cd\u4f5c\u540e bean="
                                    + SuperShortVideoView.formatList(chapterId, bookInfoBean.getVideo_list()) + " adapter="
                                    + SuperShortVideoView.formatList(chapterId, adapterItems) + " target=" + booleanValue);
                            RecyclerView recyclerView = target.recyclerView;
                            if (recyclerView != null) {
                                // Refresh the bound items within three positions of the current one
                                int last = target.currentPosition;
                                // The window is clamped to 0 and to the last adapter position;
                                // e.g. with 10 items, current 1 gives positions 0 to 4 and current
                                // 8 gives 5 to 9.
                                int first = last - 3;
                                if (first < 0) {
                                    first = 0;
                                }
                                last += 3;
                                BaseListAdapter baseListAdapter = target.adapter;
                                // Without an adapter maxPosition is -1, so last drops to -1 and no
                                // position is visited.
                                int maxPosition = (baseListAdapter != null ? baseListAdapter.getItemCount() : 0) - 1;
                                if (last > maxPosition) {
                                    last = maxPosition;
                                }
                                if (first <= last) {
                                    while (true) {
                                        // Positions with no bound view holder are skipped.
                                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(first);
                                        if (holder != null) {
                                            ShortVideoControllerView controllerView = (ShortVideoControllerView) holder.itemView.findViewById(R.id.controller_view);
                                            if (controllerView != null) {
                                                VideoBean video = controllerView.video;
                                                // The clicked chapter's controller is left as it is,
                                                // matching the list updates above; with a blank
                                                // chapterId every controller in the window is
                                                // updated.
                                                if (video != null
                                                        && (StringUtils.isBlank(chapterId) || !AppUtils.objectsEqual(video.getChapter_id(), chapterId))) {
                                                    video.set_collect(booleanValue != 0);
                                                    // The state is set on the video first, and
                                                    // toggleCollect then receives that updated video
                                                    // with true.
                                                    controllerView.toggleCollect(video, true);
                                                }
                                            }
                                        }
                                        // The loop includes last and returns from accept once last
                                        // has been handled.
                                        if (first == last) {
                                            return;
                                        }
                                        first++;
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
