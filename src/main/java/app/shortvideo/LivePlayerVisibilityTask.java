/*
 * Toggles the live player's loading bar from a posted task. Mode 0 hides it (GONE) and any other
 * mode shows it (VISIBLE). Nothing happens if the player has no loading bar.
 */
package app.shortvideo;

import android.view.View;

import com.cylatia.gongduhaoshu.view.TcLivePlayerView;

import app.checks.AppUtils;

public final class LivePlayerVisibilityTask implements Runnable {
    public final int mode;
    public final TcLivePlayerView playerView;

    public LivePlayerVisibilityTask(TcLivePlayerView tcLivePlayerView, int mode) {
        this.mode = mode;
        this.playerView = tcLivePlayerView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AppUtils.checkNotNullParameter(this.playerView, "this$0");
                // The bar is read at run time rather than when the task is created, so a bar
                // attached or cleared in between is honoured.
                View view = this.playerView.loadingBar;
                if (view != null) {
                    view.setVisibility(8);
                }
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(this.playerView, "this$0");
                View view = this.playerView.loadingBar;
                if (view != null) {
                    view.setVisibility(0);
                }
                return;
            }
        }
    }
}
