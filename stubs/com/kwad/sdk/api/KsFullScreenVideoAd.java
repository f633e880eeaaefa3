package com.kwad.sdk.api;

import android.os.SystemClock;

/**
 * Stand-in for the Kuaishou ads SDK's full-screen video ad. It can be shown until it expires, 30
 * minutes after it loaded.
 */
public class KsFullScreenVideoAd {
    static final long EXPIRE_MS = 30L * 60L * 1000L;

    private final long loadedAt = SystemClock.elapsedRealtime();
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public boolean isAdEnable() {
        return SystemClock.elapsedRealtime() - loadedAt < EXPIRE_MS;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
