/*
 * Runnable that finishes the given activity when run, whichever action value it was built with.
 */
package payrunnable;

import android.app.Activity;

public final class ActivityFinisher implements Runnable {
   public final int action;

   public final Activity activity;

   public ActivityFinisher(Activity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int action = this.action;
      Activity activity = this.activity;
      // Case 0 and every other value call finish the same way, so action never changes the
      // outcome.
      switch(action) {
         case 0:
            activity.finish();
            return;
         default:
            activity.finish();
            return;
      }
   }
}
