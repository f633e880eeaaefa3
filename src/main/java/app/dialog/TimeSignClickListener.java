/*
 * Click handler for a time picker popup that sets up a check-in reminder. The popup's data is a
 * CheckinDialogHolder whose dialog is the check-in dialog behind it. Kind 0 unticks that dialog's
 * checkbox and closes the popup. Any other kind reads the picked hour and minute and, if they are
 * no later than 23:50, requests calendar read and write permissions on the check-in dialog's host
 * activity, with a CalendarReminderCallback carrying that time.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.SignInDialogBinding;
import app.binding.TimePickerDialogBinding;
import app.checks.AppUtils;
import app.checks.FileUtils;
import app.core.YuanPriceUtils;
import permission.PermissionHelper;

public final class TimeSignClickListener implements View.OnClickListener {

    public final int kind;
    public final PopupDialog owner;

    public TimeSignClickListener(PopupDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                // Cancelling clears the checkbox on the underlying check-in dialog before the
                // popup closes.
                CheckinDialog dialog = ((CheckinDialogHolder) owner.data).dialog;
                SignInDialogBinding signInDialogBinding = dialog.binding;
                if (signInDialogBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                signInDialogBinding.checkBox.setChecked(false);
                owner.dismiss();
                return;
            default:
                AppUtils.checkNotNullParameter(owner, "this$0");
                CheckinDialogHolder checkinDialog2 = (CheckinDialogHolder) owner.data;
                StringBuilder sb = new StringBuilder();
                // The popup's binding is read as a TimePickerDialogBinding and rechecked for null
                // before each read of the picker.
                TimePickerDialogBinding timePickerDialogBinding = (TimePickerDialogBinding) owner.binding;
                if (timePickerDialogBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                StringBuilder append = sb.append(timePickerDialogBinding.timerPicker.getHour()).append(':');
                TimePickerDialogBinding timePickerDialogBinding2 = (TimePickerDialogBinding) owner.binding;
                if (timePickerDialogBinding2 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                String strSB = append.append(timePickerDialogBinding2.timerPicker.getMinute()).toString();
                TimePickerDialogBinding timePickerDialogBinding3 = (TimePickerDialogBinding) owner.binding;
                if (timePickerDialogBinding3 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                int hour = timePickerDialogBinding3.timerPicker.getHour();
                TimePickerDialogBinding timePickerDialogBinding4 = (TimePickerDialogBinding) owner.binding;
                if (timePickerDialogBinding4 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                int minute = timePickerDialogBinding4.timerPicker.getMinute();
                checkinDialog2.getClass();
                AppUtils.checkNotNullParameter(strSB, "date");
                // Only 23:51 through 23:59 are refused: 23:50 passes because the minute is not
                // above 50, and any hour other than 23 passes whatever the minute.
                if (hour != 23 || minute <= 50) {
                    CheckinDialog checkinDialog = checkinDialog2.dialog;
                    FragmentActivity fragmentActivity = checkinDialog.host;
                    // If the check-in dialog has no host activity, no permission request is made,
                    // but the popup still closes.
                    if (fragmentActivity != null) {
                        PermissionHelper.requestPermissions(fragmentActivity, new CalendarReminderCallback(checkinDialog, hour, minute), FileUtils.toArrayList(new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}));
                    }
                    owner.dismiss();
                    return;
                }
                // A refused time shows a toast and leaves the popup open so another time can be
                // picked.
                app.ui.AppUtils.showToast("选择时间不能晚于23:50容易过错当天签到，请重新选择");
                return;
        }
    }
}
