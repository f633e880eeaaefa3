/*
 * A deferred action whose behavior depends on the constructor used. The binding constructor sets
 * extraNumber 0; when run, it applies the landscape activity's stage transform animation to the
 * layout. The TcLivePlayerView constructor sets extraNumber 1; when run, it starts that player
 * again for the captured URL.
 */
package app.player2;

import android.widget.FrameLayout;

import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity;
import com.cylatia.gongduhaoshu.view.TcLivePlayerView;

import app.binding.PlayerControlsBinding;
import app.checks.AppUtils;

public final class DeferredRunnable implements Runnable {



    public final int extraNumber;
    public final boolean useNightMode;
    public final FrameLayout parentLayout;

    /**
     * Holds the PlayerControlsBinding for case 0 or the URL string for case 1. run casts it
     * according to extraNumber.
     */
    public final Object activity;

    public DeferredRunnable(FrameLayout frameLayout, boolean z, PlayerControlsBinding playerControlsBinding) {
        extraNumber = 0;
        parentLayout = frameLayout;
        useNightMode = z;
        activity = playerControlsBinding;
    }

    public DeferredRunnable(TcLivePlayerView tcLivePlayerView, String str, boolean z) {
        extraNumber = 1;
        parentLayout = tcLivePlayerView;
        activity = str;
        useNightMode = z;
    }

    @Override
    public final void run() {

        var extraNumber = this.extraNumber;
        var activity=this.activity;
        var useNightMode = this.useNightMode;

        var parentLayout=this.parentLayout;
        switch (extraNumber) {

            case 0:
                LandscapeVideoPlayerActivity.applyStageTransformAnimation(parentLayout, useNightMode, (PlayerControlsBinding) activity);
                break;
            default:
                TcLivePlayerView tcLivePlayerView = (TcLivePlayerView) parentLayout;
                String str = (String) activity;
                int i2 = TcLivePlayerView.defaultWidth;
                AppUtils.checkNotNullParameter(tcLivePlayerView, "this$0");
                AppUtils.checkNotNullParameter(str, "$url");
                // The start goes ahead only if the view still holds the same URL and still has a
                // player. A delayed start for a URL that was replaced in the meantime is dropped.
                if (AppUtils.objectsEqual(tcLivePlayerView.currentUrl, str) && tcLivePlayerView.livePlayer != null) {
                    tcLivePlayerView.startInternal(str, useNightMode);
                    break;
                }
                break;

        }
    }

}
