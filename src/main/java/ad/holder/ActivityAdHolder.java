package ad.holder;

import ad.callback.LoaderCallback;

/**
 * The platform side of a draw load (its loader needs an Activity): adData is where its result goes.
 */
public final class ActivityAdHolder {
    public LoaderCallback adData;
}
