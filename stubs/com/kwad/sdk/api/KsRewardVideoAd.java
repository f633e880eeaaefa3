package com.kwad.sdk.api;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Stand-in for the Kuaishou ads SDK's rewarded video ad. It can be shown until it expires, 30
 * minutes after it loaded. showRewardVideoAd plays it as a watched ad on a page over the
 * activity: onVideoPlayStart, then after the video the page goes and onVideoPlayEnd,
 * onRewardVerify and onPageDismiss come; a tap on the page reports onAdClicked. On the main
 * thread; an ad is shown once.
 */
public class KsRewardVideoAd {
    private final long loadedAt = SystemClock.elapsedRealtime();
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
                listener.onRewardVerify();
                listener.onPageDismiss();
            }
        });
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
