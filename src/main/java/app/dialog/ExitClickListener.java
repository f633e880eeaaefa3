/*
 * Click handler for a PopupDialog whose data field holds an ActivityHolder: index 0 dismisses and
 * finishes that activity, any other index dismisses and calls its gotoUnRegister.
 */
package app.dialog;

import android.view.View;

import app.checks.AppUtils;
import listener.ActivityHolder;

public final class ExitClickListener implements View.OnClickListener {
    public final int index;
    public final PopupDialog owner;

    public ExitClickListener(PopupDialog popupDialog, int i) {
        this.index = i;
        this.owner = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        // index tells which button of the dialog this listener belongs to
        switch (this.index) {
            case 0:
                int i = PopupDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                // Dismissing first means the dialog is no longer attached when its activity
                // finishes or moves on.
                this.owner.dismiss();
                ((ActivityHolder) this.owner.data).activity.finish();
                return;
            default:
                int i2 = PopupDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                ((ActivityHolder) this.owner.data).activity.gotoUnRegister();
                return;
        }
    }
}
