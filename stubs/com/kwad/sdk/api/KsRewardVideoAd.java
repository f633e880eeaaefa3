package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.os.SystemClock;

/**
 * Stand-in for the Kuaishou ads SDK's rewarded video ad. It can be shown until it expires, 30
 * minutes after it loaded. showRewardVideoAd plays it as a watched ad on a page over the
 * activity: onVideoPlayStart, then after the video the page goes and onVideoPlayEnd,
 * onRewardVerify and onPageDismiss come; a tap on the page reports onAdClicked. On the main
 * thread; an ad is shown once.
 */
public class KsRewardVideoAd {
    private static final long VIDEO_MS = 3000L;

    private final long loadedAt = SystemClock.elapsedRealtime();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return SystemClock.elapsedRealtime() - loadedAt < KsFullScreenVideoAd.EXPIRE_MS;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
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
                listener.onRewardVerify();
                listener.onPageDismiss();
            }
        }, VIDEO_MS);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
