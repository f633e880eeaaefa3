/*
 * Clickable text span for two activities, chosen by kind. Kind 0 asks CommonApi for article 19 on
 * behalf of GcfActivity. Kind 1 requests the sign protocol for IncomeSignActivity through its view
 * model and draws the link ununderlined in a fixed blue. Both click paths ignore taps that
 * isRapidRepeat(1000) reports as repeats.
 */
package app.income;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cylatia.gongduhaoshu.activity.income.GcfActivity;
import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity;
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.bean.SignProtocolBean;

import app.ad2.ProtocolCallback;
import app.ad2.ProtocolViewModel;
import app.ad2.CommonApi;
import app.checks.AppUtils;
import app.network2.ApiClient;

import java.util.LinkedHashMap;

public final class ClickableLinkSpan extends ClickableSpan {
    public final int kind;
    /**
     * Typed as the shared base class but cast to GcfActivity or IncomeSignActivity according to
     * kind, so the two must agree.
     */
    public final BaseMVVMActivity activity;

    public ClickableLinkSpan(BaseMVVMActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseMVVMActivity activity = this.activity;
          switch (kind) {
            case 0: {
                AppUtils.checkNotNullParameter(view, "p0");
                if (!app.ui.AppUtils.isRapidRepeat(1000)) {
                    // The response goes to PayloadCallback kind 0, which carries the GcfActivity
                    // as its payload.
                    CommonApi.getArticleInfo(19, new PayloadCallback((GcfActivity) activity, 0));
                }
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(view, "widget");
                if (!app.ui.AppUtils.isRapidRepeat(1000)) {
                    ProtocolViewModel viewModel = ((IncomeSignActivity) activity).getMVM();
                    // With no view model the tap does nothing. Otherwise the request is sent with
                    // an empty parameter map, the reply is parsed as SignProtocolBean, and it is
                    // handed to ProtocolCallback kind 0.
                    if (viewModel != null) {
                        ApiClient.INSTANCE.request("/api/v1/Reward/GetSignProtocol", new LinkedHashMap<>(), SignProtocolBean.class, new ProtocolCallback(viewModel, 0));
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
          // Only kind 1 is restyled; kind 0 keeps ClickableSpan's default link look.
          switch (kind) {
            case 1: {
                AppUtils.checkNotNullParameter(textPaint, "ds");
                textPaint.setUnderlineText(false);
                textPaint.setColor(Color.parseColor("#1F8BFE"));
                return;
            }
            default: {
                super.updateDrawState(textPaint);
            }
        }
    }
}
