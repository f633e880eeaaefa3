/*
 * Bridges text edits in GcfActivity's two amount fields back to the activity. Each edit, once the
 * matching total is known, is checked against that total through checkIsExceed, and the result and
 * raw text are stored in the activity's fields. setChangeBtn then runs, so the button state
 * follows the latest checks.
 */
package app.income;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cylatia.gongduhaoshu.activity.income.GcfActivity;

public final class AmountTextWatcher implements TextWatcher {
    public final int kind;
    public final GcfActivity activity;

    public AmountTextWatcher(GcfActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        GcfActivity activity = this.activity;
          // Kind 0 checks against totalFlMoney and stores checkOneResult and flMoney with mode 1;
          // every other kind uses the Dr fields with mode 2.
          switch (kind) {
            case 0: {
                // While the total is empty, an edit leaves the activity untouched, including the
                // stored amount and the button state.
                if (!TextUtils.isEmpty(activity.totalFlMoney)) {
                    GcfActivity gcfActivity = activity;
                    activity.checkOneResult = gcfActivity.checkIsExceed(String.valueOf(editable), activity.totalFlMoney, 1);
                    activity.flMoney = String.valueOf(editable);
                    activity.setChangeBtn();
                }
                return;
            }
            default: {
                if (!TextUtils.isEmpty(activity.totalDrMoney)) {
                    GcfActivity gcfActivity2 = activity;
                    activity.checkTwoResult = gcfActivity2.checkIsExceed(String.valueOf(editable), activity.totalDrMoney, 2);
                    activity.drMoney = String.valueOf(editable);
                    activity.setChangeBtn();
                }
                return;
            }
        }
    }
}
