/*
 * Reports a settings update to a UserViewModel, using type to choose the LiveData: 0 means
 * resultLiveData and any other value means userLiveData. Success shows a toast and posts TRUE.
 * Failure shows the server message, posts FALSE and sends a log entry labelled "Location" through
 * CommonApi.sendLogDefaults.
 */
package app.benefit2;

import com.cylatia.gongduhaoshu.bean.ResultBean;

import app.ad2.CommonApi;
import app.ad2.WebRepository;
import app.network2.ResultCallback;

public final class SetSettingCallback implements ResultCallback {
    public final int type;
    public final UserViewModel viewModel;

    public SetSettingCallback(UserViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        // Both branches forward to handleResult, which makes the same type choice again. The cast
        // needs a ResultBean.
        switch (type) {
            case 0:
                handleResult((ResultBean) result);
                return;
            default:
                handleResult((ResultBean) result);
                return;
        }
    }

    public final void handleResult(ResultBean clazz) {
        switch (type) {
            case 0:
                app.ui.AppUtils.showToastText("设置成功！");
                this.viewModel.resultLiveData.postValue(Boolean.TRUE);
                return;
            default:
                app.ui.AppUtils.showToastText("设置成功！");
                this.viewModel.userLiveData.postValue(Boolean.TRUE);
                return;
        }
    }

    @Override
    public void fail(int code, String msg) {
        switch (type) {
            case 0:
                app.ui.AppUtils.showToastText(msg);
                this.viewModel.resultLiveData.postValue(Boolean.FALSE);
                // Type 0 passes "ERR" as the fourth argument where the other branch passes null.
                // The trailing numbers also differ between the two branches and are passed as they
                // stand.
                CommonApi.sendLogDefaults(WebRepository.api, "Location", androidx.core.app.StringHashSteps.labelNumberLabelText("code:", code, " msg:", msg), "ERR", null, null, 56);
                return;
            default:
                app.ui.AppUtils.showToastText(msg);
                this.viewModel.userLiveData.postValue(Boolean.FALSE);
                CommonApi.sendLogDefaults(WebRepository.api, "Location", androidx.core.app.StringHashSteps.labelNumberLabelText("code:", code, " msg:", msg), null, null, null, 60);
                return;
        }
    }
}
