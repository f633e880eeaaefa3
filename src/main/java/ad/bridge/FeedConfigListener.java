/*
 * Handles a config-feed load. Each non-null returned ad gets its own callback from the
 * ContextLoader and an EventTracker that reports an ad-ready map and receives the ad's
 * interactions. When a config exists, the tracker also sets the ad's video sound. The per-ad
 * callbacks are collected and handed to onLoadSuccess in a single call.
 */
package ad.bridge;

import android.content.Context;
import android.util.SparseArray;

import app.dispatch.ContextLoader;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import ad.slot.AdConfig;
import logging.AdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class FeedConfigListener implements KsLoadManager.FeedAdListener {

   public final NativeAdLoader loader;
   public final ContextLoader callback;
   public final Context context;
   public final AdConfig config;

   public FeedConfigListener(Context context, AdConfig config, ContextLoader callback, NativeAdLoader loader) {
      this.loader = loader;
      this.callback = callback;
      this.context = context;
      this.config = config;
   }

   @Override
   public final void onError(int code, String msg) {
      callback.onLoadFailed(code, msg);
   }

   @Override
   public final void onFeedAdLoad(List<KsFeedAd> list) {
      ContextLoader callback = this.callback;
      // Null or empty results become failure 80001 and stop before any callback is created.
      if (list == null || list.isEmpty()) {
         callback.onLoadFailed(80001, "返回广告位列表空");
         return;
      }
      List<Function> functions = new ArrayList<>();
      EventTracker tracker;
      // Read once before the loop, so every tracker in this batch gets the same value.
      boolean enableRotate = this.loader.enableRotate;
      for (KsFeedAd ad : list) {
         if (ad != null) {
            Function adCallback = callback.createCallback();
            tracker = new EventTracker(callback, adCallback);
            // Held weakly, so the tracker does not keep the context alive.
            tracker.contextRef = new WeakReference<>(this.context);
            tracker.feedAd = ad;
            tracker.enableRotate = enableRotate;

            SparseArray<Object> extra = new SparseArray<>();
            if (tracker.isBidding()) {
               // eCPM is reported only for bidding, and a negative value is clamped to 0.
               extra.put(8016, Math.max(ad.getECPM(), 0D));
            }
            extra.put(8059, AdLog.mapInteractionType(ad.getInteractionType()));
            extra.put(8033, Boolean.TRUE);
            tracker.notifyAdReady(extra);
            ad.setAdInteractionListener(new ConfigHolder(tracker));
            if (this.config != null) {
               KSAdVideoPlayConfigImpl config2 = new KSAdVideoPlayConfigImpl();
               // Sound is on exactly when the config is not muted.
               config2.setVideoSoundEnable(!this.config.isMuted());
               ad.setVideoPlayConfig(config2);
            }
            functions.add(adCallback);
         }
      }
      // If every entry was null, the list passed here is empty.
      callback.onLoadSuccess(functions);
   }
}
