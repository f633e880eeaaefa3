package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ads SDK's banner ad; the app uses its listener type.
 */
public class KsBannerAd {
    public interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClose();

        void onAdShowError(int code, String msg);
    }
}
