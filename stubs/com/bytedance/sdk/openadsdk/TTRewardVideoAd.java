package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.function.Function;

/**
 * Stand-in for the Pangle (CSJ) SDK's loaded rewarded video. showRewardVideoAd plays it as a
 * finished view would: onAdShow, then after the video's length onVideoComplete, the reward
 * (verified and arrived) and onAdClose, all on the main thread. An ad is shown once. An ad that a
 * custom network's adapter served is shown by the adapter, and its events (1008 shown, 1009
 * clicked, 1026 played to the end, 1018 or 60007 reward, 1021 error, 1037 skipped, 1014 closed)
 * come to adnListener.
 */
public final class TTRewardVideoAd {
    private static final long VIDEO_MS = 3000L;
    private static final int REWARD_TYPE_VIDEO_COMPLETE = 0;

    private final MediationBaseManager mediationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;
    private Object adapterAd;
    final Function<SparseArray<Object>, Object> adnListener = this::onAdnEvent;

    TTRewardVideoAd(String codeId) {
        this.mediationManager = new MediationBaseManager(codeId);
    }

    TTRewardVideoAd(String slotId, String adn) {
        this.mediationManager = new MediationBaseManager(slotId, adn);
    }

    private Object onAdnEvent(SparseArray<Object> m) {
        int id = (Integer) m.get(-99999987);
        RewardAdInteractionListener l = listener;
        if (id == 8128) {
            adapterAd = m.get(8035);
        } else if (l != null && id == 1008) {
            l.onAdShow();
        } else if (l != null && id == 1009) {
            l.onAdVideoBarClick();
        } else if (l != null && id == 1026) {
            l.onVideoComplete();
        } else if (l != null && (id == 1018 || id == 60007)) {
            boolean verified = id == 60007 || Boolean.TRUE.equals(m.get(8017));
            l.onRewardVerify(verified, m.get(8018) instanceof Integer ? (Integer) m.get(8018) : 0, String.valueOf(m.get(8019)), REWARD_TYPE_VIDEO_COMPLETE, "");
            l.onRewardArrived(verified, REWARD_TYPE_VIDEO_COMPLETE, new Bundle());
        } else if (l != null && id == 1021) {
            l.onVideoError();
        } else if (l != null && id == 1037) {
            l.onSkippedVideo();
        } else if (l != null && id == 1014) {
            l.onAdClose();
        }
        return null;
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
        if (adapterAd != null) {
            MediationAdn.show(adapterAd, activity);
            return;
        }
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
