package listener;

import android.app.Dialog;

import app.dialog.DialogTarget;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

/**
 * What the account-cancellation confirm dialog acts on once the phrase is confirmed: the dialog to
 * close and the screen that started it. index 0 means UnRegisterActivity, any other value
 * VerifyActivity.
 */
public final class ClickListener implements DialogTarget {
    public final Dialog dialog;
    public final BaseMVVMActivity activity;
    public final int index;

    public ClickListener(Dialog dialog, BaseMVVMActivity activity, int index) {
        this.dialog = dialog;
        this.activity = activity;
        this.index = index;
    }
}
