/*
 * Starts loading the next page of the blocked-user list when the user scrolls near its end. It
 * reads the visible range from a LinearLayoutManager and uses three fields on the activity:
 * `noMoreData`, `isLoading` and `loadMoreThreshold`.
 */
package activity.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.activity.setting.BlockUserListActivity;

import app.checks.AppUtils;

public final class BlockUserListScrollListener extends RecyclerView.OnScrollListener {
    public final BlockUserListActivity activity;

    public BlockUserListScrollListener(BlockUserListActivity blockUserListActivity) {
        this.activity = blockUserListActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, i, i2);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Layout managers that are not LinearLayoutManager yield null here, so scrolling then
        // never triggers a load.
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            int childCount = linearLayoutManager.getChildCount();
            int itemCount = linearLayoutManager.getItemCount();
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            BlockUserListActivity blockUserListActivity = this.activity;
            // Example: first visible 10, 8 children on screen and a threshold of 3 give 21. With
            // 21 items that reaches the end, so a load starts. `isLoading` is set to true before
            // `loadList` is called, so further scroll events are skipped until the activity resets
            // the flag.
            if (!blockUserListActivity.noMoreData && !blockUserListActivity.isLoading && findFirstVisibleItemPosition + childCount + blockUserListActivity.loadMoreThreshold >= itemCount) {
                blockUserListActivity.isLoading = true;
                blockUserListActivity.loadList();
            }
        }
    }
}
