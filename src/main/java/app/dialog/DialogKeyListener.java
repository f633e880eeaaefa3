package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key on the chapter unlock dialog: it closes the dialog like its close button. Other keys
 * keep their default handling.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final RewardDialog dialog;

    public DialogKeyListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
        }
        return true;
    }
}
