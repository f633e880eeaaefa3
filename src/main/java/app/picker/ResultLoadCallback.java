/*
 * Replaces the fragment's list with a freshly loaded page and returns the view to the top, unless
 * the activity is already destroyed.
 */
package app.picker;

import app.checks.AppLog;
import app.loader.ResultCallback;

import java.util.ArrayList;

public final class ResultLoadCallback extends ResultCallback {
    public final FragmentCallbacks callbackHolder;

    public ResultLoadCallback(FragmentCallbacks fragmentCallbacks) {
        this.callbackHolder = fragmentCallbacks;
    }

    @Override
    public final void onDataLoaded(ArrayList arrayList, boolean z) {
        CommentAdapter videoPlayerFragment = this.callbackHolder.fragment;
        Object obj = CommentAdapter.LOCK;
        boolean destroyed = AppLog.isActivityDestroyed(videoPlayerFragment.getActivity());
        if (destroyed) {
            return;
        }
        videoPlayerFragment.recyclerView.setEnabledLoadMore(z);
        // An empty page clears the old items before setNewData, so a load with no results leaves
        // the list empty.
        if (arrayList.size() == 0) {
            videoPlayerFragment.adapter.data.clear();
        }
        videoPlayerFragment.setNewData(arrayList);
        // A zero-distance scroll call, then a smooth scroll to position 0, resets the view to the
        // first item after the replacement.
        videoPlayerFragment.recyclerView.onScrolled(0, 0);
        videoPlayerFragment.recyclerView.smoothScrollToPosition(0);
    }
}
