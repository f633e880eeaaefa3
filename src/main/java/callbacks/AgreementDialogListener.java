package callbacks;

import android.widget.CheckBox;

import app.dialog.SimpleCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Agreement dialog answer on the phone login page: agreeing ticks the page's agreement box and
 * runs the action that was waiting for it; cancelling does nothing.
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
    }

    @Override
    public void onConfirm() {
        if (checkBox != null) {
            checkBox.setChecked(true);
        }
        action.invoke();
    }
}
