/*
 * Turns each native ad from a load into a NativeAdHolder with its own ContextLoader callback and
 * its own interaction, video and download listeners. It then fills a SparseArray with the ad's
 * text, app, price and material fields and passes it to the holder's notifyAdReady. One callback
 * per ad is collected, and all of them go to onLoadSuccess in one call once the loop ends.
 */
package ad.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.dispatch.ContextLoader;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import ad.slot.AdConfig;
import logging.AdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class NativeConfigListener implements KsLoadManager.NativeAdListener {

   public final NativeAdLoader loader;
   public final ContextLoader callback;
   public final Context context;
   public final AdConfig config;

   public NativeConfigListener(Context context, AdConfig config, ContextLoader callback, NativeAdLoader loader) {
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
   public final void onNativeAdLoad(List<KsNativeAd> list) {
      ContextLoader callback = this.callback;
      // Null or empty results fail with 80001 before any holder exists.
      if (list == null || list.isEmpty()) {
         callback.onLoadFailed(80001, "返回广告位列表空");
         return;
      }
      NativeAdHolder holder;
      KsImage imageData;
      ArrayList imgList;
      KsImage coverImage;
      List<Function> functions = new ArrayList<>();
      for (KsNativeAd ad : list) {
         Function adCallback = callback.createCallback();
         boolean enableRotate = loader.enableRotate;
         holder = new NativeAdHolder(callback, adCallback);
         holder.interactionListener = new KsNativeInteractionListener(holder);
         holder.videoPlayListener = new KsNativeVideoListener(holder);
         holder.downloadListener = new KsApkDownloadListener2(holder);
         holder.context = context;
         holder.nativeAd = ad;
         holder.config = config;
         holder.enableRotate = enableRotate;

         SparseArray<Object> adReady = new SparseArray<>();

         adReady.put(8061, holder.nativeAd.getActionDescription());
         adReady.put(8046, holder.nativeAd.getAdDescription());
         adReady.put(8048, holder.nativeAd.getAppIconUrl());
         // Falls back from app name to product name, and to an empty string when both are empty;
         // the same value goes under 8049 and 8056.
         String appName = "";
         if (!TextUtils.isEmpty(holder.nativeAd.getAppName())) {
            appName = holder.nativeAd.getAppName();
         } else if (!TextUtils.isEmpty(holder.nativeAd.getProductName())) {
            appName = holder.nativeAd.getProductName();
         }
         adReady.put(8049, appName);
         adReady.put(8045, holder.nativeAd.getAdSource());
         // True only when the interaction type is exactly 1.
         adReady.put(8055, holder.nativeAd.getInteractionType() == 1);
         adReady.put(8033, false);
         adReady.put(8082, (double) holder.nativeAd.getAppScore());
         adReady.put(8056, appName);
         adReady.put(8057, holder.nativeAd.getCorporationName());
         // 8047 gets the package size narrowed to int, while 8078 keeps the full long value.
         adReady.put(8047, ((Long) holder.nativeAd.getAppPackageSize()).intValue());
         adReady.put(8078, holder.nativeAd.getAppPackageSize());
         adReady.put(8081, holder.nativeAd.getAppVersion());
         adReady.put(8079, holder.nativeAd.getPermissionInfoUrl());
         adReady.put(8080, holder.nativeAd.getAppPrivacyUrl());
         // Any Throwable from this call is printed and only this key is skipped, so the rest of
         // the map is still built.
         try {
            adReady.put(8551, holder.nativeAd.getIntroductionInfoUrl());
         } catch (Throwable th) {
            th.printStackTrace();
         }
         adReady.put(8059, AdLog.mapInteractionType(holder.nativeAd.getInteractionType()));
         if (holder.isBidding()) {
            // eCPM is sent only for bidding and is never below 0.
            adReady.put(8016, Math.max(holder.nativeAd.getECPM(), 0D));
         }
         // 8060: 3 single image, 4 image group, 5 video, -1 anything else
         if (holder.nativeAd.getMaterialType() == 2) {
            // Type 2 counts as a single image only when the first list entry exists; otherwise
            // 8060 and the image keys stay unset.
            if (holder.nativeAd.getImageList() != null && !holder.nativeAd.getImageList().isEmpty() && holder.nativeAd.getImageList().get(0) != null) {
               adReady.put(8060, 3);
               imageData = (KsImage) holder.nativeAd.getImageList().get(0);
               adReady.put(8050, imageData.getImageUrl());
               adReady.put(8051, imageData.getHeight());
               adReady.put(8052, imageData.getWidth());
            }
         } else if (holder.nativeAd.getMaterialType() == 3) {
            // Type 3 copies every image URL, in order, into a new list under 8053; a null or empty
            // list leaves 8060 unset.
            if (holder.nativeAd.getImageList() != null && holder.nativeAd.getImageList().size() > 0) {
               adReady.put(8060, 4);
               imgList = new ArrayList<>();
               for (KsImage item : holder.nativeAd.getImageList()) {
                  imgList.add(item.getImageUrl());
               }
               adReady.put(8053, imgList);
            }
         } else if (holder.nativeAd.getMaterialType() == 1 || holder.nativeAd.getMaterialType() == 8) {
            // Types 1 and 8 are always marked as video. The cover comes from the video cover
            // image, or else from the first image in the list, and the size keys are set only if
            // one of them exists.
            adReady.put(8060, 5);
            coverImage = holder.nativeAd.getVideoCoverImage();
            if (coverImage == null && holder.nativeAd.getImageList() != null && !holder.nativeAd.getImageList().isEmpty() && holder.nativeAd.getImageList().get(0) != null) {
               coverImage = (KsImage) holder.nativeAd.getImageList().get(0);
            }
            if (coverImage != null) {
               adReady.put(8050, coverImage.getImageUrl());
               adReady.put(8051, coverImage.getHeight());
               adReady.put(8052, coverImage.getWidth());
            }
         } else {
            adReady.put(8060, -1);
         }
         // The SDK ad gets the video and download listeners only after the ready map is sent, and
         // the interaction listener is only stored on the holder here.
         holder.notifyAdReady(adReady);
         holder.nativeAd.setVideoPlayListener(holder.videoPlayListener);
         holder.nativeAd.setDownloadListener(holder.downloadListener);
         functions.add(adCallback);
      }
      callback.onLoadSuccess(functions);
   }
}
