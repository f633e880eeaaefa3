package ad.holder;

import app.ads.config.AppConfigListener;

/**
 * The platform side of a feed load: listener receives the SDK's callbacks.
 */
public final class FeedAdHolder {
    public AppConfigListener listener;
}
