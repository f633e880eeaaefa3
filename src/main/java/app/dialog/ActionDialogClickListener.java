/*
 * Dismisses a dialog and then runs a caller-supplied action when a view is clicked. The three
 * cases differ only in the parameter name passed to the null check, so every kind value behaves
 * the same.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

import app.checks.AppUtils;

public final class ActionDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final Function0 action;

    /**
     * The action may be any Function0. It runs on the click, after the dialog has been told to
     * dismiss.
     */
    public ActionDialogClickListener(Dialog dialog, Function0 function0, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.action = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Function0 function0 = this.action;
        Dialog dialog = this.dialog;
        // Kind 0 uses the copy label and kind 1 the report label. Any other value, including
        // negatives, falls to the block label.
        switch (kind) {
            case 0:
                AppUtils.checkNotNullParameter(dialog, "$dialog");
                AppUtils.checkNotNullParameter(function0, "$onCopy");
                dialog.dismiss();
                function0.invoke();
                return;
            case 1:
                AppUtils.checkNotNullParameter(dialog, "$dialog");
                AppUtils.checkNotNullParameter(function0, "$onReport");
                dialog.dismiss();
                function0.invoke();
                return;
            default:
                AppUtils.checkNotNullParameter(dialog, "$dialog");
                AppUtils.checkNotNullParameter(function0, "$onBlock");
                dialog.dismiss();
                function0.invoke();
                return;
        }
    }
}
