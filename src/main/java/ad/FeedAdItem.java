package ad;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * One loaded GDT feed ad as the mediation layer holds it; a click goes to the mediation callback as
 * event 1009.
 */
public final class FeedAdItem {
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
