/*
 * Handles a native load for a CollectFragment. SDK errors and empty results go to the fragment's
 * loader as failures, and the first non-null ad is wrapped in an EventDispatcher and handed to the
 * loader's onAdLoaded.
 */
package ad.bridge;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public final class NativeLoadListener implements KsLoadManager.NativeAdListener {

   public final CollectFragment context;

   public NativeLoadListener(CollectFragment context) {
      this.context = context;
   }

   @Override
   public final void onError(int code, String msg) {
      this.context.loader.onLoadFailed(code, msg);
   }

   @Override
   public final void onNativeAdLoad(List<KsNativeAd> list) {
      CollectFragment context = this.context;
      if (list == null || list.isEmpty()) {
         context.loader.onLoadFailed(80001, "load成功，list为空");
         return;
      }
      EventDispatcher environment;
      for (KsNativeAd ad : list) {
         if (ad == null) {
            continue;
         }
         environment = new EventDispatcher(context, ad, context.config, context.callback);
         context.loader.onAdLoaded(environment, context.callback);
         // Stops after the first usable ad; later ads in the list are not used.
         break;
      }
   }
}
