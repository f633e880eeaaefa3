package ad;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * One loaded GDT native express ad as the mediation layer holds it; its exposure and video events
 * go to the mediation callback, a click as event 1009.
 */
public final class NativeAdItem {
    public Function callback;

    public void onClicked() {
        if (callback != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, 1009);
            message.put(-99999985, Void.class);
            callback.apply(message);
        }
    }
}
