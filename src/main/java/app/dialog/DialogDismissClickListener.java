/*
 * Generic click handler that dismisses whatever Android Dialog it was built with. All four
 * branches do the same thing, so every index, including values outside 0 to 2, has the same
 * effect.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.checks.AppUtils;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int index;
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // every button just closes the dialog
        switch (this.index) {
            case 0:
                // Each branch checks the captured dialog for null before dismissing it.
                AppUtils.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                return;
            case 1:
                AppUtils.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                return;
            case 2:
                AppUtils.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                return;
            default:
                AppUtils.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                return;
        }
    }
}
