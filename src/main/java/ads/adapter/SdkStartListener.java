/*
 * Reports the outcome of the ad SDK start to an AdManagerHolder, together with the start time and
 * the time the result arrived.
 */
package ads.adapter;

import com.qq.e.comm.managers.GDTAdSdk;

import ad.loader.AdManagerHolder;

public final class SdkStartListener
      implements GDTAdSdk.OnStartListener {
   public final AdManagerHolder callback;
   public final long startTime;

   public SdkStartListener(AdManagerHolder callback, long startTime) {
      this.callback = callback;
      this.startTime = startTime;
   }

   /**
    * Failure is reported as 0 and success as 1, with the current time as the end time. The
    * exception itself is not forwarded.
    */
   public final void onStartFailed(Exception e) {
      long now = System.currentTimeMillis();
      this.callback.onStartResult(0, this.startTime, now);
   }

   public final void onStartSuccess() {
      long now = System.currentTimeMillis();
      this.callback.onStartResult(1, this.startTime, now);
   }
}
