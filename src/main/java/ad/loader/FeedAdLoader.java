/*
 * Rejects a null context with error 80001. Otherwise it builds a FeedAdHolder, attaches a kind-6
 * AppConfigListener that wraps that same holder, and dispatches the holder with a kind-9
 * LoaderCallback through AdLoadDispatcher using the inherited bridge function.
 */
package ad.loader;

import android.content.Context;

import java.util.function.Function;

import ad.callback.LoaderCallback;

import ad.dispatch.AdLoadDispatcher;

import ad.holder.FeedAdHolder;

import ad.sdk.bridge.AdEventBinding;

import ad.slot.AdConfig;

import app.ads.config.AppConfigListener;

/**
 * Feed loader; a null context is reported as error 80001.
 */
public final class FeedAdLoader extends AdEventBinding {

    @Override
    public final void loadAd(Context context, AdConfig adSlotValueSet) {
        if (context == null) {
            onLoadFail(80001, "context is null or adSlotValueSet is null");
            return;
        }
        Function source = bridgeFunction;
        FeedAdHolder adapterLoader = new FeedAdHolder();
        AppConfigListener snapShotListener = new AppConfigListener(adapterLoader, 6);

        // The holder and the listener refer to each other, and the link is in place before
        // AdLoadDispatcher receives the holder.
        adapterLoader.listener = snapShotListener;
        LoaderCallback realLoader = new LoaderCallback(9, this, adSlotValueSet, context);
        AdLoadDispatcher.dispatch(context, adSlotValueSet, source, adapterLoader, realLoader);
    }
}
