/*
 * Click handler that closes a RewardDialog; each instance is bound to one dialog and a kind tag
 * chosen at construction, and every kind takes the same path: a null check on the owner, then
 * dismiss().
 */
package app.dialog;

import android.view.View;

import app.checks.AppUtils;

public final class CancelClickListener implements View.OnClickListener {

    public final int kind;
    public final RewardDialog owner;

    public CancelClickListener(RewardDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = RewardDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                owner.dismiss();
                return;
            default:
                int i2 = RewardDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                owner.dismiss();
                return;
        }
    }
}
