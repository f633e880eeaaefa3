/*
 * Handles the two buttons of a VipExpireDialog. Type 0 only dismisses the dialog; any other type
 * opens the VIP purchase flow with the dialog's context and then dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.checks.AppUtils;
import app.core.SnapshotManager;

/**
 * VIP过期弹窗的点击监听
 */
public final class DialogClickListener implements View.OnClickListener {
    public final VipExpireDialog dialog;
    public final int type;

    public DialogClickListener(VipExpireDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int callType = this.type;
        Dialog dialog = this.dialog;

        switch(callType){
            case 0:
                VipExpireDialog dialog2 = (VipExpireDialog) dialog;
                AppUtils.checkNotNullParameter(dialog2, "this$0");
                dialog2.dismiss();
                break;
            default:
                VipExpireDialog dialog3 = (VipExpireDialog) dialog;
                AppUtils.checkNotNullParameter(dialog3, "this$0");
                Context context = dialog3.getContext();
                AppUtils.requireNotNull(context, "getContext(...)");
                // The purchase flow is opened before dismiss, while the dialog is still showing.
                SnapshotManager.openBuyVip(context);
                dialog3.dismiss();
                break;
        }
    }
}
