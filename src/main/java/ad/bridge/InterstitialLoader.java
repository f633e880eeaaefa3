/*
 * Starts an interstitial load. The position id from the callback is parsed as a long, and a
 * KsScene is built and configured for the INTERSTITIAL type. The SDK's load manager is then given
 * the load listener of a new InterstitialAdListener.
 */
package ad.bridge;

import app.dispatch.SimpleLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import ad.slot.AdConfig;
import logging.AdLog;
import adbase.AdContext;

public final class InterstitialLoader {

   public boolean loading;
   public final SimpleLoader callback;

   public InterstitialLoader(SimpleLoader callback) {
      this.callback = callback;
   }

   public final void loadAd(AdConfig cfg) {
      final AdContext callbackRef = this.callback;
      long posId;
      try {
         posId = Long.valueOf(callbackRef.getPosId());
      } catch (Exception e) {
         callbackRef.onLoadFailed(80001, "代码位不合法");
         return;
      }
      KsScene.Builder builder = new KsScene.Builder(posId);
      SceneConfigurer.configure(builder, cfg, "INTERSTITIAL");
      KsScene scene = builder.build();
      InterstitialAdListener listener = new InterstitialAdListener(this, cfg, callbackRef.createCallback());
      AdLog.log("adapter", "ks_KsInterstitialLoader loadAd");
      KsAdSDK.getLoadManager().loadInterstitialAd(scene, listener.loadListener);
   }

    /** Whether the load was posted to the main thread rather than run on the caller's. */
    public boolean postToMain;
}
