/*
 * Handles a click on the buy-VIP entry of MineFragment2: it logs a page-click event, then opens
 * the VIP purchase screen for a logged-in user. The mode set at construction decides what a
 * logged-out user gets: mode 0 opens LoginActivity, any other mode does nothing more.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cylatia.gongduhaoshu.activity.login.LoginActivity;

import app.analytics.PageClickTracker;
import app.checks.AppUtils;
import app.core.SnapshotManager;

public final class BuyVipClickListener implements View.OnClickListener {
    public final int mode;
    public final MineFragment2 owner;

    public BuyVipClickListener(MineFragment2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        MineFragment2 minefragment2 = this.owner;
        // Both branches report the same click and share the logged-in path; they differ only in
        // their else branch.
        switch (mode) {
            case 0:
                int i = MineFragment2.TAB_NONE;
                AppUtils.checkNotNullParameter(minefragment2, "this$0");
                PageClickTracker.reportPageClick("minePage", "buy_vip", null, null, 28);
                if (minefragment2.checkLogin(false)) {
                    Context context = minefragment2.getContext();
                    // getContext returns null once the fragment is detached, so the purchase
                    // screen is skipped rather than opened without a context.
                    if (context != null) {
                        SnapshotManager.openBuyVip(context);
                    }
                } else {
                    minefragment2.startActivity(new Intent(minefragment2.getContext(), LoginActivity.class));
                }
                return;
            default:
                int j = MineFragment2.TAB_NONE;
                AppUtils.checkNotNullParameter(minefragment2, "this$0");
                PageClickTracker.reportPageClick("minePage", "buy_vip", null, null, 28);
                if (minefragment2.checkLogin(false)) {
                    Context context2 = minefragment2.getContext();
                    if (context2 != null) {
                        SnapshotManager.openBuyVip(context2);
                    }
                } else {
                    return;
                }
                return;
        }
    }
}
