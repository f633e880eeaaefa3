package adapters;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.function.Function;

import ad.AdErrorWrapper;

/**
 * One GDT banner load: its view, the mediation callback that hears the result, and the loaded
 * banner as handed to it.
 */
public final class BannerAdHolder {
    public UnifiedBannerView bannerView;
    public Function callback;
    public BannerCallback bannerCallback;

    /** Reports the failed load (60001) with the wrapped error under 50006. */
    public static void notifyNoAd(BannerAdHolder holder, AdError error) {
        if (holder.callback != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, 60001);
            message.put(-99999985, null);
            message.put(50006, new AdErrorWrapper(error));
            holder.callback.apply(message);
        }
    }
}
