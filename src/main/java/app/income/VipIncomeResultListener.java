/*
 * Adapts two callback interfaces to VipIncomeActivity: event-bus values go to its WeChat-binding
 * handler, and activity results go to its sign-result handler.
 */
package app.income;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.event.Callback2;
import app.ui.BindWxEvent;

import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;

public final class VipIncomeResultListener implements Callback2, ActivityResultCallback {
    public final VipIncomeActivity activity;

    public VipIncomeResultListener(VipIncomeActivity vipIncomeActivity) {
        this.activity = vipIncomeActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The event must be a BindWxEvent; any other type throws ClassCastException.
        VipIncomeActivity.onBindWxEvent(this.activity, (BindWxEvent) obj);
    }

    @Override
    public final void onActivityResult(Object obj) {
        VipIncomeActivity.onSignResult(this.activity, (ActivityResult) obj);
    }
}
