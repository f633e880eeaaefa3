package ad;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A loaded GDT reward (or full-screen) video as the mediation layer holds it: its show, click,
 * video end and close go to the mediation callback as events 1008, 1009, 1026 and 1014; the
 * reward itself is sent by the SDK listener.
 */
public final class RewardAdInteraction {
    public Function callback;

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
