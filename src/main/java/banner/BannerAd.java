package banner;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A GDT banner as the mediation layer sees it: exposure and click go to bridge as the mediation
 * events 1008 and 1009.
 */
public class BannerAd {
    public Function bridge;

    public void handleExposure() {
        send(1008);
    }

    public void handleClick() {
        send(1009);
    }

    private void send(int event) {
        if (bridge != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, event);
            message.put(-99999985, Void.class);
            bridge.apply(message);
        }
    }
}
