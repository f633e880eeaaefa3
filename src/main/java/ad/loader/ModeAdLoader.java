/*
 * One loader class serves two codes. Mode 0 dispatches a NativeAdHolder with a kind-5
 * LoaderCallback, and every other mode dispatches a SecondaryAdHolder with a kind-8 callback. Both
 * go through AdLoadDispatcher with the inherited bridge function.
 */
package ad.loader;

import android.content.Context;

import java.util.function.Function;

import ad.callback.LoaderCallback;

import ad.dispatch.AdLoadDispatcher;

import ad.holder.NativeAdHolder;

import ad.holder.SecondaryAdHolder;

import ad.sdk.bridge.AdEventBinding;

import ad.slot.AdConfig;

/**
 * Loader shared by two slots; {@code mode} selects the adapter and the callback kind.
 *
 * <p>A null context returns silently, without a failure callback.
 */
public final class ModeAdLoader extends AdEventBinding {
    /**
     * Fixed at construction; every value other than 0 takes the default branch, so 1 and, for
     * example, 7 behave alike.
     */
    public final int mode;

    public ModeAdLoader(int mode) {
        this.mode = mode;
    }

    @Override
    public final void loadAd(Context context, AdConfig adSlotValueSet) {
        switch (mode) {
            case 0 -> {
                // Unlike the Activity-only loaders, any non-null Context is accepted here.
                if (context == null) {
                    return;
                }
                Function source = bridgeFunction;
                AdLoadDispatcher.dispatch(context, adSlotValueSet, source, new NativeAdHolder(),
                        new LoaderCallback(5, this, context, adSlotValueSet));
            }
            default -> {
                if (context == null) {
                    return;
                }
                Function source = bridgeFunction;
                AdLoadDispatcher.dispatch(context, adSlotValueSet, source, new SecondaryAdHolder(),
                        new LoaderCallback(8, this, context, adSlotValueSet));
            }
        }
    }
}
