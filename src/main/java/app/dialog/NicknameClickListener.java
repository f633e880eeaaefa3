/*
 * Handles the close and confirm buttons of the nickname input popup. Close dismisses the
 * ModeDialog. Confirm copies the typed text onto the user info page, asks its presenter to save,
 * and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import app.binding.InputDialogBinding;
import app.checks.AppUtils;
import setting.UserInfoPage;
import ui.ToastUtils;

public final class NicknameClickListener implements View.OnClickListener {
    // 0 closes the dialog, any other value saves the entered nickname
    public final int type;
    public final ModeDialog dialog;

    public NicknameClickListener(ModeDialog modeDialog, int type) {
        this.type = type;
        this.dialog = modeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        ModeDialog modeDialog = this.dialog;
        switch (type) {
            case 0:
                int closeMode = ModeDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(modeDialog, "this$0");
                modeDialog.dismiss();
                return;
            default:
                int confirmMode = ModeDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(modeDialog, "this$0");
                // The ModeDialog's binding must have been set, or throwUninitialized is raised; it
                // is read again below with the same check.
                InputDialogBinding inputDialogBinding = (InputDialogBinding) modeDialog.binding;
                if (inputDialogBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                // Only a zero-length entry is rejected with a toast, and the dialog stays open; an
                // entry of only spaces still counts as input.
                if (inputDialogBinding.inputEt.getText().toString().length() == 0) {
                    ToastUtils.showToastText("请输入新昵称");
                    return;
                }
                // originalIdNumber holds the UserInfoPage that owns the nickname field.
                UserInfoPage userInfoPage = (UserInfoPage) modeDialog.originalIdNumber;
                InputDialogBinding inputDialogBinding2 = (InputDialogBinding) modeDialog.binding;
                if (inputDialogBinding2 == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                String nickname = inputDialogBinding2.inputEt.getText().toString();
                AppUtils.checkNotNullParameter(nickname, "str");
                // The new name is put on the page's nickname view before saveUserInfo runs, and
                // the dialog closes as soon as that call returns.
                userInfoPage.binding.txtNickname.setText(nickname);
                userInfoPage.presenter.saveUserInfo();
                modeDialog.dismiss();
                return;
        }
    }
}
