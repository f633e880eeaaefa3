package ad.holder;

import ad.callback.LoaderCallback;

import app.core.AdEventDispatcher;

/**
 * The platform side of an interstitial load: listener receives the SDK's callbacks and adData is
 * where the result goes.
 */
public final class BannerHolder {
    public AdEventDispatcher listener;
    public LoaderCallback adData;
}
