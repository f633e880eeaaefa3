/*
 * Loads the next invite page when the user scrolls down near the end of the list. It uses the
 * activity's `isRequest` flag to keep a single request in flight and asks the activity's view
 * model for `page`. Nothing else in the activity is touched.
 */
package activity.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.activity.setting.InviteActivity;

import app.ad2.InviteViewModel;
import app.checks.AppUtils;

public final class InviteScrollListener extends RecyclerView.OnScrollListener {
    public final InviteActivity activity;

    public InviteScrollListener(InviteActivity inviteActivity) {
        this.activity = inviteActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, i, i2);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            int itemCount = linearLayoutManager.getItemCount();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // Requires a non-empty list, the last visible item within three of the end, and a
            // downward scroll. Example: with 20 items, last visible 17 and dy 5, this passes. The
            // `i2 > 0` test ignores upward scrolls and zero-offset layout callbacks.
            if (itemCount > 0 && findLastVisibleItemPosition >= itemCount - 3 && i2 > 0) {
                InviteActivity inviteActivity = this.activity;
                if (!inviteActivity.isRequest) {
                    // Set before the request is made, so later scroll events within the threshold
                    // do not start a duplicate load.
                    inviteActivity.isRequest = true;
                    InviteViewModel mVM = inviteActivity.getMVM();
                    if (mVM != null) {
                        mVM.loadInvitePage(inviteActivity.page);
                    }
                }
            }
        }
    }
}
