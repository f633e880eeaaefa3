/*
 * Runnable that shows or hides the holder's loading dialog. Action 0 creates the dialog once,
 * non-cancelable, shows it if hidden, and posts timeout message 1 to the holder's handler. Any
 * other action cancels that message and dismisses the dialog only if it is showing. Exceptions
 * from show or dismiss are logged, not rethrown.
 */
package app.ui2;

import android.app.Dialog;

import app.ui.MathUtils;

public final class DialogTask implements Runnable {
    public final int action;
    public final DialogHolder holder;

    public DialogTask(DialogHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        DialogHolder dialogHolder = holder;
        switch (action) {
            case 0:
                // The dialog is built on first use and reused for every later show.
                if (dialogHolder.dialog == null) {
                    dialogHolder.dialog = new LoadingDialog(dialogHolder, dialogHolder.activity);
                    dialogHolder.dialog.setCancelable(false);
                }
                try {
                    // Showing only when hidden keeps repeated action-0 runs from stacking extra
                    // timeout messages.
                    if (!dialogHolder.dialog.isShowing()) {
                        dialogHolder.dialog.show();
                        // dismiss automatically if still showing after 10 seconds
                        dialogHolder.handler.sendEmptyMessageDelayed(1, 10000);
                    }
                } catch (Exception e) {
                    MathUtils.logError(e);
                }
                return;
            default:
                Dialog dialog = dialogHolder.dialog;
                if (dialog != null && dialog.isShowing()) {
                    try {
                        // Removing message 1 first keeps a pending timeout from later triggering a
                        // second dismiss.
                        dialogHolder.handler.removeMessages(1);
                        dialogHolder.dialog.dismiss();
                    } catch (Exception e) {
                        MathUtils.logError(e);
                    }
                }
        }
    }
}
