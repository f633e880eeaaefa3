package ad.holder;

import ad.InterstitialAdHolder;
import app.ads.config.AppConfigListener;

/**
 * The platform side of a full-screen video load: listener receives the SDK's callbacks (the
 * loaded ad is InterstitialAdHolder's listener).
 */
public final class ConfigHolder extends InterstitialAdHolder {
    public AppConfigListener listener;
}
