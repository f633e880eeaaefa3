package ad;

import java.util.function.Function;

/**
 * One GDT reward video load: the mediation callback that hears the result, and the loaded ad as
 * handed to it, made when the load succeeds.
 */
public final class RewardVideoAdHolder {
    public Function callback;
    public RewardAdInteraction listener;
    public boolean loaded;

    public void onLoaded() {
        if (listener == null) {
            listener = new RewardAdInteraction();
        }
        loaded = true;
    }
}
