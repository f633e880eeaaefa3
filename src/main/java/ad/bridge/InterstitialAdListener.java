/*
 * The constructor marks the loader busy, and the loadListener field clears that flag on either
 * answer, so loading stays true from construction until the SDK replies. A successful answer keeps
 * the first ad, makes this object its interaction listener and reports this holder with its own
 * mediation callback. show posts task 11 to the main thread, and each interaction callback is then
 * sent as one event.
 */
package ad.bridge;

import android.app.Activity;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;
import java.util.function.Function;

import ad.slot.AdConfig;
import app.task.DispatchTask;

/**
 * One Kuaishou interstitial load: loadListener takes the SDK's answer; the loaded ad is shown in
 * an activity, and its show, click, close, video end and skip go to its mediation listener (1008,
 * 1009, 1014, 1026, 1037).
 */
public final class InterstitialAdListener extends KsAdHolder implements KsInterstitialAd.AdInteractionListener {
    public final InterstitialLoader interstitialLoader;
    public final AdConfig config;
    public KsInterstitialAd ad;
    public final KsLoadManager.InterstitialAdListener loadListener = new KsLoadManager.InterstitialAdListener() {
        @Override
        public void onError(int code, String msg) {
            interstitialLoader.loading = false;
            interstitialLoader.callback.onLoadFailed(code, msg);
        }

        @Override
        public void onRequestResult(int adNumber) {
        }

        @Override
        public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
            interstitialLoader.loading = false;
            // An empty list or a null first ad is routed through onError, so it also reaches
            // onLoadFailed, with code 80001.
            if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                onError(80001, "load成功，list为空");
                return;
            }
            ad = ads.get(0);
            // This must come before the report, since the ad's events reach send only through this
            // listener.
            ad.setAdInteractionListener(InterstitialAdListener.this);
            interstitialLoader.callback.onAdLoaded(InterstitialAdListener.this, callback);
        }
    };

    public InterstitialAdListener(InterstitialLoader interstitialLoader, AdConfig config, Function adCallback) {
        super(interstitialLoader.callback, adCallback);
        this.interstitialLoader = interstitialLoader;
        this.config = config;
        // This flag is cleared only by loadListener's onError or onInterstitialAdLoad.
        interstitialLoader.loading = true;
    }

    /** Shows the loaded interstitial in the activity (on the main thread). */
    public void show(Activity activity) {
        MainThreadPoster.post(new DispatchTask(11, this, activity));
    }

    @Override
    public void onAdClicked() {
        send(1009);
    }

    @Override
    public void onAdShow() {
        send(1008);
    }

    @Override
    public void onAdClosed() {
        send(1014);
    }

    /**
     * A page dismiss sends nothing; the close is reported only through onAdClosed.
     */
    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        send(1021);
    }

    @Override
    public void onVideoPlayEnd() {
        send(1026);
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onSkippedAd() {
        send(1037);
    }
}
