package ad.callback;

import android.content.Context;
import android.util.SparseArray;

import java.util.function.Function;

import ad.sdk.bridge.AdEventBinding;
import ad.slot.AdConfig;

/**
 * Where one platform load reports back: kind names the loader (4 Activity ads, 5 native, 6 full
 * video, 7 interstitial, 8 the second mode slot, 9 reward), and a failure goes to that loader.
 * biddingType is the slot's price mode: 1 client bidding (the ad's own eCPM is sent), 2 priced by
 * level, 0 neither.
 */
public final class LoaderCallback {
    public final int kind;
    public final AdEventBinding loader;
    public final Context context;
    public final AdConfig slot;
    public int biddingType;

    public LoaderCallback(int kind, AdEventBinding loader, Context context, AdConfig slot) {
        this.kind = kind;
        this.loader = loader;
        this.context = context;
        this.slot = slot;
    }

    public LoaderCallback(int kind, AdEventBinding loader, AdConfig slot, Context context) {
        this(kind, loader, context, slot);
    }

    public boolean isBidding() {
        return biddingType == 1;
    }

    public boolean isPriced() {
        return biddingType == 2;
    }

    /** Hands the loaded ad to the mediation callback (60000, the ad under 50005). */
    public void report(Object ad, Function callback) {
        if (callback != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, 60000);
            message.put(-99999985, null);
            message.put(50005, ad);
            callback.apply(message);
        }
    }

    public void reportError(int code, String message) {
        loader.onLoadFail(code, message);
    }
}
