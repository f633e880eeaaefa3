/*
 * Click handler for a CaptchaDialog: index 0 shows a toast saying the task feature is unavailable
 * and dismisses, any other index stores false under the preference key is_show_red_package and
 * dismisses.
 */
package app.dialog;

import android.view.View;

import app.core.PreferenceStore;
import app.ui.AppUtils;

public final class RedPackageClickListener implements View.OnClickListener {
    public final int index;
    public final CaptchaDialog owner;

    public RedPackageClickListener(CaptchaDialog captchaDialog, int i) {
        this.index = i;
        this.owner = captchaDialog;
    }

    @Override
    public final void onClick(View view) {
        // index tells which button of the dialog this listener belongs to
        switch (this.index) {
            case 0:
                int i = CaptchaDialog.DEFAULT_MODE;
                app.checks.AppUtils.checkNotNullParameter(this.owner, "this$0");
                AppUtils.showToastText("任务功能暂不可用");
                this.owner.dismiss();
                return;
            default:
                int i2 = CaptchaDialog.DEFAULT_MODE;
                app.checks.AppUtils.checkNotNullParameter(this.owner, "this$0");
                // The flag is written before dismiss, so it already reads false by the time the
                // dialog closes.
                PreferenceStore.putBoolean("is_show_red_package", false);
                this.owner.dismiss();
                return;
        }
    }
}
