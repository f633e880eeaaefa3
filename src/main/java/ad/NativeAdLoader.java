package ad;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/**
 * The platform side of a GDT native load: callback is the load's mediation listener.
 */
public final class NativeAdLoader {
    public Function callback;

    /** A failed load goes to the listener as 60001 with the wrapped error under 50006. */
    public static void dispatchNoAd(NativeAdLoader loader, AdError error) {
        if (loader != null && loader.callback != null) {
            SparseArray<Object> result = new SparseArray<>();
            result.put(-99999987, 60001);
            result.put(-99999985, null);
            result.put(50006, new AdErrorWrapper(error));
            loader.callback.apply(result);
        }
    }
}
