/*
 * Handles clicks on the benefit guide overlay. Mode 0 only dismisses the guide. Any other mode
 * opens the income screen from the guide's context and then dismisses it.
 */
package app.shortvideo;

import android.content.Intent;
import android.view.View;

import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity;
import com.cylatia.gongduhaoshu.view.GuideBenefitView;

import app.checks.AppUtils;

public final class GuideBenefitClickListener implements View.OnClickListener {
    public final int mode;
    public final GuideBenefitView guideView;

    public GuideBenefitClickListener(GuideBenefitView guideBenefitView, int mode) {
        this.mode = mode;
        this.guideView = guideBenefitView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppUtils.checkNotNullParameter(this.guideView, "this$0");
                // 8 is `View.GONE`, so the dismissed guide no longer takes space or receives
                // touches.
                this.guideView.setVisibility(8);
                return;
            default:
                AppUtils.checkNotNullParameter(this.guideView, "this$0");
                // The guide is hidden after `startActivity` returns, so it is already gone when
                // the user navigates back.
                this.guideView.getContext().startActivity(new Intent(this.guideView.getContext(), MineIncomeActivity.class));
                this.guideView.setVisibility(8);
                return;
        }
    }
}
