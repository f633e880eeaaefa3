package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Kuaishou ads SDK's interstitial ad. showInterstitialAd plays it as a watched
 * ad on a page over the activity: onAdShow and onVideoPlayStart, then after the video the page
 * goes and onVideoPlayEnd, onAdClosed and onPageDismiss come; a tap on the page reports
 * onAdClicked. All on the main thread and to the listener set at that time. An ad is shown once.
 */
public class KsInterstitialAd {
    private static final long VIDEO_MS = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private boolean shown;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        View page = KsAdPage.show(activity, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        });
        handler.postDelayed(() -> {
            KsAdPage.close(page);
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        }, VIDEO_MS);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
