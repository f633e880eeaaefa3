package com.kwad.sdk.api;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Stand-in for the Kuaishou ads SDK's full-screen video ad. It can be shown until it expires, 30
 * minutes after it loaded. showFullScreenVideoAd plays it as a watched ad on a page over the
 * activity: onVideoPlayStart, then after the video the page goes and onVideoPlayEnd and
 * onPageDismiss come; a tap on the page reports onAdClicked. On the main thread; an ad is shown
 * once.
 */
public class KsFullScreenVideoAd {
    static final long EXPIRE_MS = 30L * 60L * 1000L;

    private final long loadedAt = SystemClock.elapsedRealtime();
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd() {
    }

    public boolean isAdEnable() {
        return SystemClock.elapsedRealtime() - loadedAt < EXPIRE_MS;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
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
                listener.onVideoPlayStart();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        });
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
