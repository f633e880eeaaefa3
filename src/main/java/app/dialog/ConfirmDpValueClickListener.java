/*
 * Click handler for ModeDialog's two buttons. Kind 0 posts the dialog's income and VIP income
 * amounts to the DpValue confirm endpoint and then dismisses; any other kind only dismisses. It
 * casts ModeDialog.originalIdNumber to GcfActivityHolder and ModeDialog.data to GcfBean, so those
 * fields must hold those types or the casts throw.
 */
package app.dialog;

import android.view.View;

import app.ad2.GcfViewModel;
import app.ad2.GcfCallback;
import app.checks.AppUtils;
import collections.MapUtils;
import app.income.GcfActivityHolder;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;

import com.cylatia.gongduhaoshu.bean.GcfBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;

import java.util.LinkedHashMap;

public final class ConfirmDpValueClickListener implements View.OnClickListener {
    public final int kind;
    public final ModeDialog dialog;

    public ConfirmDpValueClickListener(ModeDialog modeDialog, int kind) {
        this.kind = kind;
        this.dialog = modeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ModeDialog modeDialog = this.dialog;
        switch (kind) {
            case 0:
                int mode = ModeDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(modeDialog, "this$0");
                GcfActivityHolder holder = (GcfActivityHolder) modeDialog.originalIdNumber;
                String incomeMoney = ((GcfBean) modeDialog.data).getIncome_money();
                String vipIncomeMoney = ((GcfBean) modeDialog.data).getVip_income_money();
                // Both amounts are checked non-null here, before the request parameters are built.
                AppUtils.checkNotNullParameter(incomeMoney, "one");
                AppUtils.checkNotNullParameter(vipIncomeMoney, "two");
                GcfViewModel viewModel = holder.activity.getMVM();
                // With no view model the request is skipped, but the dialog still closes below.
                if (viewModel != null) {
                    // A linked map keeps income_money ahead of vip_income_money in the posted
                    // parameters.
                    LinkedHashMap params = MapUtils.linkedMapOf(new KeyValuePair("income_money", incomeMoney),
                            new KeyValuePair("vip_income_money", vipIncomeMoney));
                    ApiClient.INSTANCE.post("/api/v1/DpValue/DpValueConfirm", params, ResultBean.class, new GcfCallback(viewModel, 0));
                }
                modeDialog.dismiss();
                return;
            default:
                int defaultMode = ModeDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(modeDialog, "this$0");
                modeDialog.dismiss();
                return;
        }
    }
}
