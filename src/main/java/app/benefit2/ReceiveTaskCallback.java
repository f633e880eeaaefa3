/*
 * Handles the reply to a v1 reward claim. Type 0 expects a ResultBean and posts a TaskBean with no
 * data; any other type expects TaskData, tags it with the task id and posts it. Both success and
 * failure remove the id from pendingTaskIds, so the task can be clicked again, and failure shows
 * the server message.
 */
package app.benefit2;

import app.checks.AppUtils;
import app.network2.ResultCallback;

import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.TaskBean;
import com.cylatia.gongduhaoshu.bean.TaskData;

public final class ReceiveTaskCallback implements ResultCallback {
    /**
     * Chosen by the caller. receiveBenefit always passes 1, so its replies take the TaskData
     * branch.
     */
    public final int type;
    public final BenefitViewModel viewModel;
    public final String taskId;
    public final int taskType;

    public ReceiveTaskCallback(BenefitViewModel viewModel, String taskId, int taskType, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.taskId = taskId;
        this.taskType = taskType;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 0: {
                ResultBean clazz = (ResultBean) result;
                this.viewModel.pendingTaskIds.remove(this.taskId);
                app.ui.AppUtils.showToastText("领取成功！");
                this.viewModel.taskResult.postValue(new TaskBean(this.taskId, this.taskType, null));
                return;
            }
            default: {
                TaskData clazz = (TaskData) result;
                this.viewModel.pendingTaskIds.remove(this.taskId);
                app.ui.AppUtils.showToastText("领取成功！");
                clazz.setTask_id(this.taskId);
                this.viewModel.taskResult.postValue(new TaskBean(this.taskId, this.taskType, clazz));
                // Claiming task "3" also reloads the new-user module, so its LiveData reflects the
                // claim.
                if (AppUtils.objectsEqual(this.taskId, "3")) {
                    this.viewModel.getNewUserBenefitData();
                }
                return;
            }
        }
    }

    @Override
    public final void fail(int code, String msg) {
        switch (this.type) {
            case 0:
                this.viewModel.pendingTaskIds.remove(this.taskId);
                app.ui.AppUtils.showToastText(msg);
                return;
            default:
                this.viewModel.pendingTaskIds.remove(this.taskId);
                app.ui.AppUtils.showToastText(msg);
                return;
        }
    }
}
