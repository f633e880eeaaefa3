package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps the pay warning dialog up on the back key; it closes only through its button.
 */
public final class NativeInteractionListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
