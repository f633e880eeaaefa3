package ad;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.function.Function;

import core.EventDispatcher;

/**
 * One loaded GDT unified native ad as the mediation layer holds it: the SDK's ad data, the
 * dispatcher of its events, whether it is bound to a view yet, and the mediation callback.
 */
public final class VideoHolder {
    public NativeUnifiedADData adData;
    public EventDispatcher dispatcher;
    public boolean bound;
    public Function callback;

    /** A click goes to the mediation callback as event 1009. */
    public void notifyClicked() {
        if (callback != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, 1009);
            message.put(-99999985, Void.class);
            callback.apply(message);
        }
    }
}
