/*
 * Answers a status query about a RewardVideoCallback: mode 0 checks the stored reward ad directly,
 * and any other mode returns the holder's own getStatus().
 */
package ad.bridge;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.concurrent.Callable;

public final class RewardTaskCallable implements Callable {

   public final int mode;
   public final RewardVideoCallback holder;

   public RewardTaskCallable(final RewardVideoCallback holder, final int mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final Object call() {
      switch (this.mode) {
         case 0:
            // 2 when the reward ad is usable, else 4
            RewardVideoCallback holder = this.holder;
            KsRewardVideoAd rewardAd = holder.rewardAd;
            // A missing ad counts as not usable, the same as one the SDK reports as disabled.
            return rewardAd == null || !rewardAd.isAdEnable() ? 4 : 2;
         default:
            return this.holder.getStatus();
      }
   }
}
