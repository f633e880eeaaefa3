/*
 * Holds the LiveData for rewards and starts requests through ApiClient.INSTANCE, pairing each
 * endpoint with a RewardCallback kind that posts into the matching field. Each loader builds a
 * LinkedHashMap of parameters, empty for most of them, names the expected response class and hands
 * over the callback. bindWxAccount instead takes its callback from the caller.
 */
package app.ad2;

import androidx.lifecycle.MutableLiveData;

import app.benefit2.BenefitViewModel;
import app.network2.ApiClient;
import app.network2.ResultCallback;
import com.cylatia.gongduhaoshu.bean.AccountDetailListBean;
import com.cylatia.gongduhaoshu.bean.BindWxAccountResult;
import com.cylatia.gongduhaoshu.bean.IncomeData;
import com.cylatia.gongduhaoshu.bean.PayMoneyListBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;

import java.util.LinkedHashMap;

public final class RewardViewModel extends BenefitViewModel {

    public final MutableLiveData<AccountDetailListBean> incomeLog = new MutableLiveData<>();

    public final MutableLiveData<PayMoneyListBean> applyList = new MutableLiveData<>();

    public final MutableLiveData<ResultBean> rewardResult = new MutableLiveData<>();

    public final MutableLiveData<IncomeData> vipIncome = new MutableLiveData<>();

    public final MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();

    public final MutableLiveData<BindWxAccountResult> bindWxResult = new MutableLiveData<>();

    /**
     * Static and callback-driven: the caller's ResultCallback receives the BindWxAccountResult.
     * Both arguments are checked against null before the map is built in open_id, access_token
     * order.
     */
    public static void bindWxAccount(String openId, String accessToken, ResultCallback resultCallback) {
        app.checks.AppUtils.checkNotNullParameter(openId, "openId");
        app.checks.AppUtils.checkNotNullParameter(accessToken, "accessToken");
        LinkedHashMap map = collections.MapUtils.linkedMapOf(new app.tuple.KeyValuePair("open_id", openId), new app.tuple.KeyValuePair("access_token", accessToken));
        ApiClient companion = ApiClient.INSTANCE;
        Class<BindWxAccountResult> cls = BindWxAccountResult.class;
        companion.request("/api/v1/User/BindWxAccount", map, cls, resultCallback);
    }

    /**
     * Sends the type under income_type, so 2 gives {income_type=2}. The result goes to incomeLog,
     * and a failure shows a toast.
     */
    public final void loadIncomeLog(int i) {
        LinkedHashMap map = collections.MapUtils.linkedMapOf(new app.tuple.KeyValuePair("income_type", Integer.valueOf(i)));
        ApiClient companion = ApiClient.INSTANCE;
        Class<AccountDetailListBean> cls = AccountDetailListBean.class;
        companion.request("/api/v1/User/IncomeLog", map, cls, new RewardCallback(this, 3));
    }

    /**
     * Kind 0 posts to applyList and drops failures silently. loadVipApplyList uses kind 5, which
     * behaves the same, against the v1 VIP endpoint.
     */
    public final void loadApplyList() {
        LinkedHashMap map = new LinkedHashMap<>();
        ApiClient companion = ApiClient.INSTANCE;
        Class<PayMoneyListBean> cls = PayMoneyListBean.class;
        companion.request("/api/v2/Reward/GetApplyList", map, cls, new RewardCallback(this, 0));
    }

    /**
     * Kind 6 is handled by the default branch of RewardCallback, which posts to vipIncome or logs
     * the failure.
     */
    public final void loadVipIncomeData() {
        LinkedHashMap map = new LinkedHashMap<>();
        ApiClient companion = ApiClient.INSTANCE;
        Class<IncomeData> cls = IncomeData.class;
        companion.request("/api/v1/Vip/UserVipIncomeData", map, cls, new RewardCallback(this, 6));
    }

    public final void loadVipApplyList() {
        LinkedHashMap map = new LinkedHashMap<>();
        ApiClient companion = ApiClient.INSTANCE;
        Class<PayMoneyListBean> cls = PayMoneyListBean.class;
        companion.request("/api/v1/Reward/GetVipApplyList", map, cls, new RewardCallback(this, 5));
    }

    /**
     * Kind 4 also saves the user to preferences before posting userInfo.
     */
    public final void loadUserInfo() {
        LinkedHashMap map = new LinkedHashMap<>();
        ApiClient companion = ApiClient.INSTANCE;
        Class<UserInfoBean> cls = UserInfoBean.class;
        companion.request("/api/v1/User/Info", map, cls, new RewardCallback(this, 4));
    }
}
