/*
 * Click handler for a ModeDialog that holds a date picker: index 0 closes the dialog, any other
 * index copies the chosen date into a profile form, saves it and closes. The owner's
 * originalIdNumber field must hold a profile.ValueCallback and its binding field a
 * DatePickerDialogBinding, or the casts throw ClassCastException.
 */
package app.dialog;

import android.view.View;

import app.binding.DatePickerDialogBinding;
import app.checks.AppUtils;
import profile.ValueCallback;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int index;
    public final ModeDialog owner;

    public DatePickerClickListener(ModeDialog modeDialog, int i) {
        this.index = i;
        this.owner = modeDialog;
    }

    @Override
    public final void onClick(View view) {
        // index tells which button of the dialog this listener belongs to
        switch (this.index) {
            case 0:
                int i = ModeDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                return;
            default:
                int i2 = ModeDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                ValueCallback valueCallback = (ValueCallback) this.owner.originalIdNumber;
                DatePickerDialogBinding datePickerDialogBinding = (DatePickerDialogBinding) this.owner.binding;
                if (datePickerDialogBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                int year = datePickerDialogBinding.datePicker.getYear();
                DatePickerDialogBinding datePickerDialogBinding2 = (DatePickerDialogBinding) this.owner.binding;
                if (datePickerDialogBinding2 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                // DatePicker months are zero-based
                int month = datePickerDialogBinding2.datePicker.getMonth() + 1;
                DatePickerDialogBinding datePickerDialogBinding3 = (DatePickerDialogBinding) this.owner.binding;
                if (datePickerDialogBinding3 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                int dayOfMonth = datePickerDialogBinding3.datePicker.getDayOfMonth();
                // Calling getClass on a null callback throws NullPointerException, so a missing
                // callback fails before any date is read into the form.
                valueCallback.getClass();
                // No zero padding: year 2024, getMonth 2 and day 5 give the text 2024-3-5.
                valueCallback.binding.txtBirthday.setText(year + "-" + month + "-" + dayOfMonth);
                // The birthday text is set before saveUserInfo is called, and the dialog is
                // dismissed only after both.
                valueCallback.presenter.saveUserInfo();
                this.owner.dismiss();
                return;
        }
    }
}
