/*
 * Accepts only an Activity as the load context and, when it gets one, passes the slot config, the
 * inherited bridge function, a new ActivityAdHolder and a kind-4 LoaderCallback to
 * AdLoadDispatcher. The failure path returns before anything is dispatched.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;

import java.util.function.Function;

import ad.callback.LoaderCallback;

import ad.dispatch.AdLoadDispatcher;

import ad.holder.ActivityAdHolder;

import ad.sdk.bridge.AdEventBinding;

import ad.slot.AdConfig;

/**
 * Loads only with an Activity context; any other context is reported as error 80006.
 */
public final class ActivityAdLoader extends AdEventBinding {

    @Override
    public final void loadAd(Context context, AdConfig adSlotValueSet) {
        // instanceof is false for null, so a null context also takes the 80006 path.
        if (!(context instanceof Activity)) {
            onLoadFail(80006, "context type error, context need activity");
            return;
        }
        Function source = bridgeFunction;
        AdLoadDispatcher.dispatch(context, adSlotValueSet, source, new ActivityAdHolder(),
                new LoaderCallback(4, this, context, adSlotValueSet));
    }
}
