package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ads SDK's banner ad: what KsLoadManager.loadBannerAd hands over.
 */
public class KsBannerAd {
    KsBannerAd() {
    }

    public interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClose();

        void onAdShowError(int code, String msg);
    }
}
