/*
 * Delivers reward and withdrawal responses into a RewardViewModel, with kind choosing the payload
 * type and the target LiveData. RewardViewModel creates kinds 0 and 5 for the apply lists, 3 for
 * the income log, 4 for user info and 6, which the default branch handles, for VIP income. Kinds 1
 * and 2 both feed rewardResult. On failure, kinds 1 and 2 post a failed ResultBean and send a
 * remote log, while the other kinds toast, log locally or do nothing.
 */
package app.ad2;

import app.core.PreferenceStore;
import app.network2.ResultCallback;
import app.core.YuanPriceUtils;
import com.cylatia.gongduhaoshu.bean.AccountDetailListBean;
import com.cylatia.gongduhaoshu.bean.IncomeData;
import com.cylatia.gongduhaoshu.bean.PayMoneyListBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;
import app.util.JsonBuilder;

public final class RewardCallback implements ResultCallback {

    public final int kind;
    public final RewardViewModel owner;

    public RewardCallback(RewardViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object clazz) {
        RewardViewModel viewModel = this.owner;
        switch (this.kind) {
            case 0:
                PayMoneyListBean payMoneyListBean = (PayMoneyListBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(payMoneyListBean, "clazz");
                // Kinds 0 and 5 share applyList, so observers see whichever list was posted last.
                viewModel.applyList.postValue(payMoneyListBean);
                return;
            case 1:
                ResultBean resultBean = (ResultBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(resultBean, "clazz");
                viewModel.rewardResult.postValue(resultBean);
                return;
            case 2:
                ResultBean resultBean2 = (ResultBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(resultBean2, "clazz");
                viewModel.rewardResult.postValue(resultBean2);
                return;
            case 3:
                AccountDetailListBean accountDetailListBean = (AccountDetailListBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(accountDetailListBean, "clazz");
                viewModel.incomeLog.postValue(accountDetailListBean);
                return;
            case 4:
                UserInfoBean userInfoBean = (UserInfoBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(userInfoBean, "clazz");
                // The user is saved to preferences, with its android_youzan_key, before being
                // posted.
                PreferenceStore.saveUser(userInfoBean.getUser_info(), userInfoBean.getAndroid_youzan_key());
                viewModel.userInfo.postValue(userInfoBean);
                return;
            case 5:
                PayMoneyListBean payMoneyListBean2 = (PayMoneyListBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(payMoneyListBean2, "clazz");
                viewModel.applyList.postValue(payMoneyListBean2);
                return;
            default:
                IncomeData incomeData = (IncomeData) clazz;
                app.checks.AppUtils.checkNotNullParameter(incomeData, "clazz");
                viewModel.vipIncome.postValue(incomeData);
                return;
        }
    }

    @Override
    public final void fail(int errorCode, String errorMsg) {
        RewardViewModel viewModel = this.owner;
        switch (this.kind) {
            case 0:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                // Kinds 0 and 5 ignore failures after the null check, leaving applyList unchanged.
                return;
            case 1:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                // A failure goes to rewardResult as a ResultBean built from false, the error code
                // and message, and false, so observers get success and failure on one channel. The
                // failure is also sent as a remote log tagged ApplyVipWithdraw.
                viewModel.rewardResult.postValue(new ResultBean(false, errorCode, errorMsg, false));
                CommonApi.sendLogDefaults(WebRepository.api, "ApplyVipWithdraw", androidx.core.app.StringHashSteps.labelNumberLabelText("code:", errorCode, " msg:", errorMsg), null, null, null, 60);
                return;
            case 2:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                viewModel.rewardResult.postValue(new ResultBean(false, errorCode, errorMsg, false));
                // Same as kind 1 except for the remote log tag, ApplyWithdraw.
                CommonApi.sendLogDefaults(WebRepository.api, "ApplyWithdraw", androidx.core.app.StringHashSteps.labelNumberLabelText("code:", errorCode, " msg:", errorMsg), null, null, null, 60);
                return;
            case 3:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                // Income-log failures are shown only as a toast.
                ui.ToastUtils.showToastText(errorMsg);
                return;
            case 4:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                // User-info failures here, and VIP-income failures in the default branch below,
                // are only logged locally with their code and message.
                JsonBuilder.logCodeMessage("getUserInfo code:", errorCode, " msg:", errorMsg);
                return;
            case 5:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                return;
            default:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                JsonBuilder.logCodeMessage("getVipIncomeData code:", errorCode, " msg:", errorMsg);
                return;
        }
    }
}
