/*
 * Receives a page of loaded media and hands it on according to mode. Mode 1 passes the list and
 * the more-available flag straight to the fragment. Any other mode appends the page itself: it
 * sets load-more from the flag, optionally removes items already in the adapter while holding the
 * shared lock, appends the rest with a range-insert notification, and hides the empty view. A
 * short page re-runs the preload view's scroll handling.
 */
package app.picker;

import android.view.View;

import app.checks.AppLog;
import app.loader.ResultCallback;

import com.luck.picture.lib.widget.RecyclerPreloadView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListLoadCallback extends ResultCallback {
    public final int mode;
    public final CommentAdapter fragment;

    public ListLoadCallback(CommentAdapter videoPlayerFragment, int i) {
        this.mode = i;
        this.fragment = videoPlayerFragment;
    }

    @Override
    public final void onDataLoaded(ArrayList arrayList, boolean z) {
        int S;
        int i2 = this.mode;
        CommentAdapter videoPlayerFragment = this.fragment;
        switch (i2) {
            case 1:
                Object obj = CommentAdapter.LOCK;
                videoPlayerFragment.handleLoadedMedia(arrayList, z);
                return;
            default:
                Object obj2 = CommentAdapter.LOCK;
                boolean destroyed = AppLog.isActivityDestroyed(videoPlayerFragment.getActivity());
                if (destroyed) {
                    return;
                }
                // Set before the next early return, so load-more reflects the latest flag even
                // when the page is then discarded.
                videoPlayerFragment.recyclerView.setEnabledLoadMore(z);
                // If this check fails, the page is dropped and only the load-more state has
                // changed.
                if (!videoPlayerFragment.recyclerView.c) {
                    return;
                }
                try {
                    // Drop items that are already shown
                    if (videoPlayerFragment.config.filterDuplicates && videoPlayerFragment.pendingDedupe) {
                        // Holding LOCK keeps this scan of adapter data from interleaving with
                        // other code that locks the same object.
                        synchronized (CommentAdapter.LOCK) {
                            Iterator iterator = arrayList.iterator();
                            while (iterator.hasNext()) {
                                if (videoPlayerFragment.adapter.data.contains(iterator.next())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    // Runs even if filtering throws, so the flag triggers filtering for one page
                    // only.
                    videoPlayerFragment.pendingDedupe = false;
                }
                if (arrayList.size() > 0) {
                    // Start index for the insert notification. For example, 20 existing items plus
                    // 5 new ones notify positions 20 to 24.
                    S = videoPlayerFragment.adapter.data.size();
                    videoPlayerFragment.adapter.data.addAll(arrayList);
                    videoPlayerFragment.adapter.notifyItemRangeInserted(S, arrayList.size());
                    if (videoPlayerFragment.emptyView.getVisibility() == View.VISIBLE) {
                        videoPlayerFragment.emptyView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty page, including one emptied by the duplicate filter, is treated as
                    // no more data.
                    videoPlayerFragment.onNoMoreData();
                }
                // Fewer than 10 items, for example 4 after filtering, re-runs the preload view's
                // scroll handling at its current offsets without moving it.
                if (arrayList.size() < 10) {
                    RecyclerPreloadView preloadView = videoPlayerFragment.recyclerView;
                    preloadView.onScrolled(preloadView.getScrollX(), videoPlayerFragment.recyclerView.getScrollY());
                }
                return;
        }
    }
}
