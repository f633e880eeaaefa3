package ad.holder;

import ad.callback.LoaderCallback;

/**
 * The platform side of a native load: adData is where its result goes.
 */
public final class NativeAdHolder {
    public LoaderCallback adData;
}
