/*
 * Backs the benefit screen. Four getters fetch page modules through ApiClient and hand the replies
 * to BenefitCallback, which posts them into this class's LiveData fields. receiveBenefit records
 * the task id in pendingTaskIds to ignore repeat clicks. It then sends either a plain v1 request
 * or, for task ids "4" and "14", a JSON body handed to UserKeyManager.ensureFresh inside a
 * ClaimResultCallback; receiveBenefitV2 encrypts such a body and sends it to the v2 endpoint.
 * ReceiveTaskCallback and ReceiveRewardCallback remove the id again on success or final failure,
 * while the key-refresh retry leaves it pending; finishTask touches no state.
 */
package app.benefit2;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.callbacks.ApiCallback;
import app.checks.AppUtils;
import app.checks.StatUtils;
import app.core.AppLog;
import app.core.UserKeyManager;
import payload.EncryptedPayload;
import collections.MapUtils;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;
import app.text.NumberParser;
import app.config.url.AppContextHolder;
import app.viewmodel.BaseComponent;

import com.cylatia.gongduhaoshu.bean.ActivityBlockListDataBean;
import com.cylatia.gongduhaoshu.bean.BannerListBean;
import com.cylatia.gongduhaoshu.bean.DailyBenefitDataBean;
import com.cylatia.gongduhaoshu.bean.IncomeData;
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean;
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataObserverBean;
import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.TaskBean;
import com.cylatia.gongduhaoshu.bean.TaskData;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import org.json.JSONObject;

public class BenefitViewModel extends BaseComponent {
    public final MutableLiveData<IncomeData> incomeData = new MutableLiveData<>();
    public final MutableLiveData<NewUserBenefitDataObserverBean> newUserBenefit = new MutableLiveData<>();
    public final MutableLiveData<ReadBookBenefitDataBean> readBookBenefit = new MutableLiveData<>();
    public final MutableLiveData<DailyBenefitDataBean> dailyBenefit = new MutableLiveData<>();
    public final MutableLiveData<ActivityBlockListDataBean> activityBlockList = new MutableLiveData<>();
    public final MutableLiveData<TaskBean> taskResult = new MutableLiveData<>();
    public final MutableLiveData<BannerListBean> bannerList = new MutableLiveData<>();
    /**
     * Ids of claims in flight. As a set it holds each id once, and an id left here makes every
     * later click on that task be ignored until some path removes it.
     */
    public final LinkedHashSet<String> pendingTaskIds = new LinkedHashSet<>();

    public final void getIncomeData() {
        // Income is the only request skipped without a token: with a null or empty token nothing
        // is sent and incomeData keeps its old value.
        if (TextUtils.isEmpty(AppContextHolder.getToken())) {
            return;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        ApiClient.INSTANCE.request("/api/v1/User/IncomeData", params, IncomeData.class, new BenefitCallback(this, 3));
    }

    public final void getNewUserBenefitData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        ApiClient.INSTANCE.request("/api/v1/Task/NoviceModule", params, NewUserBenefitDataBean.class, new BenefitCallback(this, 4));
    }

    public final void getReadBookBenefitData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        ApiClient.INSTANCE.request("/api/v1/Task/BookModule", params, ReadBookBenefitDataBean.class, new BenefitCallback(this, 5));
    }

    public final void getDailyBenefitData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        ApiClient.INSTANCE.request("/api/v1/Task/DailyModule", params, DailyBenefitDataBean.class, new BenefitCallback(this, 2));
    }

    /**
     * Example: taskId "3" takes the v1 branch with ReceiveTaskCallback type 1. taskId "14" becomes
     * the JSON {"task_id":14,"task_sort":1}, which is handed to UserKeyManager.ensureFresh inside
     * a ClaimResultCallback.
     */
    public static void receiveBenefit(BenefitViewModel viewModel, int taskType, String taskId) {
        try {
            // A repeat click while the same id is pending only logs: no request and no toast.
            if (viewModel.pendingTaskIds.contains(taskId)) {
                AppLog.logError("receiveBenefit: task " + taskId + " is already requesting, ignore click");
            } else {
                viewModel.pendingTaskIds.add(taskId);
                // The v1 body sends both values as strings, and task_sort is always "1".
                LinkedHashMap params = MapUtils.mapOf(new KeyValuePair("task_id", taskId), new KeyValuePair("task_sort", "1"));
                AppLog.logError("receiveBenefit taskType:" + taskType);
                // tasks 4 and 14 go through the encrypted v2 endpoint
                if (AppUtils.objectsEqual(taskId, "4") || AppUtils.objectsEqual(taskId, "14")) {
                    Integer taskIdInt = NumberParser.valueOfInt(taskId);
                    Integer taskSortInt = NumberParser.valueOfInt("1");
                    // Releases the id so a later click can try again, because no callback will run
                    // to remove it.
                    if (taskIdInt == null || taskSortInt == null) {
                        viewModel.pendingTaskIds.remove(taskId);
                        AppLog.logWarning("receiveBenefitV2 fallback blocked because params invalid taskId=" + taskId + " taskSort=1");
                        app.ui.AppUtils.showToastText("领取失败，请稍后重试");
                    } else {
                        JSONObject params1 = new JSONObject();
                        // The v2 body carries the same values as numbers rather than strings.
                        params1.put("task_id", taskIdInt.intValue());
                        params1.put("task_sort", taskSortInt.intValue());
                        AppLog.logError("receiveBenefitV2 encrypt params:" + params1);
                        UserKeyManager.ensureFresh(new ClaimResultCallback(viewModel, taskId, params1, taskType));
                    }
                } else {
                    ApiClient.INSTANCE.request("/api/v1/Reward/Receive", params, TaskData.class, new ReceiveTaskCallback(viewModel, taskId, taskType, 1));
                }
            }
        } catch (Throwable thrown) {
            // Rethrows whatever the block threw, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Encrypts params with StatUtils.encryptJson and sends only the payload's iv and data fields
     * to the v2 endpoint. retryAfterKeyRefresh travels into ReceiveRewardCallback, which uses it
     * to allow one key-refresh retry at most.
     */
    public static void receiveBenefitV2(int taskType, BenefitViewModel viewModel, String taskId, JSONObject params, boolean retryAfterKeyRefresh) {
        try {
            EncryptedPayload encrypted = StatUtils.encryptJson(params);
            LinkedHashMap requestData = MapUtils.mapOf(new KeyValuePair("iv", encrypted.iv), new KeyValuePair("data", encrypted.data));
            ApiClient.INSTANCE.request("/api/v2/Reward/Receive", requestData, TaskData.class, new ReceiveRewardCallback(taskType, viewModel, taskId, params, retryAfterKeyRefresh));
        } catch (Exception e) {
            // If encryption or sending throws, no callback will remove the id, so it is released
            // here and a failure toast is shown.
            viewModel.pendingTaskIds.remove(taskId);
            com.kwad.components.ad.feed.widget.s_2.n(e, new StringBuilder("receiveBenefitV2 encrypt/send exception: "));
            app.ui.AppUtils.showToastText("领取失败，请稍后重试");
        }
    }

    /**
     * Sends tag as task_id. The method is static and keeps no state, so pendingTaskIds is not
     * involved, and the reply is left to ApiCallback with variant 7.
     */
    public static void finishTask(String tag) {
        LinkedHashMap params = MapUtils.mapOf(new KeyValuePair("task_id", tag));
        ApiClient.INSTANCE.request("/api/v1/Task/FinishTask", params, ResultBean.class, new ApiCallback(7));
    }

    // rethrows a checked exception (JSONException) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
