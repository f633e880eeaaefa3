/*
 * Handles two DiscoveryFragment request results, chosen by kind. Kind 0 takes user info and may
 * queue a popup for money that can be drawn. Any other kind takes an app config and refreshes the
 * fragment's widget. In both kinds, a failure only null-checks the message.
 */
package app.ui.listener;

import com.cylatia.gongduhaoshu.bean.AppConfigBean;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;

import app.checks.AppUtils;
import app.network2.ResultCallback;
import app.popup.PopupDispatcher;

public final class UserInfoCallback implements ResultCallback {
    public final int kind;
    public final DiscoveryFragment owner;

    public UserInfoCallback(DiscoveryFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.kind;
        DiscoveryFragment discoveryFragment = this.owner;
        switch (i) {
            case 0:
                UserInfoBean clazz = (UserInfoBean) obj;
                AppUtils.checkNotNullParameter(clazz, "clazz");
                // The popup is queued only when is_cash is false and income_draw_money is
                // positive, so a cashed user or an amount of 0 queues nothing. It goes through
                // PopupDispatcher for home_tab rather than showing directly.
                if (!clazz.getUser_info().is_cash() && clazz.getUser_info().getIncome_draw_money() > 0) {
                    int income_draw_money = clazz.getUser_info().getIncome_draw_money();
                    int i2 = DiscoveryFragment.INIT_FLAG;
                    discoveryFragment.getClass();
                    PopupDispatcher.enqueueOther("home_tab", "old_user_receive_money", new ShowDialogCallback(income_draw_money, 0, discoveryFragment));
                    return;
                }
                return;
            default:
                AppConfigBean clazz2 = (AppConfigBean) obj;
                AppUtils.checkNotNullParameter(clazz2, "clazz");
                int i3 = DiscoveryFragment.INIT_FLAG;
                // The config content is not read. Any success triggers refreshWidget.
                discoveryFragment.refreshWidget();
                return;
        }
    }

    @Override
    public final void fail(int i, String errorMessage) {
        switch (this.kind) {
            case 0:
                AppUtils.checkNotNullParameter(errorMessage, "msg");
                return;
            default:
                AppUtils.checkNotNullParameter(errorMessage, "msg");
                return;
        }
    }
}
