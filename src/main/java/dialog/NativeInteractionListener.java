package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps a warning dialog open on the back key, so it closes only through its buttons.
 */
public final class NativeInteractionListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
