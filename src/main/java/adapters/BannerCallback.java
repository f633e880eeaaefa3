package adapters;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

/**
 * The loaded GDT banner (or interstitial) as the mediation layer holds it: the user's clicks,
 * exposure, close and leaving the app go to the mediation callback as events 1009, 1008, 1014 and
 * 1016. kind tells the ad forms apart (0 banner).
 */
public final class BannerCallback {
    public final UnifiedBannerView view;
    public final int kind;
    public Function callback;

    public BannerCallback(UnifiedBannerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void onClick() {
        send(1009);
    }

    public void onExposure() {
        send(1008);
    }

    public void onClose() {
        send(1014);
    }

    public void onLeftApplication() {
        send(1016);
    }

    private void send(int event) {
        if (callback != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, event);
            message.put(-99999985, Void.class);
            callback.apply(message);
        }
    }
}
