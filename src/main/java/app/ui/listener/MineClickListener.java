/*
 * Handles clicks on two controls of the mine page, chosen by the action code given at
 * construction. Action 0 is the cash button, and any other value is the level guide icon. Each
 * branch first reports a page click. The cash branch then opens the income screen or shows a
 * toast, and the other branch shows an icon dialog for the stored user's level.
 */
package app.ui.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.PageClickTracker;
import app.core.PreferenceStore;
import app.dialog.IconDialog;
import app.text.NumberParser;
import ui.ToastUtils;

import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;
import com.cylatia.gongduhaoshu.bean.IncomeData;
import com.cylatia.gongduhaoshu.bean.UserBean;

public final class MineClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Only 0 is special; every other value falls through to the
     * level icon branch.
     */
    public final int action;

    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MineFragment fragment = this.fragment;
        switch (this.action) {
            case 0: {
                PageClickTracker.reportPageClick("minePage", "gddr_cash_btn", null, null, 28);
                IncomeData incomeData = fragment.incomeData;
                if (incomeData != null) {
                    // The income screen opens only when available money plus frozen money is
                    // non-zero. For example, 0 and 5 sum to 5 and navigate, while 0 and 0 show the
                    // toast. Before income data has loaded, the click is only reported.
                    int moneyNum = Integer.parseInt(incomeData.getMoney_num());
                    if (Integer.parseInt(incomeData.getFreeze_num()) + moneyNum != 0) {
                        fragment.navigateTo(VipIncomeActivity.class);
                    } else {
                        ToastUtils.show("\u6682\u65e0\u53ef\u63d0\u73b0\u91d1\u989d");
                    }
                }
                return;
            }
            default: {
                PageClickTracker.reportPageClick("minePage", "gddr_vip_level_guide_icon", null, null, 28);
                UserBean user = PreferenceStore.getUser();
                String levelText;
                Integer parsedLevel;
                int level;
                if (user != null && (levelText = user.getFx_level_text()) != null
                        && (parsedLevel = NumberParser.toIntOrNull(levelText)) != null) {
                    level = parsedLevel;
                } else {
                    // Level 12 is used when there is no stored user, the user has no level text,
                    // or that text does not parse as a number.
                    level = 12;
                }
                FragmentActivity activity = fragment.requireActivity();
                String levelImage = user != null ? user.getFx_level_img() : null;
                new IconDialog(activity, level, levelImage).show();
                return;
            }
        }
    }
}
