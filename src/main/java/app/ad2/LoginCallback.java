/*
 * Completes a login for a CollectFragment, with kind choosing the flow. Kinds 0 and 1 share one
 * success path that differs only in its log tag. Any other kind, logged as WxLogin, also records
 * task data for later popups. On success every flow marks the session as logged in, saves the user
 * and token, posts the user to userLiveData, submits a SessionEvent, requests the bullet window
 * and leaves the login page with a toast. On failure each flow posts the message to its own
 * LiveData on the owner.
 */
package app.ad2;

import android.util.Log;

import app.config.url.AppContextHolder;
import core.EventDispatcher;
import app.core.CommonUtils;
import app.core.LoginSessionManager;
import app.core.OneKeyLoginManager;
import app.core.PreferenceStore;
import app.network2.ResultCallback;
import app.popup.PopupManager;
import app.push2.PushTracker;
import app.ui.SessionEvent;
import app.core.YuanPriceUtils;
import com.cylatia.gongduhaoshu.bean.TaskData;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public final class LoginCallback implements ResultCallback {

    public final int kind;
    public final CollectFragment owner;

    public LoginCallback(CollectFragment collectFragment, int i) {
        this.kind = i;
        this.owner = collectFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The payload is cast to UserInfoBean before the kind is checked, so every kind must be
        // given a user-info response.
        handleLoginSuccess((UserInfoBean) obj);
    }

    public final void handleLoginSuccess(UserInfoBean userInfoBean) {
        switch (this.kind) {
            case 0:
                app.checks.AppUtils.checkNotNullParameter(userInfoBean, "clazz");
                // The steps run in a fixed order: the session notice, then saving the user and
                // token, then the refresh; the posted user and the SessionEvent come after the
                // save.
                LoginSessionManager.onLogin(AppContextHolder.getContext());
                CollectFragment.saveLoginInfo(this.owner, userInfoBean.getUser_data(), userInfoBean.getToken_data().getUser_token());
                new CoinPrefs().refresh();
                this.owner.userLiveData.postValue(userInfoBean.getUser_data());
                EventDispatcher.getInstance().submit(new SessionEvent());
                PopupManager.requestBulletWindow();
                CommonUtils.quitLoginPage(userInfoBean.getUser_data());
                ui.ToastUtils.showToastText("登录成功！");
                Log.d("PhoneCodeLogin", "登录成功后的用户信息: " + userInfoBean.getUser_data());
                return;
            case 1:
                app.checks.AppUtils.checkNotNullParameter(userInfoBean, "clazz");
                LoginSessionManager.onLogin(AppContextHolder.getContext());
                CollectFragment.saveLoginInfo(this.owner, userInfoBean.getUser_data(), userInfoBean.getToken_data().getUser_token());
                new CoinPrefs().refresh();
                this.owner.userLiveData.postValue(userInfoBean.getUser_data());
                EventDispatcher.getInstance().submit(new SessionEvent());
                PopupManager.requestBulletWindow();
                CommonUtils.quitLoginPage(userInfoBean.getUser_data());
                ui.ToastUtils.showToastText("登录成功！");
                Log.d("PhoneLogin", "登录成功后的用户信息: " + userInfoBean.getUser_data());
                return;
            default:
                app.checks.AppUtils.checkNotNullParameter(userInfoBean, "clazz");
                LoginSessionManager.onLogin(AppContextHolder.getContext());
                CollectFragment.saveLoginInfo(this.owner, userInfoBean.getUser_data(), userInfoBean.getToken_data().getUser_token());
                // This flow records a WxLogin tracking event instead of refreshing CoinPrefs.
                PushTracker.track("WxLogin");
                this.owner.userLiveData.postValue(userInfoBean.getUser_data());
                EventDispatcher.getInstance().submit(new SessionEvent());
                String strTrimmed = null;
                String task_id = userInfoBean.getTask_data().getTask_id();
                if (task_id != null) {
                    // The trimmed task id is always stored, as an empty string when none is given,
                    // so the id from an earlier login is overwritten.
                    strTrimmed = app.text.StringUtils.trim(task_id).toString();
                }
                if (strTrimmed == null) {
                    strTrimmed = "";
                }
                PreferenceStore.putString("last_login_task_id", strTrimmed);
                String btnTrimmed = null;
                String btn_text = userInfoBean.getTask_data().getBtn_text();
                if (btn_text != null) {
                    btnTrimmed = app.text.StringUtils.trim(btn_text).toString();
                }
                String str = btnTrimmed != null ? btnTrimmed : "";
                // The button text is stored only for a real task: a non-empty id other than "0"
                // and a non-empty text. For example, id " 7 " with text " Go " stores "Go", while
                // id "0" stores nothing and keeps the old text.
                if (strTrimmed.length() > 0 && !app.checks.AppUtils.areEqual(strTrimmed, "0") && str.length() > 0) {
                    PreferenceStore.putString("red_pkg_btn_text", str);
                }
                // The task data is saved as JSON only when the is_show_red_package preference is
                // on, the task id is real and red_pkg_money is positive. The key includes the user
                // id, so user 42 gives pending_red_pkg_task_data_42.
                if (PreferenceStore.getBoolean("is_show_red_package") && strTrimmed.length() > 0 && !app.checks.AppUtils.areEqual(strTrimmed, "0") && userInfoBean.getTask_data().getRed_pkg_money() > 0) {
                    String str2 = "pending_red_pkg_task_data_" + userInfoBean.getUser_data().getUser_id();
                    TaskData taskData = userInfoBean.getTask_data();
                    if (taskData == null) {
                        throw new IllegalArgumentException("t can not null".toString());
                    }
                    String json = new Gson().toJson(taskData);
                    app.checks.AppUtils.checkNotNullExpressionValue(json, "toJson(...)");
                    PreferenceStore.putString(str2, json);
                }
                PopupManager.requestBulletWindow();
                CommonUtils.quitLoginPage(userInfoBean.getUser_data());
                ui.ToastUtils.showToastText("微信登录成功！");
                return;
        }
    }

    @Override
    public final void fail(int i, String str) {
        switch (this.kind) {
            case 0:
                app.checks.AppUtils.checkNotNullParameter(str, "msg");
                // A failed code login only posts the message to phoneLiveData; no toast is shown
                // here.
                this.owner.phoneLiveData.postValue(str);
                Log.e("PhoneCodeLogin", "手机号验证码登录失败: ".concat(str));
                return;
            case 1:
                app.checks.AppUtils.checkNotNullParameter(str, "msg");
                Log.i("AliOneKeyLogin", "hideLoginLoading");
                try {
                    // The shared auth helper is skipped when it is null. Any error from hiding the
                    // loading view is caught and dropped, so the toast and the post below still
                    // run.
                    PhoneNumberAuthHelper phoneNumberAuthHelper = OneKeyLoginManager.authHelper;
                    if (phoneNumberAuthHelper != null) {
                        phoneNumberAuthHelper.hideLoginLoading();
                    }
                } catch (Throwable th) {
                    app.checks.AppUtils.createFailure(th);
                }
                ui.ToastUtils.showToastText(str);
                // For this kind the failure message goes to wechatLiveData, not phoneLiveData.
                this.owner.wechatLiveData.postValue(str);
                Log.e("PhoneLogin", "手机号一键登录失败: ".concat(str));
                return;
            default:
                app.checks.AppUtils.checkNotNullParameter(str, "msg");
                // The code and message are sent as a remote error log tagged WxLogin before the
                // message is posted to errorLiveData.
                WebRepository.api.logError("WxLogin", "code", String.valueOf(i), "msg", str);
                this.owner.errorLiveData.postValue(str);
                return;
        }
    }
}
