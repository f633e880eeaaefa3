/*
 * Requires an Activity context and reports 80006 otherwise; a null context fails too, because
 * instanceof is false for null. On success it logs the adn id, builds a BannerHolder with a kind-5
 * EventDispatcher as its listener, and dispatches both with a kind-7 LoaderCallback through
 * AdLoadDispatcher.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;

import java.util.function.Function;

import ad.callback.LoaderCallback;

import ad.dispatch.AdLoadDispatcher;

import ad.holder.BannerHolder;

import ad.sdk.bridge.AdEventBinding;

import ad.slot.AdConfig;

import app.core.AppLog;

import core.EventDispatcher;

/**
 * Interstitial loader; requires an Activity context and reports error 80006 otherwise.
 */
public final class InterstitialLoader extends AdEventBinding {

    @Override
    public final void loadAd(Context context, AdConfig adSlotValueSet) {
        if (!(context instanceof Activity)) {
            onLoadFail(80006, "context type error, context need activity");
            return;
        }
        // Logged as a warning under a fixed tag with the value of getAdnId, after the context
        // check and before any holder is created.
        AppLog.w("TTMediationSDK", "GdtInterstitialLoader realLoader adnId:" + getAdnId());
        Function source = bridgeFunction;
        BannerHolder adapterLoader = new BannerHolder();
        EventDispatcher snapShotListener = new EventDispatcher(adapterLoader, 5);

        // Here the listener is an EventDispatcher rather than the AppConfigListener the other
        // holders use; it is linked to the holder before dispatch.
        adapterLoader.listener = snapShotListener;
        LoaderCallback realLoader = new LoaderCallback(7, this, adSlotValueSet, context);
        AdLoadDispatcher.dispatch(context, adSlotValueSet, source, adapterLoader, realLoader);
    }
}
