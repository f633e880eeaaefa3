/*
 * Watches the comment adapter for insertions on behalf of the live room. When the new items landed
 * at the end of the list, it posts a task to the comment RecyclerView built from the new item
 * count and the list's linear layout manager.
 */
package app.callback4;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

import app.binding.LiveRoomBinding;

public final class CommentItemObserver extends RecyclerView.AdapterDataObserver {
    /**
     * The binding is re-read from here on each insert, so the observer follows whatever binding
     * the activity currently holds.
     */
    public final LiveRoomActivity activity;

    public CommentItemObserver(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        RecyclerView.LayoutManager layoutManager;
        super.onItemRangeInserted(i, i2);
        LiveRoomActivity liveRoomActivity = this.activity;
        LiveRoomBinding mBinding = liveRoomActivity.getMBinding();
        // If any piece is missing, the method returns without posting anything: the binding, the
        // list, or a layout manager that is a LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = null;
        RecyclerView recyclerView = mBinding != null ? mBinding.commentsList : null;
        if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
        } else {
            layoutManager = null;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        if (linearLayoutManager == null) {
            return;
        }
        // Read after the insert, so the count already includes the i2 new items.
        int itemCount = liveRoomActivity.commentAdapter.getItemCount();
        // only follow new comments when they were appended at the end
        if (itemCount > 0 && i >= itemCount - i2) {
            LiveRoomBinding mBinding2 = liveRoomActivity.getMBinding();
            RecyclerView recyclerView2 = mBinding2 != null ? mBinding2.commentsList : null;
            if (recyclerView2 != null) {
                // Posting runs the task on a later pass of the view's message queue, after the
                // adapter change has been handled.
                recyclerView2.post(new androidx.core.content.res.KindRunnable(itemCount, 1, linearLayoutManager));
            }
        }
    }
}
