package ad;

import java.util.function.Function;

import ads.adapter.DialogKeyListener;

/**
 * One GDT reward video load: the mediation callback that hears the result, the SDK's video, and
 * the loaded ad as handed to it, made when the load succeeds, which shows that video.
 */
public class RewardVideoAdHolder {
    public Function callback;
    public RewardAdInteraction listener;
    public boolean loaded;
    public DialogKeyListener video;

    public void onLoaded() {
        if (listener == null) {
            listener = new RewardAdInteraction();
            listener.video = video;
        }
        loaded = true;
    }
}
