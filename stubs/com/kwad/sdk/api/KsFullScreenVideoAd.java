package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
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
    private static final long VIDEO_MS = 3000L;

    private final long loadedAt = SystemClock.elapsedRealtime();
    private FullScreenVideoAdInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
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
        View page = KsAdPage.show(activity, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        });
        handler.postDelayed(() -> {
            KsAdPage.close(page);
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        }, VIDEO_MS);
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
