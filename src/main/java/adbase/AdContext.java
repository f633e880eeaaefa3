package adbase;

import android.content.Context;
import android.util.SparseArray;

import java.util.List;
import java.util.function.Function;

import ad.slot.AdConfig;
import bridge.BridgeAdapter;

/**
 * Base of the Kuaishou adapter's objects that the mediation layer talks to: the loaders and the
 * ads they load. callback is the mediation layer's listener (for a loader, the load's; for an ad,
 * that ad's own); messages carry the event under -99999987 and the result type under -99999985.
 */
public abstract class AdContext {
    public Function callback;
    /** The slot of the current load, as the mediation layer hands it over with the request. */
    public AdConfig slot;

    /** Loads the slot; the loaders override it, an ad loads nothing. */
    public void load(Context context, AdConfig config) {
    }

    public AdConfig getSlot() {
        return slot;
    }

    /** The slot's code (position) id, or null before a load. */
    public String getPosId() {
        return slot != null ? slot.getCodeId() : null;
    }

    /** Asks the load's listener for a new listener for one ad (event 8129); null without one. */
    public Function createCallback() {
        if (callback == null) {
            return null;
        }
        SparseArray<Object> message = event(8129, Function.class);
        return BridgeAdapter.adapt(callback.apply(message));
    }

    /** The loaded ads' listeners go to the load's listener (event 60000, the list under 50005). */
    public void onLoadSuccess(List<Function> ads) {
        if (callback != null) {
            SparseArray<Object> message = event(60000, Void.class);
            message.put(50005, ads);
            callback.apply(message);
        }
    }

    /** The load failed (event 60001, code under 50006, message under 50007). */
    public void onLoadFailed(int code, String msg) {
        if (callback != null) {
            SparseArray<Object> message = event(60001, Void.class);
            message.put(50006, code);
            message.put(50007, msg);
            callback.apply(message);
        }
    }

    private static SparseArray<Object> event(int id, Class type) {
        SparseArray<Object> message = new SparseArray<>();
        message.put(-99999987, id);
        message.put(-99999985, type);
        return message;
    }

    /** One loaded ad: bound to its own listener (8128, the ad under 8035), which goes to the load's listener as a one-item list. */
    public void onAdLoaded(Object ad, Function adCallback) {
        if (adCallback != null) {
            SparseArray<Object> message = event(8128, Void.class);
            message.put(8035, ad);
            adCallback.apply(message);
        }
        onLoadSuccess(java.util.Collections.singletonList(adCallback));
    }
}
