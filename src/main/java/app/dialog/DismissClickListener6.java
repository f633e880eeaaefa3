/*
 * A click handler for ModeDialog's buttons. Every action dismisses the dialog, and action 0 also
 * runs the callback stored in the dialog's originalIdNumber field.
 */
package app.dialog;

import android.view.View;

import app.checks.AppUtils;

import kotlin.jvm.functions.Function0;

public final class DismissClickListener6 implements View.OnClickListener {

    public final int action;

    public final ModeDialog owner;

    public DismissClickListener6(ModeDialog modeDialog, int i) {
        this.action = i;
        this.owner = modeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        ModeDialog owner = this.owner;
        switch (action) {
            case 0: {
                int mode = ModeDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(owner, "this$0");
                owner.dismiss();
                // The field is cast to a Kotlin Function0 and invoked only after the dialog is
                // dismissed. When the field is null, the click just closes the dialog.
                Function0 callback = (Function0) owner.originalIdNumber;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default: {
                int mode = ModeDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(owner, "this$0");
                owner.dismiss();
                return;
            }
        }
    }
}
