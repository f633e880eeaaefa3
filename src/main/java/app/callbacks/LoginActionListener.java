/*
 * Callback for the login screen's confirm dialog. Confirming does nothing, and cancelling runs the
 * action chosen at construction. Action 0 ticks the agreement box, arms OnceGuard and sends a
 * WeChat authorization request. Any other action ticks the box, starts one-key login and then
 * unticks the box.
 */
package app.callbacks;

import android.widget.CompoundButton;

import app.binding.LoginPageBinding;
import app.core.OnceGuard;
import app.dialog.SimpleCallback;

import com.cylatia.gongduhaoshu.activity.login.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class LoginActionListener implements SimpleCallback {
    public final int action;
    public final LoginActivity activity;

    public LoginActionListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
        switch (action) {
            case 0:
                // Each branch checks the binding and the checkbox for null, so a torn-down view
                // skips the tick but still runs the login call.
                LoginPageBinding binding = activity.getMBinding();
                CompoundButton loginCheckBox = binding == null ? null : binding.loginCheckBox;
                if (loginCheckBox != null) {
                    loginCheckBox.setChecked(true);
                }
                // OnceGuard gets this activity's key and a cleared consumed flag before the
                // request is sent, so the reply can be matched to it once.
                OnceGuard.pendingKey = "LoginActivity";
                OnceGuard.consumed.set(false);
                IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                // The request asks for the snsapi_userinfo scope with an empty state string.
                SendAuth.Req request = new SendAuth.Req();
                request.scope = "snsapi_userinfo";
                request.state = "";
                wxApi.sendReq(request);
                break;
            default:
                LoginPageBinding binding2 = activity.getMBinding();
                CompoundButton loginCheckBox2 = binding2 == null ? null : binding2.loginCheckBox;
                if (loginCheckBox2 != null) {
                    loginCheckBox2.setChecked(true);
                }
                // The box is ticked only for the length of this call and then cleared again.
                activity.startAliOneKeyLogin();
                LoginPageBinding binding3 = activity.getMBinding();
                CompoundButton loginCheckBox3 = binding3 == null ? null : binding3.loginCheckBox;
                if (loginCheckBox3 != null) {
                    loginCheckBox3.setChecked(false);
                }
                break;
        }
    }
}
