/*
 * Handles taps on the new-user benefit view by asking the hosting BenefitFragment to queue a sign
 * task. Mode 0 queues the task with a second argument of 0, but only when the check-in status is
 * not 1. Any other mode queues it with 1 unconditionally. In both cases the user must pass the
 * login check first. The view's listener must be a BenefitFragment, otherwise the cast throws
 * ClassCastException.
 */
package app.shortvideo;

import android.content.Context;
import android.view.View;

import app.config.url.AppContextHolder;
import benefit.BenefitCallback;

import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean;
import com.cylatia.gongduhaoshu.ui.BenefitFragment;
import com.cylatia.gongduhaoshu.view.NewUserBenefitView;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final NewUserBenefitView benefitView;

    public ClickListener(NewUserBenefitView benefitView, int mode) {
        this.mode = mode;
        this.benefitView = benefitView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view2) {
        NewUserBenefitView benefitView = this.benefitView;
        switch (this.mode) {
            case 0: {
                NewUserBenefitDataBean bean = benefitView.benefitData;
                // A check-in status of 1 makes this tap do nothing. Any other value, such as 0,
                // goes on to the login check.
                if (bean.getCheckin_data().getCheckin_status() != 1) {
                    Context context = benefitView.getContext();
                    // Nothing is queued when checkLogin returns false.
                    if (AppContextHolder.checkLogin(context, true)) {
                        BenefitCallback benefitCallback = benefitView.listener;
                        ((BenefitFragment) benefitCallback).enqueueSignTask(1, 0, true);
                    }
                }
                return;
            }
            default: {
                // This branch skips the check-in status test; only the login check gates it.
                Context context = benefitView.getContext();
                if (AppContextHolder.checkLogin(context, true)) {
                    BenefitCallback benefitCallback = benefitView.listener;
                    ((BenefitFragment) benefitCallback).enqueueSignTask(1, 1, true);
                }
                return;
            }
        }
    }
}
