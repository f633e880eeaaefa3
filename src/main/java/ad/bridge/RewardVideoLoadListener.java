/*
 * Receives the SDK's reply to a reward video load and records it in the shared
 * RewardVideoCallback: a failure sets its failed flag and a usable ad becomes its rewardAd. In
 * both cases the holder's loader is told when it is set.
 */
package ad.bridge;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * Takes the SDK's answer to a reward video load and reports it to the load.
 */
public final class RewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final RewardVideoCallback holder;

    public RewardVideoLoadListener(RewardVideoCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int code, String msg) {
        holder.failed = true;
        if (holder.loader != null) {
            holder.loader.onLoadFailed(code, msg);
        }
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> ads) {
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        // A null or empty list, or a null first entry, is handled as error 80001, so getStatus
        // then returns 4 instead of 1.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            onError(80001, "load成功，list为空");
            return;
        }
        // Only the first ad is kept; any others in the list are dropped.
        holder.rewardAd = ads.get(0);
        if (holder.loader != null) {
            holder.loader.onAdLoaded(holder, holder.function);
        }
    }
}
