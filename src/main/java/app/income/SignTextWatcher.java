/*
 * Text watcher for the IncomeSignActivity form fields. After every edit it asks the activity to
 * recompute its button state, so the button follows the current input.
 */
package app.income;

import android.text.Editable;
import android.text.TextWatcher;

import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity;

public final class SignTextWatcher implements TextWatcher {
    public final int kind;
    public final IncomeSignActivity activity;

    public SignTextWatcher(IncomeSignActivity activity, int kind) {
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
        IncomeSignActivity activity = this.activity;
          // Both kinds call the same method; kind only tells the instances apart.
          switch (kind) {
            case 0: {
                activity.updateBtnState();
                return;
            }
            default: {
                activity.updateBtnState();
                return;
            }
        }
    }
}
