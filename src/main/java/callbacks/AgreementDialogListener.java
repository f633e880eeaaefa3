package callbacks;

import android.widget.CheckBox;

import app.dialog.SimpleCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Agreement dialog answer on the phone login page. The dialog's agree button (同意) calls onCancel,
 * as for the other pages' listeners: it ticks the page's agreement box and runs the action that was
 * waiting for it; its close button (不同意) calls onConfirm, which does nothing.
 */
public final class AgreementDialogListener implements SimpleCallback {
    public final CheckBox checkBox;
    public final Function0<Unit> action;

    public AgreementDialogListener(CheckBox checkBox, Function0<Unit> action) {
        this.checkBox = checkBox;
        this.action = action;
    }

    @Override
    public void onCancel() {
        if (checkBox != null) {
            checkBox.setChecked(true);
        }
        action.invoke();
    }

    @Override
    public void onConfirm() {
    }
}
