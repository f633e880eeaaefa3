package ad.holder;

import ad.callback.LoaderCallback;

/**
 * The platform side of a load of the second mode slot: adData is where its result goes.
 */
public final class SecondaryAdHolder {
    public LoaderCallback adData;
}
