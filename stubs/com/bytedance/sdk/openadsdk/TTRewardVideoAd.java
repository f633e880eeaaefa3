package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the Pangle (CSJ) SDK's loaded rewarded video. showRewardVideoAd plays it as a
 * finished view would: onAdShow, then after the video's length onVideoComplete, the reward
 * (verified and arrived) and onAdClose, all on the main thread. An ad is shown once. An ad that a
 * custom network's adapter served is shown by the adapter, and its events (shown, clicked, played
 * to the end, reward, error, skipped, closed) come to the listener.
 */
public final class TTRewardVideoAd {
    /**
     * A fixed three-second delay stands in for the running time of a real video.
     */
    private static final long VIDEO_MS = 3000L;
    private static final int REWARD_TYPE_VIDEO_COMPLETE = 0;

    private final MediationBaseManager mediationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;
    private MediationAdn.Ad adnAd;

    TTRewardVideoAd(String codeId) {
        this.mediationManager = new MediationBaseManager(codeId);
    }

    TTRewardVideoAd(MediationAdn.Ad ad) {
        this.mediationManager = new MediationBaseManager(ad.slot, ad.adn);
        this.adnAd = ad;
        ad.events = this::onAdnEvent;
    }

    private void onAdnEvent(int id, SparseArray<Object> m) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        if (id == MediationAdn.SHOWN) {
            l.onAdShow();
        } else if (id == MediationAdn.CLICKED) {
            l.onAdVideoBarClick();
        } else if (id == MediationAdn.COMPLETE) {
            l.onVideoComplete();
        } else if (id == MediationAdn.REWARD || id == MediationAdn.REWARD_MAP) {
            boolean verified = id == MediationAdn.REWARD_MAP || Boolean.TRUE.equals(m.get(8017));
            l.onRewardVerify(verified, m.get(8018) instanceof Integer ? (Integer) m.get(8018) : 0, String.valueOf(m.get(8019)), REWARD_TYPE_VIDEO_COMPLETE, "");
            l.onRewardArrived(verified, REWARD_TYPE_VIDEO_COMPLETE, new Bundle());
        } else if (id == MediationAdn.ERROR) {
            l.onVideoError();
        } else if (id == MediationAdn.SKIPPED) {
            l.onSkippedVideo();
        } else if (id == MediationAdn.CLOSED) {
            l.onAdClose();
        }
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
        if (adnAd != null) {
            adnAd.show(activity);
            return;
        }
        // Without an adapter's ad, this stub puts nothing on screen and needs no user action,
        // unlike the Pangle SDK, which plays the video in its own screen.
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
            // This always reports a verified reward of amount 0 with an empty name, whereas the
            // Pangle SDK reports the reward configured for the slot.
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
