/*
 * A dialog key listener that handles the back key (KEYCODE_BACK, 4) as a close request. It
 * dismisses the owning dialog, posts a NetworkListener event through the EventDispatcher singleton
 * and consumes the key.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.checks.AppUtils;
import core.EventDispatcher;
import app.ui.NetworkListener;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final BackDismissDialog owner;

    public BackKeyListener(BackDismissDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Dialog dialog = this.owner;
        AppUtils.checkNotNullParameter(dialog, "this$0");
        // Returning false for every other key leaves it to the dialog's default handling.
        if (i != 4) {
            return false;
        }
        dialog.dismiss();
        EventDispatcher.getInstance().submit(new NetworkListener());
        return true;
    }
}
