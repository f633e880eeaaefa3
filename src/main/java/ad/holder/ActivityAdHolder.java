package ad.holder;

import ad.callback.LoaderCallback;

/**
 * The platform side of a load that needs an Activity (banners): adData is where its result goes.
 */
public final class ActivityAdHolder {
    public LoaderCallback adData;
}
