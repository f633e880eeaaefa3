/*
 * Handles the two buttons of the invite-code popup, chosen by type. Closing dismisses the
 * PopupDialog. Confirming reads the code from the input, posts it to the bind-invite endpoint
 * through the holder activity's view model, and then dismisses the dialog.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.cylatia.gongduhaoshu.bean.ResultBean;

import app.binding.InviteInputDialogBinding;
import app.checks.AppUtils;
import app.ad2.InviteCallback;
import app.ad2.InviteViewModel;
import activity.listener.InviteHolder;
import collections.MapUtils;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;
import ui.ToastUtils;

public final class InviteClickListener implements View.OnClickListener {
    // 0 closes the dialog, any other value submits the entered invite code
    public final int type;
    public final PopupDialog dialog;

    public InviteClickListener(PopupDialog popupDialog, int type) {
        this.type = type;
        this.dialog = popupDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        PopupDialog popupDialog = this.dialog;
        switch (type) {
            case 0:
                int closeMode = PopupDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(popupDialog, "this$0");
                popupDialog.dismiss();
                return;
            default:
                int confirmMode = PopupDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(popupDialog, "this$0");
                // Empty input shows a prompt toast and keeps the dialog open, and no request is
                // sent.
                if (TextUtils.isEmpty(((InviteInputDialogBinding) popupDialog.data).inviteInput.getText().toString())) {
                    ToastUtils.showToastText("请输入邀请码");
                } else {
                    // The PopupDialog's binding field holds the InviteHolder here; it must be set,
                    // or throwUninitialized is raised.
                    InviteHolder inviteHolder = (InviteHolder) popupDialog.binding;
                    if (inviteHolder == null) {
                        AppUtils.throwUninitialized("listener");
                        throw null;
                    }
                    String inviteCode = ((InviteInputDialogBinding) popupDialog.data).inviteInput.getText().toString();
                    AppUtils.checkNotNullParameter(inviteCode, "inviteCode");
                    InviteViewModel mvm = inviteHolder.activity.getMVM();
                    // Without a view model the request is skipped, but the dialog still closes
                    // below.
                    if (mvm != null) {
                        ApiClient.instance.post("/api/v1/User/BindInviteCode", MapUtils.toMap(new KeyValuePair("invite_code", inviteCode)), ResultBean.class, new InviteCallback(mvm, 0));
                    }
                    // Dismisses right after posting, without waiting for InviteCallback to receive
                    // the response.
                    popupDialog.dismiss();
                }
                return;
        }
    }
}
