package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the Tencent GDT ads SDK's splash ad. showAd reports onADPresent and onADExposure,
 * then onADDismissed a moment later, as when the splash runs out. Every callback comes on the main
 * thread.
 */
public class SplashAD {
    private static final long SHOW_MS = 3000L;

    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        if (container == null) {
            return;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onADPresent();
                listener.onADExposure();
            }
        });
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onADDismissed();
            }
        }, SHOW_MS);
    }
}
