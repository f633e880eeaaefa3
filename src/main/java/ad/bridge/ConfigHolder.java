/*
 * Each interaction callback becomes one send on the EventTracker, whose own callback carries it to
 * mediation; the download-tip dialog callbacks send nothing.
 */
package ad.bridge;

import com.kwad.sdk.api.KsFeedAd;

/**
 * Forwards a config-feed ad's click, dislike and show to its listener as 1009, 1014 and 1008.
 */
public final class ConfigHolder implements KsFeedAd.AdInteractionListener {
    public final EventTracker tracker;

    public ConfigHolder(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onAdClicked() {
        tracker.send(1009);
    }

    @Override
    public void onAdShow() {
        tracker.send(1008);
    }

    @Override
    public void onDislikeClicked() {
        // A dislike uses 1014, the code other listeners here send on a close.
        tracker.send(1014);
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
