package ad.sdk.bridge;

import android.content.Context;
import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

import ad.AdErrorWrapper;
import ad.slot.AdConfig;

/**
 * Base of the platform loaders the adapter factory builds: bridgeFunction is the mediation
 * callback of the current load, and a failed load is sent to it as event 60001 with the error
 * under 50006.
 */
public abstract class AdEventBinding {
    public Function bridgeFunction;
    public String adnId;
    public Object adSlotValueSet;

    public abstract void loadAd(Context context, AdConfig adSlotValueSet);

    public Function getFunction() {
        return bridgeFunction;
    }

    public String getAdnId() {
        return adnId;
    }

    public void onLoadFail(int code, String message) {
        Function callback = bridgeFunction;
        if (callback != null) {
            SparseArray<Object> result = new SparseArray<>();
            result.put(-99999987, 60001);
            result.put(-99999985, null);
            result.put(50006, new AdErrorWrapper(new AdError(code, message)));
            callback.apply(result);
        }
    }
}
