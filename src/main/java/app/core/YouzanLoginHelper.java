/*
 * Logs the current user into the Youzan SDK for the shop browser. When result is false, login
 * posts LoginCallbackRunnable with code 1 on the UI thread, which passes msg unchanged to
 * onFallbackRequested. Otherwise it uses the stored user's trimmed youshu_uid as the token and
 * calls YouzanSDK.yzlogin with a YouzanLoginListener that holds the same activity, browser and
 * callback.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import app.text.StringUtils;
import app.webview.YouzanShopCallback;

import com.cylatia.gongduhaoshu.bean.UserBean;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouzanBrowser;

public final class YouzanLoginHelper {
    public final FragmentActivity activity;
    public final YouzanShopCallback callback;
    public final YouzanBrowser browser;

    public YouzanLoginHelper(FragmentActivity activity, YouzanBrowser browser, YouzanShopCallback callback) {
        this.activity = activity;
        this.browser = browser;
        this.callback = callback;
    }

    /**
     * 执行有赞登录
     */
    public final void login(String msg, boolean result) {
        final YouzanShopCallback callback = this.callback;
        final FragmentActivity activity = this.activity;
        if (!result) {
            // 登录失败
            activity.runOnUiThread(new LoginCallbackRunnable(callback, msg, 1));
            return;
        }

        // 获取用户信息
        UserBean user = PreferenceStore.getUser();
        String youshuUid;
        String accessToken = user != null && (youshuUid = user.getYoushu_uid()) != null
                ? StringUtils.trim(youshuUid).toString()
                : null;
        // A missing user, a null uid, or a uid that trims to empty all end here. This fallback
        // runs on the calling thread rather than through runOnUiThread.
        if (accessToken == null) {
            accessToken = "";
        }

        if (accessToken.length() == 0) {
            callback.onFallbackRequested("有书ID为空，无法登录有赞");
            return;
        }

        YouzanSDK.yzlogin(
                accessToken,
                "",
                "",
                "",
                "",
                new YouzanLoginListener(activity, browser, callback)
        );
    }
}
