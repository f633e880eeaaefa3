/*
 * Reports scrolling of the video dialog's list as slide-up or slide-down events. Each direction is
 * throttled to at most one event per second, using timestamps stored on the dialog.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker2;
import app.checks.AppUtils;

public final class VideoScrollListener extends RecyclerView.OnScrollListener {
    public final VideoDialog page;

    public VideoScrollListener(VideoDialog videoDialog) {
        this.page = videoDialog;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        boolean z = true;
        // Callbacks with no vertical movement (dy = 0) report nothing, whatever dx is.
        if (i2 != 0) {
            long currentTimeMillis = System.currentTimeMillis();
            VideoDialog videoDialog = this.page;
            if (i2 > 0) {
                // Up and down have separate timestamps, so one direction never throttles the
                // other. For example, an up event at 10,000 ms blocks further up events until
                // 11,000 ms, but a down event at 10,200 ms is still reported.
                if (currentTimeMillis - videoDialog.startTime < 1000) {
                    z = false;
                }
                if (z) {
                    videoDialog.startTime = currentTimeMillis;
                    AnalyticsTracker2.reportChapterListClick(videoDialog.tag, "list_slide_up", null, null, 0, currentTimeMillis, 28);
                    return;
                }
                return;
            }
            if (currentTimeMillis - videoDialog.endTime < 1000) {
                z = false;
            }
            if (z) {
                videoDialog.endTime = currentTimeMillis;
                AnalyticsTracker2.reportChapterListClick(videoDialog.tag, "list_slide_down", null, null, 0, currentTimeMillis, 28);
            }
        }
    }
}
