package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

/**
 * Stand-in for the Tencent GDT ads SDK's splash ad. fetchAdOnly reports onADLoaded with an expiry
 * half an hour ahead; showAd reports onADPresent and onADExposure, then onADDismissed once the
 * fetch timeout has run, as when the splash ends. Every callback comes on the main thread.
 */
public class SplashAD {
    private static final long VALID_MS = 30 * 60 * 1000L;

    private final SplashADListener listener;
    private final int fetchDelay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS);
            }
        });
    }

    /** Shows the loaded ad once; an ad that is not loaded shows nothing. */
    public void showAd(ViewGroup container) {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        handler.postDelayed(listener::onADDismissed, Math.max(fetchDelay, 0));
    }
}
