/*
 * Click handler for ConfirmDialog buttons: index 0 only dismisses, any other index dismisses and
 * then runs the owner's optional onConfirm function.
 */
package app.dialog;

import android.view.View;

import app.checks.AppUtils;

import kotlin.jvm.functions.Function0;

public final class DismissThenCallbackClickListener implements View.OnClickListener {
    public final int index;
    public final ConfirmDialog owner;

    public DismissThenCallbackClickListener(ConfirmDialog confirmDialog, int i) {
        this.index = i;
        this.owner = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        // index tells which button of the dialog this listener belongs to
        switch (this.index) {
            case 0:
                int i = ConfirmDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                return;
            default:
                int i2 = ConfirmDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                // onConfirm is read as a no-argument Kotlin function and runs after dismiss, so
                // the dialog is already closed when it executes; null skips the call.
                Function0 function0 = (Function0) this.owner.onConfirm;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
