/*
 * Scroll listener for the VIP invite list that arms and runs VipInviteFragment's load-more check;
 * a downward scroll sets pendingRefresh, which maybeLoadMore requires before loading a page.
 */
package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.checks.AppUtils;

public final class InviteScrollListener extends RecyclerView.OnScrollListener {
    public final VipInviteFragment owner;

    public InviteScrollListener(VipInviteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is SCROLL_STATE_IDLE, so the check also runs when scrolling stops.
        if (newState == 0) {
            int i = VipInviteFragment.tabKey;
            this.owner.maybeLoadMore(recyclerView);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        VipInviteFragment vipinvitefragment = this.owner;
        // Only downward movement arms the load; other scrolls still run the check, which returns
        // early unless armed.
        if (dy > 0) {
            vipinvitefragment.pendingRefresh = true;
        }
        int i = VipInviteFragment.tabKey;
        vipinvitefragment.maybeLoadMore(recyclerView);
    }
}
