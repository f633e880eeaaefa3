/*
 * Multi-purpose listener whose one target field means something different per callback. The crop
 * scroll and rotate callbacks cast it to UCropActivity, the popup layout callback to a popup
 * helper, and the video callbacks to SuperShortVideoHolder. The file-lock callbacks use kind to
 * decide between a ReportStore and an AnalyticsStore. The typed constructors fix kind to 1 or 2,
 * and the generic one leaves the caller to keep kind and target consistent.
 */
package ads.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;

import app.core.AppLog;
import app.lifecycle.AdEventReporter;
import app.local.ReportStore;

import analytics.AnalyticsStore;
import analytics.DbConfig;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.umeng.commonsdk.framework.UMEnvelopeBuild;
import com.umeng.commonsdk.utils.FileLockCallback;
import com.yalantis.ucrop.UCropAccess;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.HashMap;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import popup.LayoutObserver;
import popup.LayoutObservers;
import popup.PopupLayoutListener;

import razerdp.basepopup.BasePopupAccess;

import scroll.ScrollListener;

import wheel.RotateWheelListener;

public final class MultiListenerAdapter
      implements UnifiedInterstitialMediaListener,
            FileLockCallback,
            ScrollListener,
            RotateWheelListener,
            PopupLayoutListener {
   /**
    * Selects the file-lock behaviour. onFileLock(String) acts only for kind 1, and
    * onFileLock(String, Object) acts for every kind except 1.
    */
   public int kind;

   public final Object target;

   /**
    * Kind 2: the file-lock callbacks save records into this AnalyticsStore.
    */
   public MultiListenerAdapter(AnalyticsStore target) {
      this.kind = 2;
      this.target = target;
   }

   public MultiListenerAdapter(ReportStore target) {
      this.kind = 1;
      this.target = target;
   }


   /**
    * No check ties kind to the target's type, so a mismatched pair throws ClassCastException when
    * a file-lock callback runs.
    */
   public MultiListenerAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onScrollEnd() {
      UCropAccess.cropView((UCropActivity)this.target).setImageToWrapCropBounds(true);
   }

   /**
    * Forwards the keyboard rectangle to the helper first. Once the popup is no longer showing, it
    * detaches the helper's global layout listener from the activity's decor view so later layout
    * passes stop reaching it.
    */
   @Override
   public final void onPopupLayout(Rect rect, boolean visible) {
      Object helper = this.target;
      BasePopupAccess.onKeyboardChange(helper, rect, visible);
      if(!BasePopupAccess.isShowing(helper)) {
         View decorView = BasePopupAccess.activity(helper).getWindow().getDecorView();
         ViewTreeObserver.OnGlobalLayoutListener observer = BasePopupAccess.globalLayoutListener(helper);
         HashMap registry = LayoutObservers.registry;
         try {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(observer);
         } catch (Exception e) {
            // A failed removal is logged at level 4 under the BasePopup tag and swallowed, so the
            // layout callback never throws.
            Logger.log(4, "BasePopup", e);
         }
      }

   }

   @Override
   public final void onScaleEnd() {
      UCropAccess.cropView((UCropActivity)this.target).cancelAllAnimations();
   }

   /**
    * Converts scroll distance into rotation at one degree per 42 units, so a delta of 84 rotates
    * the image by 2 degrees.
    */
   @Override
   public final void onScroll(float delta) {
      UCropAccess.cropView((UCropActivity)this.target).postRotate(delta / 42.0F);
   }

   @Override
   public final boolean onFileLock(File file, int flags) {
      return false;
   }

   @Override
   public final boolean onFileLock(String name) {
      // Kind 1 returns true whether or not anything was built. Every other kind returns false
      // without reading the store.
      switch(this.kind) {
      case 1:
         Object targetObject = this.target;
         ReportStore store = (ReportStore)targetObject;
         ReportStore reportStore = (ReportStore)this.target;
         Context storeContext = reportStore.context;
         // Report data is limited to the envelope data space allowed for the store's context.
         JSONObject reportData = ((ReportStore)targetObject).setupReportData(UMEnvelopeBuild.maxDataSpace(storeContext));
         // A null or empty report object skips envelope building. A missing header or content also
         // skips it, because opt yields null for an absent key.
         if(reportData != null && reportData.length() >= 1) {
            JSONObject header = (JSONObject)reportData.opt("header");
            JSONObject content = (JSONObject)reportData.opt("content");
            Context context = store.context;
            if(context != null && header != null && content != null) {
               JSONObject envelope = UMEnvelopeBuild.buildEnvelopeWithExtHeader(context, header, content);
               // Cached data is only passed to removeCacheData after an envelope was actually
               // built.
               if(envelope != null) {
                  store.removeCacheData(envelope);
               }
            }
         }

         return true;
      default:
         return false;
      }
   }

   @Override
   public final boolean onFileLock(String name, Object data) {
      // Kind 1 declines. Every other kind treats target as an AnalyticsStore.
      switch (this.kind) {
         case 1:
            return false;
      }
      // A null or empty name saves nothing but still returns true.
      boolean empty = TextUtils.isEmpty(name);
      if (!empty) {
         String storeName;
         // Strips the first occurrence of DbConfig.prefix, then every ".db", so a name such as
         // prefix + "events.db" saves under "events".
         if (name.startsWith(DbConfig.prefix)) {
            storeName = name.replaceFirst(DbConfig.prefix, "");
         } else {
            storeName = name;
         }
         ((AnalyticsStore) this.target).saveRecords(storeName.replace(".db", ""), (JSONArray) data);
      }
      return true;
   }

   /**
    * Forwards completion to the holder's bridge as event 1026, and sends nothing when no bridge is
    * attached.
    */
   @Override
   public final void onVideoComplete() {
      AppLog.w("TMe", "GdtFullVideoLoader onVideoComplete");
      Object targetObject = this.target;
      SuperShortVideoHolder holder = (SuperShortVideoHolder) targetObject;
      if(holder.bridge != null) {
         SparseArray event = new SparseArray();
         AdEventReporter.fillEvent(1026, event, -99999987, -99999985, Void.class);
         ((SuperShortVideoHolder) targetObject).bridge.apply(event);
      }

   }

   @Override
   public final void onVideoError(AdError error) {
      AppLog.w("TMe", "GdtFullVideoLoader onVideoError");
      Object target = this.target;
      SuperShortVideoHolder holder = (SuperShortVideoHolder) target;
      // Needs both a bridge and an error. The error message goes under key 8015 and the code under
      // 8014 in an event coded 1021.
      if (holder.bridge != null && error != null) {
         SparseArray event = new SparseArray();
         AdEventReporter.fillEvent(1021, event, -99999987, -99999985, Void.class);
         event.put(8015, error.getErrorMsg());
         event.put(8014, error.getErrorCode());
         ((SuperShortVideoHolder) target).bridge.apply(event);
      }

   }

   /**
    * The remaining media callbacks are intentionally empty.
    */
   @Override
   public final void onVideoInit() {
   }

   @Override
   public final void onVideoLoading() {
   }

   @Override
   public final void onVideoPageClose() {
   }

   @Override
   public final void onVideoPageOpen() {
   }

   @Override
   public final void onVideoPause() {
   }

   @Override
   public final void onVideoReady(long videoDuration) {
   }

   @Override
   public final void onVideoStart() {
   }
}
