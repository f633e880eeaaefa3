package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the Kuaishou ads SDK's interstitial ad. showInterstitialAd plays it as a watched
 * ad on a page over the activity: onAdShow and onVideoPlayStart, then after the video the page
 * goes and onVideoPlayEnd, onAdClosed and onPageDismiss come; a tap on the page reports
 * onAdClicked. All on the main thread and to the listener set at that time. An ad is shown once.
 */
public class KsInterstitialAd {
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
        KsAdPage.play(activity, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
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
