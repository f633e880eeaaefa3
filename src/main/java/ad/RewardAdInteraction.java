package ad;

import android.app.Activity;
import android.util.SparseArray;

import java.util.function.Function;

import ad.bridge.MainThreadPoster;
import ads.adapter.DialogKeyListener;
import app.task.DispatchTask;

/**
 * A loaded GDT reward video as the mediation layer holds it, shown in an activity: its show,
 * click, video end and close go to the mediation callback as events 1008, 1009, 1026 and 1014;
 * the reward itself is sent by the SDK listener.
 */
public final class RewardAdInteraction {
    public Function callback;
    public DialogKeyListener video;

    public void show(Activity activity) {
        MainThreadPoster.post(new DispatchTask(23, video, activity));
    }

    public void onShow() {
        send(1008);
    }

    public void onClick() {
        send(1009);
    }

    public void onVideoComplete() {
        send(1026);
    }

    public void onClose() {
        send(1014);
    }

    private void send(int event) {
        if (callback != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, event);
            message.put(-99999985, Void.class);
            callback.apply(message);
        }
    }
}
