/*
 * A Callable that answers one query about an AdActionHandler, chosen by an action code.
 */
package ads.adapter;

import java.util.concurrent.Callable;

public final class NativeAdCallable implements Callable {
   public final int action;
   public final AdActionHandler ad;

   public NativeAdCallable(AdActionHandler ad, int action) {
      this.action = action;
      this.ad = ad;
   }


   /**
    * Action 0 returns getAdInfo() and action 1 returns getAdStatus(). Any other value returns 2
    * when adData exists and reports valid, otherwise 4. For example, action 7 with an expired ad
    * returns 4.
    */
   public final Object call() {

      switch (this.action) {
         default:
            switch (this.action) {
               default:
                  if (this.ad.adData != null && this.ad.adData.isValid()) {
                     return 2;
                  }
                  return 4;

               case 1:
                  return this.ad.getAdStatus();
            }

         case 0:
            return this.ad.getAdInfo();

         case 1:
            switch (this.action) {
               default:
                  if (this.ad.adData != null && this.ad.adData.isValid()) {
                     return 2;
                  }

                  return 4;

               case 1:
                  return this.ad.getAdStatus();
            }
      }
   }
}
