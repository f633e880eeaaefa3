/*
 * Closes the `PopupDialog` on click; both action values lead to the same dismissal.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.checks.AppUtils;

public final class DismissClickListener implements View.OnClickListener {

    public final int action;

    public final PopupDialog dialog;

    public DismissClickListener(PopupDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The action code is kept per instance, but every value ends in the same `dismiss()` call.
        switch(this.action) {
            case 0: {
                int mode = PopupDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(((Dialog)this.dialog), "this$0");
                ((Dialog)this.dialog).dismiss();
                return;
            }
            default: {
                int mode = PopupDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(((Dialog)this.dialog), "this$0");
                ((Dialog)this.dialog).dismiss();
            }
        }
    }
}
