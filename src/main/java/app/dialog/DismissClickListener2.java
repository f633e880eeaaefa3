/*
 * Handles clicks for a ConfirmDialog: mode 0 opens the VIP purchase flow and then dismisses, and
 * any other mode only dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.checks.AppUtils;
import app.core.SnapshotManager;

public final class DismissClickListener2 implements View.OnClickListener {
   public final int mode;
   public final ConfirmDialog dialog;

   public DismissClickListener2(ConfirmDialog dialog,int mode) {
       this.mode = mode;
      this.dialog = dialog;
   }

   @Override// android.view.View.OnClickListener
   public final void onClick(View view) {
         switch(mode){
             case 0:
                 ConfirmDialog dialog = this.dialog;
                 AppUtils.checkNotNullParameter(dialog, "this$0");
                 // The dialog's title field is cast to Activity for openBuyVip, so it must hold an
                 // Activity or this click throws ClassCastException.
                 Activity context = (Activity)dialog.title;
                 SnapshotManager.openBuyVip(context);
                 dialog.dismiss();
                 break;
         default:
         {
             ConfirmDialog dialog3 = this.dialog;
             AppUtils.checkNotNullParameter(dialog3, "this$0");
             dialog3.dismiss();
             break;
         }

         }


   }
}
