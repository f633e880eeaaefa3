package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.LiteAbstractAD;

/**
 * Stand-in for the Tencent GDT ads SDK's interstitial / full-screen ad. loadFullScreenAD reports
 * onADReceive, onVideoCached and onRenderSuccess; showFullScreenAD reports onADOpened and
 * onADExposure, then onADClosed a moment later, as when the viewer closes the ad. Every callback
 * comes on the main thread.
 */
public class UnifiedInterstitialAD extends LiteAbstractAD {
    private static final long SHOW_MS = 3000L;

    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onADReceive();
                listener.onVideoCached();
                listener.onRenderSuccess();
            }
        });
    }

    /** Shows the loaded ad once; an ad that is not loaded, or already shown, shows nothing. */
    public void showFullScreenAD(Activity activity) {
        if (!loaded || activity == null || activity.isFinishing()) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onADOpened();
                listener.onADExposure();
            }
        });
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onADClosed();
            }
        }, SHOW_MS);
    }

    /** The half-screen form: loads as loadFullScreenAD does. */
    public void loadAD() {
        loadFullScreenAD();
    }

    /** The half-screen form: shows as showFullScreenAD does. */
    public void show(Activity activity) {
        showFullScreenAD(activity);
    }
}
