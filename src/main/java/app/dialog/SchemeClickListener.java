/*
 * Handles the two buttons of a popup that carries user-info data. Type 0 only dismisses; any other
 * type opens the data's scheme URI with a VIEW intent and then dismisses.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cylatia.gongduhaoshu.bean.UserInfoWindowBean;

import app.checks.AppUtils;
import ui.ToastUtils;
import app.text.StringUtils;
import app.core.YuanPriceUtils;

public final class SchemeClickListener implements View.OnClickListener {
    public final int type;
    public final PopupDialog dialog;

    public SchemeClickListener(PopupDialog popupDialog, int i) {
        this.type = i;
        this.dialog = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        PopupDialog popupDialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = PopupDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(popupDialog, "this$0");
                popupDialog.dismiss();
                return;
            default:
                int i3 = PopupDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(popupDialog, "this$0");
                String scheme = ((UserInfoWindowBean) popupDialog.data).getScheme();
                // A null or blank scheme opens nothing, but the popup is still dismissed below.
                if (scheme != null && !StringUtils.isBlank(scheme)) {
                    try {
                        // Any exception from starting the activity, such as no installed app
                        // handling the URI, is caught and shown as a retry toast.
                        popupDialog.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(scheme)));
                    } catch (Exception e) {
                        Toast toast = ToastUtils.toast;
                        app.ui.AppUtils.showToast("跳转失败，请稍后重试");
                    }
                }
                popupDialog.dismiss();
                return;
        }
    }
}
