package ad.dispatch;

import android.content.Context;
import android.os.Looper;

import java.util.function.Function;

import ad.callback.LoaderCallback;
import ad.holder.ActivityAdHolder;
import ad.holder.BannerHolder;
import ad.holder.NativeAdHolder;
import ad.holder.SecondaryAdHolder;
import ad.slot.AdConfig;
import ads.adapter.AdThreadPool;

/**
 * Starts one platform load: ties the loader to the load's mediation bridge and slot, and the
 * holder and its load task to each other, then runs the task on the main thread, where the GDT SDK
 * is called.
 */
public final class AdLoadDispatcher {

    private AdLoadDispatcher() {
    }

    public static void dispatch(Context context, AdConfig slot, Function source, Object holder, LoaderCallback callback) {
        callback.loader.bridgeFunction = source;
        callback.loader.adSlotValueSet = slot;
        callback.holder = holder;
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).adData = callback;
        } else if (holder instanceof ActivityAdHolder) {
            ((ActivityAdHolder) holder).adData = callback;
        } else if (holder instanceof NativeAdHolder) {
            ((NativeAdHolder) holder).adData = callback;
        } else if (holder instanceof SecondaryAdHolder) {
            ((SecondaryAdHolder) holder).adData = callback;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.execute();
        } else {
            AdThreadPool.post(callback::execute);
        }
    }
}
