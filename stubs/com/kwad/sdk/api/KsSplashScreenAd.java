package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Kuaishou ads SDK's splash ad. Its view is a plain FrameLayout with a skip
 * button: attached to a window it reports onAdShowStart and, after the splash time, onAdShowEnd; a
 * tap reports onAdClicked, and the skip button onSkippedAd, which ends it. Callbacks come on the
 * main thread.
 */
public class KsSplashScreenAd {
    private static final long SHOW_MS = 5000L;

    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        FrameLayout view = new FrameLayout(context) {
            private boolean started;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (started || listener == null) {
                    return;
                }
                started = true;
                listener.onAdShowStart();
                handler.postDelayed(listener::onAdShowEnd, SHOW_MS);
            }
        };
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            if (listener != null) {
                listener.onSkippedAd();
            }
        });
        view.addView(skip);
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
