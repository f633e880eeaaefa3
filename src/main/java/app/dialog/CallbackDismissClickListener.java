/*
 * Click handler for RewardDialog buttons: index 0 runs the owner's optional callback and then
 * dismisses, any other index only dismisses.
 */
package app.dialog;

import android.view.View;

import app.checks.AppUtils;

import kotlin.jvm.functions.Function0;

public final class CallbackDismissClickListener implements View.OnClickListener {
    public final int index;
    public final RewardDialog owner;

    public CallbackDismissClickListener(RewardDialog rewardDialog, int i) {
        this.index = i;
        this.owner = rewardDialog;
    }

    @Override
    public final void onClick(View view) {
        // index tells which button of the dialog this listener belongs to
        switch (this.index) {
            case 0:
                int i = RewardDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                // The owner's activity field is read as a no-argument Kotlin function; null skips
                // the call, and a value of another type throws ClassCastException.
                Function0 function0 = (Function0) this.owner.activity;
                if (function0 != null) {
                    function0.invoke();
                }
                // Dismiss comes after the callback, so the callback runs while the dialog is still
                // showing.
                this.owner.dismiss();
                return;
            default:
                int i2 = RewardDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                return;
        }
    }
}
