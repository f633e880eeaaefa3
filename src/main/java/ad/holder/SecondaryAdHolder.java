package ad.holder;

import ad.callback.LoaderCallback;

/**
 * The platform side of a feed load: adData is where its result goes.
 */
public final class SecondaryAdHolder {
    public LoaderCallback adData;
}
