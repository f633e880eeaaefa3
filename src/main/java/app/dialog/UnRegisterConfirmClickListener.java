/*
 * Click handler for the deregistration confirm PopupDialog, whose data field holds a
 * DropConfirmBinding and whose binding field holds an optional DialogTarget that must also be a
 * listener.ClickListener. Index 0 only dismisses the popup. Index 1 requires the trimmed input to
 * equal the confirmation phrase exactly, then closes the target's dialog and flushes account
 * records with the destroy action. Any other index closes the target's dialog and, after one
 * second, runs an ActionRunnable on the main thread. In both target branches, the ClickListener's
 * index picks UnRegisterActivity when it is 0 and VerifyActivity otherwise.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.binding.DropConfirmBinding;
import app.core.RecordProgressLocal;
import wechat.BindWxCallback;
import listener.ClickListener;
import app.text.StringUtils;
import app.ui.AppUtils;

import com.cylatia.gongduhaoshu.activity.setting.UnRegisterActivity;
import com.cylatia.gongduhaoshu.activity.setting.VerifyActivity;
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

public final class UnRegisterConfirmClickListener implements View.OnClickListener {
    public final int index;
    public final PopupDialog owner;

    public UnRegisterConfirmClickListener(PopupDialog popupDialog, int i) {
        this.index = i;
        this.owner = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        // index tells which button of the dialog this listener belongs to
        switch (this.index) {
            case 0:
                int i = PopupDialog.DEFAULT_MODE;
                app.checks.AppUtils.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                return;
            case 1:
                int i2 = PopupDialog.DEFAULT_MODE;
                app.checks.AppUtils.checkNotNullParameter(this.owner, "this$0");
                // Only leading and trailing spaces are trimmed, so any other difference from the
                // phrase fails and leads to the toast below.
                if (app.checks.AppUtils.objectsEqual(StringUtils.trim(((DropConfirmBinding) this.owner.data).confirmEt.getText().toString()).toString(), "我确认注销")) {
                    DialogTarget dialogTarget = (DialogTarget) this.owner.binding;
                    // With no target, a correct phrase does nothing and the popup stays open.
                    if (dialogTarget != null) {
                        String obj = StringUtils.trim(((DropConfirmBinding) this.owner.data).confirmEt.getText().toString()).toString();
                        ClickListener targetHolder = (ClickListener) dialogTarget;
                        int i3 = targetHolder.index;
                        BaseMVVMActivity baseMVVMActivity = targetHolder.activity;
                        Dialog dialog = targetHolder.dialog;
                        // The target's activity is cast to match its index, so an index-0 target
                        // holding another activity type throws ClassCastException.
                        if (i3 == 0) {
                            app.checks.AppUtils.checkNotNullParameter(obj, "confirmText");
                            // This dismisses the dialog held by the target, which closes
                            // this.owner only if the target holds that same dialog.
                            dialog.dismiss();
                            RecordProgressLocal.flushAccountRecords("destroy", new BindWxCallback((UnRegisterActivity) baseMVVMActivity, 4));
                            return;
                        }
                        app.checks.AppUtils.checkNotNullParameter(obj, "confirmText");
                        dialog.dismiss();
                        RecordProgressLocal.flushAccountRecords("destroy", new BindWxCallback((VerifyActivity) baseMVVMActivity, 5));
                        return;
                    }
                    return;
                }
                // The toast repeats the exact phrase the user has to type.
                AppUtils.showToastText("请输入：我确认注销");
                return;
            default:
                int i4 = PopupDialog.DEFAULT_MODE;
                app.checks.AppUtils.checkNotNullParameter(this.owner, "this$0");
                DialogTarget dialogTarget2 = (DialogTarget) this.owner.binding;
                if (dialogTarget2 != null) {
                    ClickListener targetHolder2 = (ClickListener) dialogTarget2;
                    int i5 = targetHolder2.index;
                    BaseMVVMActivity baseMVVMActivity2 = targetHolder2.activity;
                    Dialog dialog2 = targetHolder2.dialog;
                    // The same index rule applies here: 0 goes with UnRegisterActivity and any
                    // other value with VerifyActivity.
                    if (i5 == 0) {
                        dialog2.dismiss();
                        // The target's dialog is dismissed at once, and the ActionRunnable waits
                        // 1000 ms on the main looper before it runs.
                        new Handler(Looper.getMainLooper()).postDelayed(new androidx.constraintlayout.helper.widget.ActionRunnable((UnRegisterActivity) baseMVVMActivity2, 7), 1000L);
                        return;
                    }
                    dialog2.dismiss();
                    new Handler(Looper.getMainLooper()).postDelayed(new androidx.constraintlayout.helper.widget.ActionRunnable((VerifyActivity) baseMVVMActivity2, 8), 1000L);
                    return;
                }
                return;
        }
    }
}
