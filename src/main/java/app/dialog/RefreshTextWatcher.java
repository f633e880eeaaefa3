/*
 * Text watcher that asks PopupDialog to re-evaluate its submit state after every edit. Both kind
 * values run the same code, so kind has no effect on behaviour.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class RefreshTextWatcher implements TextWatcher {
    public final int kind;
    public final PopupDialog dialog;

    public RefreshTextWatcher(PopupDialog inviteDialog, int kind) {
        this.kind = kind;
        this.dialog = inviteDialog;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int kind = this.kind;
        PopupDialog inviteDialog = this.dialog;
        switch (kind) {
            case 0:
                int mode = PopupDialog.DEFAULT_MODE;
                // Running in afterTextChanged means updateSubmitState sees the field's text as it
                // stands after this edit.
                inviteDialog.updateSubmitState();
                return;
            default:
                int defaultMode = PopupDialog.DEFAULT_MODE;
                inviteDialog.updateSubmitState();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
