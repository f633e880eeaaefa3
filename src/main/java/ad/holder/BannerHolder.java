package ad.holder;

import android.app.Activity;

import java.util.function.Function;

import ad.callback.LoaderCallback;

import core.EventDispatcher;

import gdt.GdtInterstitialAd;

/**
 * The platform side of an interstitial load: listener receives the SDK's callbacks and adData is
 * where the result goes; bridge takes the load's events, ad is the interstitial once received.
 */
public final class BannerHolder {
    public EventDispatcher listener;
    public LoaderCallback adData;
    public Activity activity;
    public Function bridge;
    public GdtInterstitialAd ad;
}
