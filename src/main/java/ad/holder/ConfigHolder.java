package ad.holder;

import app.ads.config.AppConfigListener;

/**
 * The platform side of a full-video load: listener receives the SDK's callbacks.
 */
public final class ConfigHolder {
    public AppConfigListener listener;
}
