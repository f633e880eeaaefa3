/*
 * Turns banner SDK interaction events into event maps for the task's callback. Click, close and
 * show each build a fresh SparseArray, fill it through AdEventReporter.fillEvent with their own
 * event code (1009, 1014, 1008) and the same other arguments, then pass it to the callback. Show
 * errors are only logged.
 */
package ad.bridge;

import android.util.SparseArray;

import app.lifecycle.AdEventReporter;
import com.kwad.sdk.api.KsBannerAd;
import logging.AdLog;
import adbase.AdContext;

public final class BannerInteractionListener implements KsBannerAd.BannerAdInteractionListener {

   /**
    * The callback is read from this task on every event rather than cached, so the current
    * callback is used when the event fires.
    */
   public final BannerAdTask task;

   public BannerInteractionListener(BannerAdTask task) {
      this.task = task;
   }

   @Override
   public final void onAdClicked() {
      AdContext adContext = this.task;
      // With no callback attached, the event is dropped before any map is built.
      if (adContext.callback != null) {
         SparseArray<Object> event = new SparseArray<Object>();
         AdEventReporter.fillEvent(1009, event, -99999987, -99999985, Void.class);
         adContext.callback.apply(event);
      }
   }

   @Override
   public final void onAdClose() {
      AdContext adContext = this.task;
      if (adContext.callback != null) {
         SparseArray<Object> event = new SparseArray<Object>();
         AdEventReporter.fillEvent(1014, event, -99999987, -99999985, Void.class);
         adContext.callback.apply(event);
      }
   }

   @Override
   public final void onAdShow() {
      AdContext adContext = this.task;
      if (adContext.callback != null) {
         SparseArray<Object> event = new SparseArray<Object>();
         AdEventReporter.fillEvent(1008, event, -99999987, -99999985, Void.class);
         adContext.callback.apply(event);
      }
   }

   @Override
   public final void onAdShowError(int code, String msg) {
      // Only logged; no event map reaches the callback for a show error.
      AdLog.log("ksBanner", "onAdShowError code: " + code + " msg: " + msg);
   }
}
