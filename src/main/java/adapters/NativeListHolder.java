package adapters;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

import ad.AdErrorWrapper;

/**
 * One GDT native (self-render) list load and the mediation callback that hears its result.
 */
public final class NativeListHolder {
    public Function callback;

    /** Reports the failed load (60001) with the wrapped error under 50006. */
    public static void notifyNoAd(NativeListHolder holder, AdError error) {
        if (holder.callback != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, 60001);
            message.put(-99999985, null);
            message.put(50006, new AdErrorWrapper(error));
            holder.callback.apply(message);
        }
    }
}
