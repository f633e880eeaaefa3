/*
 * Result callback for two VipIncomeActivity requests, chosen by kind. Kind 0 handles the
 * customer-service lookup and opens the returned chat link. Any other kind handles WeChat binding:
 * on success or failure it hides loading, clears the activity's in-progress flag and resets the
 * shared OnceGuard state. It then shows a toast, and on success also refreshes the withdraw entry,
 * button, user info and the pending follow-up action.
 */
package app.income;

import android.text.TextUtils;

import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;
import com.cylatia.gongduhaoshu.bean.BindWxAccountResult;
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean;
import com.cylatia.gongduhaoshu.bean.PayMoneyListBean;

import app.ad2.RewardViewModel;
import app.checks.AppUtils;
import app.core.OnceGuard;
import app.core.WeChatUtils;
import app.network2.ResultCallback;
import app.text.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VipIncomeCallback implements ResultCallback {
    public final int kind;
    public final VipIncomeActivity activity;

    public VipIncomeCallback(VipIncomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.kind;
        VipIncomeActivity activity = this.activity;
          switch (i) {
            case 0: {
                CustomerServiceBean customerServiceBean = (CustomerServiceBean) obj;
                AppUtils.checkNotNullParameter(customerServiceBean, "clazz");
                // An empty or null link means nothing opens and no message appears; the success
                // path gives no feedback in that case.
                if (!TextUtils.isEmpty(customerServiceBean.getLink())) {
                    WeChatUtils.openCustomerServiceChat(activity, customerServiceBean.getLink(), "VipIncomeWithdraw");
                }
                return;
            }
            default: {
                BindWxAccountResult bindWxAccountResult = (BindWxAccountResult) obj;
                AppUtils.checkNotNullParameter(bindWxAccountResult, "clazz");
                // This cleanup mirrors the one in fail, so another bind attempt can start
                // whichever way the request ends.
                activity.hiddenLoading();
                activity.bindWxInProgress = false;
                // OnceGuard is static, so this reset affects every user of the guard, not just
                // this activity.
                OnceGuard.pendingKey = null;
                OnceGuard.consumed.set(false);
                // A response that arrives but reports false still counts as a failed bind and
                // shows only the failure toast.
                if (!bindWxAccountResult.getResult()) {
                    app.ui.AppUtils.showToastText("绑定失败");
                } else {
                    activity.isBindWx = true;
                    PayMoneyListBean payMoneyListBean = activity.applyListBean;
                    // The withdraw entry is redrawn only when an apply list has already loaded;
                    // setBtnClickable runs either way.
                    if (payMoneyListBean != null) {
                        activity.updateWithdrawEntryUi(payMoneyListBean);
                    }
                    activity.setBtnClickable();
                    app.ui.AppUtils.showToastText("绑定成功");
                    RewardViewModel mvm = activity.getMVM();
                    if (mvm != null) {
                        mvm.loadUserInfo();
                    }
                    // The follow-up action runs once and is then cleared, so a second successful
                    // bind does not repeat it.
                    Function0<Unit> runnable = activity.afterBindWxSuccess;
                    if (runnable != null) {
                        runnable.invoke();
                    }
                    activity.afterBindWxSuccess = null;
                }
                return;
            }
        }
    }

    @Override
    public final void fail(int i, String str) {
        int i2 = this.kind;
        VipIncomeActivity activity = this.activity;
          switch (i2) {
            case 0: {
                AppUtils.checkNotNullParameter(str, "msg");
                // A blank server message falls back to the fixed retry text; otherwise the
                // server's text is shown as-is.
                app.ui.AppUtils.showToastText(StringUtils.isBlank(str) ? "联系客服失败，请稍后重试" : str);
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(str, "msg");
                activity.hiddenLoading();
                activity.bindWxInProgress = false;
                OnceGuard.pendingKey = null;
                OnceGuard.consumed.set(false);
                app.ui.AppUtils.showToastText(StringUtils.isBlank(str) ? "绑定失败" : str);
                return;
            }
        }
    }
}
