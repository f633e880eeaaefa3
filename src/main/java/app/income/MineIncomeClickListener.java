/*
 * Click listener that sends a view click to one of four static handlers on MineIncomeActivity,
 * chosen by kind. Each handler gets the activity and the clicked view.
 */
package app.income;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity;

public final class MineIncomeClickListener implements View.OnClickListener {
    public final int kind;
    public final MineIncomeActivity activity;

    public MineIncomeClickListener(MineIncomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MineIncomeActivity activity = this.activity;
          switch (i) {
            case 0: {
                MineIncomeActivity.onFirstViewClick(activity, view);
                return;
            }
            case 1: {
                MineIncomeActivity.onSecondViewClick(activity, view);
                return;
            }
            case 2: {
                MineIncomeActivity.onThirdViewClick(activity, view);
                return;
            }
            // Every kind other than 0, 1 and 2 lands here, including negative or larger values.
            default: {
                MineIncomeActivity.onFourthViewClick(activity, view);
            }
        }
    }
}
