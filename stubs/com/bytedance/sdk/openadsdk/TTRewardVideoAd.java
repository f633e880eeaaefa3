package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the Pangle (CSJ) SDK's loaded rewarded video. showRewardVideoAd plays it as a
 * finished view would: onAdShow, then after the video's length onVideoComplete, the reward
 * (verified and arrived) and onAdClose, all on the main thread. An ad is shown once.
 */
public final class TTRewardVideoAd {
    private static final long VIDEO_MS = 3000L;
    private static final int REWARD_TYPE_VIDEO_COMPLETE = 0;

    private final MediationBaseManager mediationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(String codeId) {
        this.mediationManager = new MediationBaseManager(codeId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        handler.postDelayed(() -> {
            RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            l.onVideoComplete();
            l.onRewardVerify(true, 0, "", REWARD_TYPE_VIDEO_COMPLETE, "");
            l.onRewardArrived(true, REWARD_TYPE_VIDEO_COMPLETE, new Bundle());
            l.onAdClose();
        }, VIDEO_MS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int rewardType, String message);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
