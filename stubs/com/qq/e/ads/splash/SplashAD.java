package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Tencent GDT ads SDK's splash ad. fetchAdOnly reports onADLoaded with an expiry
 * half an hour ahead; showAd puts the splash in the container and reports onADPresent and
 * onADExposure, then onADTick each second and onADDismissed once its time has run out or its skip
 * button is pressed; a tap on it reports onADClicked. Every callback comes on the main thread.
 */
public class SplashAD {
    private static final long VALID_MS = 30 * 60 * 1000L;
    private static final long SHOW_MS = 5000L;
    private static final long TICK_MS = 1000L;

    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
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
        FrameLayout splash = new FrameLayout(container.getContext());
        splash.setOnClickListener(v -> listener.onADClicked());
        TextView skip = new TextView(container.getContext());
        skip.setText("跳过");
        skip.setOnClickListener(v -> dismiss());
        splash.addView(skip);
        container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        for (long left = SHOW_MS - TICK_MS; left > 0; left -= TICK_MS) {
            long millis = left;
            handler.postDelayed(() -> listener.onADTick(millis), SHOW_MS - left);
        }
        handler.postDelayed(this::dismiss, SHOW_MS);
    }

    private void dismiss() {
        handler.removeCallbacksAndMessages(null);
        listener.onADDismissed();
    }
}
