/*
 * Dismisses the comment dialog on click. Type 0 and every other value take the same path, so the
 * type has no effect on behavior.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.checks.AppUtils;

public final class DismissClickListener5 implements View.OnClickListener {
    public final int type;
    public final CommentDialog dialog;

    public DismissClickListener5(CommentDialog commentDialog, int i) {
        this.type = i;
        this.dialog = commentDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // The comment dialog is held through its Dialog supertype, since only dismiss is needed.
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                AppUtils.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            default:
                AppUtils.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
        }
    }
}
