package ad.bridge;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import java.util.function.Function;

import ad.slot.AdConfig;

/**
 * A loaded Kuaishou feed ad; render builds its view and then reports the ad to the load.
 */
public final class FeedAdHolder extends KsAdHolder {
    public final CollectFragment request;
    public final KsFeedAd feedAd;
    public final AdConfig config;
    public View feedView;

    public FeedAdHolder(CollectFragment request, KsFeedAd feedAd, AdConfig config, Function callback) {
        super(request.loader, callback);
        this.request = request;
        this.feedAd = feedAd;
        this.config = config;
    }

    public void render() {
        feedAd.setAdInteractionListener(new FeedInteractionListener(this));
        feedAd.render(new FeedRenderListener(this));
    }

    /** Detaches the feed ad's listener and drops its view. */
    public void destroy() {
        feedAd.setAdInteractionListener(null);
        feedView = null;
    }
}
