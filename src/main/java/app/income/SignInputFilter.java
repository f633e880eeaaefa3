/*
 * Input filter that forwards each edit either to IncomeSignActivity's ID-card filter (kind 0) or
 * to its real-name filter (any other kind). It passes all filter arguments unchanged.
 */
package app.income;

import android.text.InputFilter;
import android.text.Spanned;

import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity;

public final class SignInputFilter implements InputFilter {
    public final int kind;

    public SignInputFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
          // Whatever the static filter returns is used as-is; under InputFilter rules, null keeps
          // the edit and other text replaces it.
          switch (kind) {
            case 0: {
                CharSequence filterIdCardInput = IncomeSignActivity.filterIdCardInput(source, start, end, dest, dstart, dend);
                return filterIdCardInput;
            }
            default: {
                CharSequence filterRealNameInput = IncomeSignActivity.filterRealNameInput(source, start, end, dest, dstart, dend);
                return filterRealNameInput;
            }
        }
    }
}
