/*
 * Long-click handler shared by two kinds of container, chosen by mode. Mode 0 treats the container
 * as an AliPlayerView and any other mode as a YouzanBrowser, so the container passed in must match
 * its mode or the cast fails.
 */
package app.shortvideo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.checks.AppUtils;
import app.dialog.PlayerSettingsDialog;
import app.income.PayloadCallback;
import app.text.StringUtils;

import com.cylatia.gongduhaoshu.view.AliPlayerView;
import com.youzan.androidsdkx5.YouzanBrowser;

public final class PlayerLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final FrameLayout container;

    public PlayerLongClickListener(FrameLayout frameLayout, int mode) {
        this.mode = mode;
        this.container = frameLayout;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled;
        int mode = this.mode;
        FrameLayout frameLayout = this.container;
        switch (mode) {
            case 0:
                AliPlayerView playerView = (AliPlayerView) frameLayout;
                int index = AliPlayerView.ZERO;
                AppUtils.checkNotNullParameter(playerView, "this$0");
                // Outside LandscapeVideoPlayerActivity, the settings dialog opens and false is
                // returned, leaving the long click unconsumed. Inside it, nothing opens and true
                // consumes the event.
                if (!StringUtils.contains(playerView.getContext().getClass().getName(), "LandscapeVideoPlayerActivity", false)) {
                    Context context = playerView.getContext();
                    AppUtils.requireNotNull(context, "getContext(...)");
                    PayloadCallback payloadCallback = new PayloadCallback(playerView, 0);
                    new PlayerSettingsDialog(context, payloadCallback, false).show();
                    handled = false;
                } else {
                    handled = true;
                }

                return handled;
            default:
                YouzanBrowser browser = (YouzanBrowser) frameLayout;
                // Other modes hand the browser and the clicked view to YouzanBrowser.k and return
                // its result.
                return YouzanBrowser.k(browser, view);
        }
    }
}
