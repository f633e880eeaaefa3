/*
 * Handles clicks on the benefit fragment, with the action chosen by the kind code fixed at
 * construction. Kinds 0 to 3 each report a "jump_mine_income" click on "benefitPage" and then ask
 * the fragment to open MineIncomeActivity. Any other kind opens LoginActivity and reports no
 * click. The listener keeps no state besides the kind and the fragment, so one instance can be
 * attached to several views.
 */
package app.ui.listener;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity;
import com.cylatia.gongduhaoshu.activity.login.LoginActivity;
import com.cylatia.gongduhaoshu.ui.BenefitFragment;

import app.analytics.PageClickTracker;
import app.checks.AppUtils;

import java.util.LinkedHashMap;

public final class BenefitClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 falls through to the login branch.
     */
    public final int kind;
    public final BenefitFragment fragment;

    public BenefitClickListener(BenefitFragment benefitFragment, int i) {
        this.kind = i;
        this.fragment = benefitFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LinkedHashMap map = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                // The click is reported before navigation, so it is already recorded even if
                // opening the activity then fails.
                PageClickTracker.reportPageClick("benefitPage", "jump_mine_income", null, null, 28);
                this.fragment.navigateTo(MineIncomeActivity.class);
                return;
            case 1:
                LinkedHashMap map2 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                PageClickTracker.reportPageClick("benefitPage", "jump_mine_income", null, null, 28);
                this.fragment.navigateTo(MineIncomeActivity.class);
                return;
            case 2:
                LinkedHashMap map3 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                PageClickTracker.reportPageClick("benefitPage", "jump_mine_income", null, null, 28);
                this.fragment.navigateTo(MineIncomeActivity.class);
                return;
            case 3:
                LinkedHashMap map4 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                PageClickTracker.reportPageClick("benefitPage", "jump_mine_income", null, null, 28);
                this.fragment.navigateTo(MineIncomeActivity.class);
                return;
            default:
                LinkedHashMap map5 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this.fragment, "this$0");
                // Unlike kinds 0 to 3, this branch reports nothing before navigating.
                this.fragment.navigateTo(LoginActivity.class);
                return;
        }
    }
}
