/*
 * Routes a compound button's checked change to one of three targets chosen by kind. Kind 0
 * refreshes IncomeSignActivity's button state, and kind 1 hands the AgreementPanelBinding to
 * YoungModelActivity. Any other kind forwards the event to the listener held by a Chip.
 */
package app.income;

import android.widget.CompoundButton;

import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity;
import com.cylatia.gongduhaoshu.activity.young.YoungModelActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipAccess;

import app.binding.AgreementPanelBinding;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Holds a different type per kind, and onCheckedChanged casts it blindly, so the constructor's
     * kind must match the object passed in.
     */
    public final Object target;

    public CheckedChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj = this.target;
          switch (kind) {
            case 0: {
                ((IncomeSignActivity) obj).updateBtnState();
                return;
            }
            case 1: {
                YoungModelActivity.onCheckedChanged((AgreementPanelBinding) obj, compoundButton, z);
                return;
            }
            default: {
                Chip chipListener = (Chip) obj;
                // The chip's own listener is read through ChipAccess on each event, so a listener
                // set or cleared later is honoured. A null listener means the event is dropped.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ChipAccess.onCheckedChangeListener(chipListener);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
            }
        }
    }
}
