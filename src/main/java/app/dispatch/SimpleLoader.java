/*
 * Loads full-screen video, interstitial or banner ads by kind. Each branch skips a null context,
 * builds its loader with this object and asks LoadPolicy whether to post to the main thread. It
 * then either posts a PayActionRunnable with the config and context, or loads straight away with
 * the config alone.
 */
package app.dispatch;

import android.content.Context;

import ad.bridge.BannerAdLoader;
import ad.bridge.InterstitialLoader;
import ad.bridge.KsFullVideoLoader;
import ad.bridge.MainThreadPoster;

import adbase.AdContext;

import ad.slot.AdConfig;

import adpolicy.LoadPolicy;

import payrunnable.PayActionRunnable;

public final class SimpleLoader extends AdContext {
    /**
     * 0 is full-screen video, 1 is interstitial, and any other value is banner.
     */
    public final int kind;

    public SimpleLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final void load(Context context, AdConfig config) {
        switch (this.kind) {
            case 0:
                // A null context ends the call before any loader exists.
                if (context == null) {
                    return;
                }
                KsFullVideoLoader ksFullVideoLoader = new KsFullVideoLoader(this);
                // The loader keeps the policy result, and a true result sends the work through
                // MainThreadPoster instead of loading here.
                if (ksFullVideoLoader.postToMain = LoadPolicy.shouldPostToMain(this, config)) {
                    MainThreadPoster.post(new PayActionRunnable(11, ksFullVideoLoader, config, context));
                    return;
                } else {
                    // The direct path never passes the context on; only the posted runnable
                    // carries it.
                    ksFullVideoLoader.loadAd(config);
                    return;
                }
            case 1:
                if (context == null) {
                    return;
                }
                InterstitialLoader interstitialLoader = new InterstitialLoader(this);
                if (interstitialLoader.postToMain = LoadPolicy.shouldPostToMain(this, config)) {
                    MainThreadPoster.post(new PayActionRunnable(12, interstitialLoader, config, context));
                    return;
                } else {
                    interstitialLoader.loadAd(config);
                    return;
                }
            default:
                if (context == null) {
                    return;
                }
                BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
                if (bannerAdLoader.postToMain = LoadPolicy.shouldPostToMain(this, config)) {
                    MainThreadPoster.post(new PayActionRunnable(14, bannerAdLoader, config, context));
                    return;
                } else {
                    bannerAdLoader.loadAd(config);
                    return;
                }
        }
    }
}
