/*
 * Handles the reply to an encrypted v2 reward claim for BenefitViewModel. On success it releases
 * the pending id, shows a toast, tags the returned TaskData with the id and posts a TaskBean. A
 * first failure with the key error code keeps the id pending and passes a TaskClaimCallback to
 * UserKeyManager.fetchUserKey. Any other failure releases the id and shows the server message.
 */
package app.benefit2;

import app.core.UserKeyManager;
import app.network2.ResultCallback;

import com.cylatia.gongduhaoshu.bean.TaskBean;
import com.cylatia.gongduhaoshu.bean.TaskData;

import java.util.Set;

import org.json.JSONObject;

public final class ReceiveRewardCallback implements ResultCallback {
    public final BenefitViewModel benefitViewModel;
    public final String taskId;
    public final int taskType;
    public final boolean retryAfterKeyRefresh;
    public final JSONObject params;

    public ReceiveRewardCallback(int taskType, BenefitViewModel benefitViewModel, String taskId, JSONObject params,
            boolean retryAfterKeyRefresh) {
        this.benefitViewModel = benefitViewModel;
        this.taskId = taskId;
        this.taskType = taskType;
        this.retryAfterKeyRefresh = retryAfterKeyRefresh;
        this.params = params;
    }

    @Override
    public final void onSuccess(Object result) {
        TaskData clazz = (TaskData) result;
        Set<String> set = this.benefitViewModel.pendingTaskIds;
        String id = this.taskId;
        set.remove(id);
        app.ui.AppUtils.showToastText("领取成功！");
        // The returned TaskData is tagged with the id that was claimed.
        clazz.setTask_id(id);
        this.benefitViewModel.taskResult.postValue(new TaskBean(id, this.taskType, clazz));
    }

    @Override
    public final void fail(int code, String msg) {
        // code 6001000: refresh the key and retry once
        if (code == 6001000 && !this.retryAfterKeyRefresh) {
            // The id stays in pendingTaskIds here, so clicks on this task are still ignored while
            // the retry runs.
            UserKeyManager.fetchUserKey(new TaskClaimCallback(this.benefitViewModel, this.params, this.taskType, this.taskId, msg));
        } else {
            this.benefitViewModel.pendingTaskIds.remove(this.taskId);
            app.ui.AppUtils.showToastText(msg);
        }
    }
}
