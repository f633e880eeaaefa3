package ad.bridge;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.function.Function;

import ad.slot.AdConfig;
import adbase.AdContext;

/**
 * One Kuaishou reward video load: loader takes the outcome, function is the ad's mediation
 * listener, rewardAd the loaded ad.
 */
public final class RewardVideoCallback {
    public AdContext loader;
    public AdConfig config;
    public Function function;
    public boolean flag;
    public KsRewardVideoAd rewardAd;
    public boolean failed;

    public RewardVideoCallback(AdConfig config, Function function) {
        this.config = config;
        this.function = function;
    }

    /** 2 ready, 1 still loading, 4 failed or expired. */
    public int getStatus() {
        if (rewardAd != null) {
            return rewardAd.isAdEnable() ? 2 : 4;
        }
        return failed ? 4 : 1;
    }

    /** Drops the loaded reward video. */
    public void destroy() {
        rewardAd = null;
    }

    /**
     * Shows the loaded reward ad in the activity, muted when the slot asks for it, its play events
     * going to the ad's mediation listener; an expired ad is not shown.
     */
    public void apply(Activity activity) {
        if (rewardAd == null || !rewardAd.isAdEnable()) {
            return;
        }
        boolean mute = config != null && config.isMuted();
        rewardAd.setRewardAdInteractionListener(new KsRewardVideoListener(this));
        rewardAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(!mute).build());
    }
}
