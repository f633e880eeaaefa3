/*
 * Click handler for a ConfirmDialog. It dismisses the dialog, and for kind 0 only it then runs the
 * dialog's onConfirm callback when one is set. Any other kind just dismisses.
 */
package app.dialog;

import android.view.View;

import app.checks.AppUtils;

import kotlin.jvm.functions.Function0;

public final class ConfirmDismissListener implements View.OnClickListener {

    public final int kind;
    public final ConfirmDialog owner;

    public ConfirmDismissListener(ConfirmDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = ConfirmDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                // Dismissing first means the dialog closes whether or not onConfirm is set, and
                // before the callback runs.
                owner.dismiss();
                Function0 function0 = (Function0) owner.onConfirm;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                int i2 = ConfirmDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                owner.dismiss();
                return;
        }
    }
}
