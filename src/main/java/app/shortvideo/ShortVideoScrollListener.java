/*
 * Snaps the short-video pager back when a drag ends with the page barely moved but landing on a
 * different item. It notifies the view once scrolling settles. At drag start, it records the
 * snapped item's adapter position and top. At idle, it compares them with the view that then holds
 * the snap. Scroll positions, flags and the snap helper all live on `SuperShortVideoView`.
 */
package app.shortvideo;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.checks.AppUtils;

public final class ShortVideoScrollListener extends RecyclerView.OnScrollListener {
    public final SuperShortVideoView videoView;

    public ShortVideoScrollListener(SuperShortVideoView superShortVideoView) {
        this.videoView = superShortVideoView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // State 1 is dragging. `isPlayingFlag` marks that a user drag started, so the idle
        // handling below runs its check once per drag.
        if (newState == 1) {
            this.videoView.isPlayingFlag = true;
            // Record the target position and Y-coordinate at the start of the scroll.
            PagerSnapHelper snapHelper = this.videoView.pagerSnapHelper;
            View targetView = snapHelper != null
                ? snapHelper.findSnapView(this.videoView.layoutManager)
                : null;
            // Without a snap view, the current position is used and the top is taken as 0.
            this.videoView.lastRequestPosition = targetView != null ? recyclerView.getChildAdapterPosition(targetView) : this.videoView.currentPosition;
            this.videoView.pendingPosition = targetView != null ? targetView.getTop() : 0;
        }
        if (newState == 0) {
            if (this.videoView.isPlayingFlag) {
                this.videoView.isPlayingFlag = false;
                // The threshold is 40% of the list height. For example, a 2000px list allows up to
                // 800px of movement.
                float density = recyclerView.getHeight() * 0.4f;
                int lastRequest = this.videoView.lastRequestPosition;
                
                // Get current snapped position dynamically
                PagerSnapHelper snapHelper = this.videoView.pagerSnapHelper;
                View currentTarget = snapHelper != null
                    ? snapHelper.findSnapView(this.videoView.layoutManager)
                    : null;
                int actualPos = currentTarget != null ? recyclerView.getChildAdapterPosition(currentTarget) : -1;
                
                LinearLayoutManager linearLayoutManager = this.videoView.layoutManager;
                View targetViewAfterScroll = (lastRequest < 0 || linearLayoutManager == null) ? null : linearLayoutManager.findViewByPosition(lastRequest);
                // If the original item is still laid out, moved less than the threshold, and the
                // snap chose another item, the list scrolls back to it. Returning skips
                // `notifyScroll` until that scroll goes idle.
                if (lastRequest >= 0 && targetViewAfterScroll != null && actualPos >= 0 && Math.abs(targetViewAfterScroll.getTop() - this.videoView.pendingPosition) < density && actualPos != lastRequest) {
                    recyclerView.smoothScrollToPosition(lastRequest);
                    return;
                }
            }
            this.videoView.notifyScroll(false);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        // When the list cannot scroll further in one direction, it is treated as idle at once. A
        // second call finds `isPlayingFlag` cleared and only notifies.
        if (!recyclerView.canScrollVertically(1) || !recyclerView.canScrollVertically(-1)) {
            onScrollStateChanged(recyclerView, 0);
        }
    }
}
