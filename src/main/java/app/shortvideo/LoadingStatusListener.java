/*
 * Forwards the player's loading callbacks to the AliPlayerView it was built with. Loading begin
 * and loading end each report a progress stage and switch the view's loading indicator. When the
 * view's context class name ends in LandscapeVideoPlayerActivity, both also log the current vid
 * and player status. Loading begin honours the view's loadingSuppressed flag: it records a
 * deferred load instead of showing the indicator, and loading end clears that record. Loading
 * progress updates are ignored.
 */
package app.shortvideo;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidSts;
import com.cylatia.gongduhaoshu.view.AliPlayerView;

import app.core.AppLog;
import app.text.StringUtils;

public final class LoadingStatusListener implements IPlayer.OnLoadingStatusListener {
    public final AliPlayerView playerView;

    public LoadingStatusListener(AliPlayerView aliPlayerView) {
        this.playerView = aliPlayerView;
    }

    @Override
    public final void onLoadingBegin() {
        int classInit = AliPlayerView.ZERO;
        AliPlayerView aliPlayerView = this.playerView;
        // Progress stage 0 is reported before the suppression check, so it is sent even when the
        // indicator stays hidden.
        aliPlayerView.reportProgress(0);
        // While loading is suppressed the indicator is not shown; loadingDeferred records that a
        // load began during suppression, and onLoadingEnd resets it to false.
        if (aliPlayerView.loadingSuppressed) {
            aliPlayerView.loadingDeferred = true;
            return;
        }
        // The landscape log runs only when the context's class name ends with the given suffix;
        // every other context skips it.
        if (StringUtils.endsWith(aliPlayerView.getContext().getClass().getName(), "LandscapeVideoPlayerActivity", false)) {
            boolean logEnabled = AppLog.enabled;
            StringBuilder sb = new StringBuilder("LandscapePlayer loadingBegin vid=");
            VidSts vidSts = aliPlayerView.stsCredentials;
            Integer noStatus = null;
            String str;
            if (vidSts != null) {
                str = vidSts.getVid();
            } else {
                str = null;
            }
            // A missing credential or vid logs as an empty string, and a missing player logs as
            // state=null.
            StringBuilder append = sb.append(str == null ? "" : str).append(" state=");
            IPlayer iPlayer = aliPlayerView.player;
            AppLog.logError(append.append(iPlayer != null ? Integer.valueOf(iPlayer.getPlayerStatus()) : noStatus).toString());
        }
        aliPlayerView.showLoading();
    }

    @Override
    public final void onLoadingEnd() {
        int classInit = AliPlayerView.ZERO;
        AliPlayerView aliPlayerView = this.playerView;
        aliPlayerView.reportProgress(3);
        // The deferred flag is cleared before the indicator is hidden, so a load that began while
        // suppressed is no longer marked as pending once it ends.
        aliPlayerView.loadingDeferred = false;
        aliPlayerView.hideLoading();
        if (StringUtils.endsWith(aliPlayerView.getContext().getClass().getName(), "LandscapeVideoPlayerActivity", false)) {
            boolean logEnabled = AppLog.enabled;
            StringBuilder sb = new StringBuilder("LandscapePlayer loadingEnd vid=");
            VidSts vidSts = aliPlayerView.stsCredentials;
            Integer noStatus = null;
            String str;
            if (vidSts != null) {
                str = vidSts.getVid();
            } else {
                str = null;
            }
            StringBuilder append = sb.append(str == null ? "" : str).append(" state=");
            IPlayer iPlayer = aliPlayerView.player;
            AppLog.logError(append.append(iPlayer != null ? Integer.valueOf(iPlayer.getPlayerStatus()) : noStatus).toString());
        }
    }

    /**
     * Percent and network speed are not used.
     */
    @Override
    public final void onLoadingProgress(int percent, float netSpeed) {
    }
}
