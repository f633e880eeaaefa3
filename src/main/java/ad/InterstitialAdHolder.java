package ad;

import java.util.function.Function;

import adapters.BannerCallback;

/**
 * One GDT interstitial (full-screen) load: the mediation callback that hears the result, and the
 * loaded ad as handed to it, made when the load succeeds.
 */
public final class InterstitialAdHolder {
    public Function callback;
    public BannerCallback listener;
    public boolean loaded;

    public void onLoaded() {
        if (listener == null) {
            listener = new BannerCallback(null, 1);
        }
        loaded = true;
    }
}
