/*
 * Click handler for a PopupDialog whose two branches both only dismiss the owner. The index passed
 * to the constructor is stored, but since both branches match, every value behaves the same.
 */
package app.dialog;

import android.view.View;

import app.checks.AppUtils;

public final class DismissClickListener4 implements View.OnClickListener {
    public final int index;
    public final PopupDialog owner;

    public DismissClickListener4(PopupDialog popupDialog, int i) {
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
                this.owner.dismiss();
                return;
            default:
                int i2 = PopupDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                return;
        }
    }
}
