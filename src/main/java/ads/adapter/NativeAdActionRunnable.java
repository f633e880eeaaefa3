/*
 * A Runnable that performs one operation on the NativeUnifiedADData held by an AdActionHandler.
 * The operation is chosen by an action code fixed at construction. Each run re-reads adData, so it
 * sees the handler's current ad at execution time.
 */
package ads.adapter;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 按 action 对 NativeUnifiedADData 执行对应操作
 */
public final class NativeAdActionRunnable implements Runnable {
   /**
    * Codes: 0 resume, 1 pause video, 2 destroy, 3 pause download, 4 resume download, 5 win notice,
    * any other value negative feedback.
    */
   public final int action;
   public final AdActionHandler ad;

   public NativeAdActionRunnable(AdActionHandler ad, int action) {
      this.action = action;
      this.ad = ad;
   }

   public final void run() {
      NativeUnifiedADData adData;
      switch (this.action) {
         case 0:
            adData = this.ad.adData;
            if (adData != null) {
               adData.resume();
            }
            break;
         case 1:
            adData = this.ad.adData;
            if (adData != null) {
               adData.pauseVideo();
            }
            break;
         // Destroy also drops the handler's cachedRef, so later lookups no longer see the
         // destroyed ad.
         case 2:
            adData = this.ad.adData;
            if (adData != null) {
               adData.destroy();
            }

            if (this.ad.cachedRef != null) {
               this.ad.cachedRef = null;
            }
            break;
         case 3:
            adData = this.ad.adData;
            if (adData != null) {
               adData.pauseAppDownload();
            }
            break;
         case 4:
            adData = this.ad.adData;
            if (adData != null) {
               adData.resumeAppDownload();
            }
            break;
         // Reports the handler's bid price, truncated to int, as the winning price.
         case 5:
            this.ad.adData.sendWinNotification((int) this.ad.getBidPrice());
            break;
         default:
            adData = this.ad.adData;
            if (adData != null) {
               adData.negativeFeedback();
            }
      }
   }
}
