/*
 * Routes the responses of invite requests into one InviteViewModel, with kind choosing both the
 * payload type and the LiveData that receives it. Kind 0 expects a ResultBean; kind 1 and any
 * other kind expect an InviteFriendBean. onSuccess and fail switch on the same kind, so a callback
 * built with one kind handles both outcomes of its request. Values are sent with postValue, which
 * delivers them on the main thread whichever thread runs the callback.
 */
package app.ad2;

import app.network2.ResultCallback;
import app.core.YuanPriceUtils;
import com.cylatia.gongduhaoshu.bean.InviteFriendBean;
import com.cylatia.gongduhaoshu.bean.InviterInfoBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import app.util.JsonBuilder;

import java.util.ArrayList;

public final class InviteCallback implements ResultCallback {

    /**
     * Selects the branch in both onSuccess and fail; any value other than 0 and 1 falls to the
     * default branch.
     */
    public final int kind;
    public final InviteViewModel owner;

    public InviteCallback(InviteViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object clazz) {
        InviteViewModel viewModel = this.owner;
        switch (this.kind) {
            case 0:
                ResultBean resultBean = (ResultBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(resultBean, "clazz");
                // Only the bean's result field is forwarded, not the bean itself.
                viewModel.inviteResult.postValue(resultBean.getResult());
                return;
            case 1:
                InviteFriendBean inviteFriendBean = (InviteFriendBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(inviteFriendBean, "clazz");
                viewModel.inviteListResult.postValue(inviteFriendBean);
                return;
            default:
                InviteFriendBean inviteFriendBean2 = (InviteFriendBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(inviteFriendBean2, "clazz");
                viewModel.inviteList.postValue(inviteFriendBean2);
                return;
        }
    }

    @Override
    public final void fail(int errorCode, String errorMsg) {
        InviteViewModel viewModel = this.owner;

        switch (this.kind) {
            case 0:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                // A failed kind-0 request only shows the message as a toast; inviteResult receives
                // nothing.
                ui.ToastUtils.showToastText(errorMsg);
                return;
            case 1:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                // An empty bean is posted, with no friends and an inviter whose four fields are
                // empty strings, so observers of inviteListResult receive a value on failure as
                // well as on success.
                viewModel.inviteListResult.postValue(new InviteFriendBean(new ArrayList<>(), new InviterInfoBean("", "", "", "")));
                JsonBuilder.logCodeMessage("myInvite code:", errorCode, " -msg:", errorMsg);
                return;
            default:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                // Unlike kind 1, this kind posts nothing on failure, so inviteList keeps its last
                // value.
                JsonBuilder.logCodeMessage("myInvite code:", errorCode, " -msg:", errorMsg);
                return;
        }
    }
}
