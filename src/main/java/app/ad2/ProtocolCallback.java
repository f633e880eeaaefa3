/*
 * Delivers protocol-related responses into a ProtocolViewModel, with kind choosing the payload.
 * Kind 0 gets a SignProtocolBean whose URL goes to protocolUrl. Kind 1 gets a UserInfoBean that is
 * also saved to preferences. Any other kind gets an EmptyBean that only marks signing as done.
 * Each kind has a matching failure branch.
 */
package app.ad2;

import app.core.PreferenceStore;
import app.network2.ResultCallback;
import app.core.YuanPriceUtils;
import com.cylatia.gongduhaoshu.bean.EmptyBean;
import com.cylatia.gongduhaoshu.bean.SignProtocolBean;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;

public final class ProtocolCallback implements ResultCallback {

    public final int kind;
    public final ProtocolViewModel owner;

    public ProtocolCallback(ProtocolViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object clazz) {
        ProtocolViewModel viewModel = this.owner;
        switch (this.kind) {
            case 0:
                SignProtocolBean signProtocolBean = (SignProtocolBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(signProtocolBean, "clazz");
                viewModel.protocolUrl.postValue(signProtocolBean.getUrl());
                return;
            case 1:
                UserInfoBean userInfoBean = (UserInfoBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(userInfoBean, "clazz");
                // Saves the user with its android_youzan_key, then the two VIP background values
                // as separate preferences, all before observers of userInfo see the bean.
                PreferenceStore.saveUser(userInfoBean.getUser_info(), userInfoBean.getAndroid_youzan_key());
                PreferenceStore.putString("vip_bk_img", userInfoBean.getUser_info().getVip_bk_img());
                PreferenceStore.putString("vip_bk_text", userInfoBean.getUser_info().getVip_bk_text());
                viewModel.userInfo.postValue(userInfoBean);
                return;
            default:
                app.checks.AppUtils.checkNotNullParameter((EmptyBean) clazz, "clazz");
                // The EmptyBean carries no data, so success is posted as true.
                viewModel.signed.postValue(true);
                return;
        }
    }

    @Override
    public final void fail(int errorCode, String errorMsg) {
        ProtocolViewModel viewModel = this.owner;
        switch (this.kind) {
            case 0:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                // An empty string is posted rather than nothing, so protocolUrl observers learn
                // the load ended without a URL.
                viewModel.protocolUrl.postValue("");
                return;
            case 1:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                // User-info failures only show a toast; userInfo keeps its last value.
                ui.ToastUtils.showToastText(errorMsg);
                return;
            default:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                viewModel.errorMsg.postValue(errorMsg);
                return;
        }
    }
}
