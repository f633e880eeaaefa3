/*
 * Asks VipInviteFragment to run its load-more check each time a row attaches to the invite list,
 * so a load can follow when new rows appear without any further scrolling.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InviteListBinding;
import app.checks.AppUtils;

public final class InviteChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final VipInviteFragment owner;
    public final InviteListBinding binding;

    public InviteChildAttachListener(VipInviteFragment owner, InviteListBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        AppUtils.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = this.binding.recyclerView;
        int i = VipInviteFragment.tabKey;
        this.owner.maybeLoadMore(recyclerView);
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        // Detaching needs no action; only the null check runs.
        AppUtils.checkNotNullParameter(view, "view");
    }
}
