/*
 * Receives a banner load result for a CollectFragment and reports it to that fragment's loader: a
 * null ad becomes failure 80001, and a loaded ad is wrapped with the fragment's config and
 * callback and handed on.
 */
package ad.bridge;

import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;

public final class BannerLoadListener implements KsLoadManager.BannerAdListener {

   public final CollectFragment context;

   public BannerLoadListener(CollectFragment context) {
      this.context = context;
   }

   @Override
   public final void onBannerAdLoad(KsBannerAd ad) {
      CollectFragment context = this.context;
      if (ad == null) {
         context.loader.onLoadFailed(80001, "load成功，返回为空");
         return;
      }

      BannerAdTask holder = new BannerAdTask(context, ad, context.config, context.callback);
      context.loader.onAdLoaded(holder, context.callback);
   }

   @Override
   public final void onError(int code, String msg) {
      // The SDK error code and message are passed on unchanged.
      this.context.loader.onLoadFailed(code, msg);
   }
}
