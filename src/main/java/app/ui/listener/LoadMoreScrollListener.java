/*
 * Triggers paging for the book-list tab of a DiscoveryFragment as the user scrolls down. Each
 * scroll callback reads the fragment's current tab, its hasMore flag, the view model's loading
 * state and the adapter size.
 */
package app.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.benefit2.IndexBookListViewModel;
import app.checks.AppUtils;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final DiscoveryFragment fragment;

    public LoadMoreScrollListener(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        DiscoveryFragment discoveryFragment = this.fragment;
        // Only a downward scroll (dy > 0) on the book-list tab, while more pages remain, goes on.
        if (discoveryFragment.currentTab != ListKind.BOOK_LIST || dy <= 0 || !discoveryFragment.hasMore) {
            return;
        }
        IndexBookListViewModel indexBookListViewModel = discoveryFragment.bookListModel;
        if (indexBookListViewModel == null) {
            // A view model that was never set ends the callback with an exception.
            AppUtils.throwUninitialized("bookListModel");
            throw null;
        }
        // While a load is in flight, no second request is made, so rapid scroll events do not ask
        // for the same page twice.
        if (AppUtils.objectsEqual(indexBookListViewModel.indexBookListLoading.getValue(), Boolean.TRUE)) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Layout managers other than LinearLayoutManager are ignored.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            layoutManager = null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager == null) {
            return;
        }
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int itemCount = discoveryFragment.adapter.getItemCount();
        if (itemCount <= 0) {
            return;
        }
        // Load the next page once the last two items come into view
        if (findLastVisibleItemPosition >= itemCount - 2) {
            // Example: with 20 items, the last visible position reaching 18 triggers the load.
            discoveryFragment.loadBookList(discoveryFragment.bookListFirstPage, false);
        }
    }
}
