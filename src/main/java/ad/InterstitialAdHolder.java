package ad;

import java.util.function.Function;

import adapters.BannerCallback;
import ads.adapter.SuperShortVideoHolder;

/**
 * One GDT full-screen video load: the mediation callback that hears the result, and the loaded ad
 * as handed to it, made when the load succeeds, which shows this load's ad.
 */
public class InterstitialAdHolder extends SuperShortVideoHolder {
    public Function callback;
    public BannerCallback listener;
    public boolean loaded;

    public void onLoaded() {
        if (listener == null) {
            listener = new BannerCallback(null, 1);
            listener.fullVideo = this;
        }
        loaded = true;
    }
}
