/*
 * Click handler that dismisses its RuleDialog; the kind passed at construction is stored, but kind
 * 0 and every other kind do the same null check on the owner and dismiss().
 */
package app.dialog;

import android.view.View;

import app.checks.AppUtils;

public final class DismissClickListener3 implements View.OnClickListener {

    public final int kind;
    public final RuleDialog owner;

    public DismissClickListener3(RuleDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                owner.dismiss();
                return;
            default:
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                owner.dismiss();
                return;
        }
    }
}
