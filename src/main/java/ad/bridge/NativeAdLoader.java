/*
 * Builds a KsScene from an AdConfig and starts either a config-feed load or a native load on the
 * SDK. Results go to FeedConfigListener or NativeConfigListener along with the ContextLoader. The
 * enableRotate field is not set here; those listeners read it from this loader when results
 * arrive.
 */
package ad.bridge;

import android.content.Context;

import app.dispatch.ContextLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;
import ad.slot.AdConfig;

import java.util.Map;

public final class NativeAdLoader {

   public boolean enableRotate;

   public final void loadAd(Context context, AdConfig cfg, ContextLoader callback) {
      long posId;
      try {
         posId = Long.valueOf(cfg.getCodeId());
      } catch (Exception e) {
         callback.onLoadFailed(80001, "代码位不合法");
         return;
      }
      KsScene.Builder builder = new KsScene.Builder(posId).adNum(cfg.getAdCount());
      SceneConfigurer.configure(builder, cfg, "NATIVE");
      if (context != null) {
         // Width defaults to the screen width. A nonzero pixel width wins; otherwise a nonzero dp
         // width is converted with rounding, e.g. 360 dp at density 3.0 gives (int)(1080 + 0.5) =
         // 1080. Without a context, no width is set.
         int width = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
         if (cfg.getWidthPx() != 0) {
            width = cfg.getWidthPx();
         } else if (cfg.getWidthDp() != 0F) {
            width = (int) (cfg.getWidthDp() * context.getResources().getDisplayMetrics().density + 0.5F);
         }
         builder = builder.width(width);
      }
      KsLoadManager loadManager;
      KsScene scene;
      if (cfg.isConfigFeed()) {
         scene = builder.build();
         loadManager = KsAdSDK.getLoadManager();
         if (loadManager != null) {
            FeedConfigListener listener = new FeedConfigListener(context, cfg, callback, this);
            loadManager.loadConfigFeedAd(scene, listener);
         } else {
            // Without a load manager, the load fails with 80001 and no listener is created.
            callback.onLoadFailed(80001, "loadManager为空");
         }
      } else {
         Map<String, Object> ext = cfg.getExtras();
         if (ext != null) {
            Object rotate = ext.get("ksEnableRotate");
            if (rotate instanceof Boolean) {
               boolean enableRotate = (Boolean) rotate;
               try {
                  // Any Throwable from setting the rotate flag is printed, and the scene is built
                  // without it.
                  builder.setNativeAdExtraData(new NativeAdExtraData().setEnableRotate(enableRotate));
               } catch (Throwable th) {
                  th.printStackTrace();
               }
            }
         }
         scene = builder.build();
         loadManager = KsAdSDK.getLoadManager();
         if (loadManager != null) {
            NativeConfigListener listener2 = new NativeConfigListener(context, cfg, callback, this);
            loadManager.loadNativeAd(scene, listener2);
         } else {
            callback.onLoadFailed(80001, "loadManager为空");
         }
      }
   }

    /** Whether the load was posted to the main thread rather than run on the caller's. */
    public boolean postToMain;
}
