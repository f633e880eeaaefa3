package ad.holder;

import ad.callback.LoaderCallback;

/**
 * The platform side of a splash load: adData is where its result goes.
 */
public final class NativeAdHolder {
    public LoaderCallback adData;
}
