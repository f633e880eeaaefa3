package adapters;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.function.Function;

import ad.callback.AdCallbackAdapter;

/**
 * One ad of a GDT native list as the mediation layer holds it: the SDK's ad data, the adapter that
 * receives its video callbacks, whether it is bound to a view yet, and the mediation callback.
 */
public final class NativeItem {
    public NativeUnifiedADData adData;
    public AdCallbackAdapter listener;
    public boolean bound;
    public Function callback;

    /** A click on the ad (its video included) goes to the mediation callback as event 1009. */
    public void notifyClicked() {
        if (callback != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, 1009);
            message.put(-99999985, Void.class);
            callback.apply(message);
        }
    }
}
