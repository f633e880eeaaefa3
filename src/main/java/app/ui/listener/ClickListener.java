package app.ui.listener;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.activity.income.GcfActivity;
import com.cylatia.gongduhaoshu.activity.login.LoginActivity;

import app.checks.AppUtils;
import app.config.url.AppContextHolder;
import app.dialog.ConfirmDialog;

/**
 * Mode 0 always opens the login screen. Any other mode opens GcfActivity when logged in and shows
 * a confirm dialog otherwise.
 */
public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final DpValueFragment owner;

    public ClickListener(DpValueFragment dpValueFragment, int i) {
        this.mode = i;
        this.owner = dpValueFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        DpValueFragment dpValueFragment = this.owner;
        switch (i) {
            case 0:
                int i2 = DpValueFragment.observerId;
                AppUtils.checkNotNullParameter(dpValueFragment, "this$0");
                dpValueFragment.navigateTo(LoginActivity.class);
                return;
            default:
                int i3 = DpValueFragment.observerId;
                AppUtils.checkNotNullParameter(dpValueFragment, "this$0");
                Context context = App.appContext;
                // Login state is read at click time, so a login after the listener was attached is
                // seen.
                if (AppContextHolder.isLoggedIn()) {
                    dpValueFragment.navigateTo(GcfActivity.class);
                    return;
                }
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                FragmentActivity requireActivity = dpValueFragment.requireActivity();
                AppUtils.requireNotNull(requireActivity, "requireActivity(...)");
                new ConfirmDialog(requireActivity).show();
                return;
        }
    }
}
