package ad.holder;

import ad.RewardVideoAdHolder;
import app.ads.config.AppConfigListener;

/**
 * The platform side of a reward video load: listener receives the SDK's callbacks (the loaded ad
 * is RewardVideoAdHolder's listener).
 */
public final class FeedAdHolder extends RewardVideoAdHolder {
    public AppConfigListener listener;
}
