/*
 * Handles clicks for a MessageDialogItem. Action 0 calls the callback's onDismiss and then
 * dismisses the dialog. Any other action calls onAction with the dialog and leaves it open.
 */
package app.dialog;

import android.view.View;

import app.checks.AppUtils;
import app.listener.DialogCallback;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int action;
    public final MessageDialogItem owner;

    public DialogClickListener2(MessageDialogItem owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AppUtils.checkNotNullParameter(owner, "this$0");
                DialogCallback callback = owner.callback;
                if (callback != null) {
                    // A null callback still lets the dialog dismiss.
                    callback.onDismiss();
                }

                owner.dismiss();
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(owner, "this$0");
                DialogCallback callback = owner.callback;
                if (callback != null) {
                    // Nothing here dismisses the dialog, so it stays open unless the callback
                    // closes it.
                    callback.onAction(owner);
                }

                return;
            }
        }
    }
}
