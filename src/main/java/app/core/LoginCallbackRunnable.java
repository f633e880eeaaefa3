/*
 * Delivers a Youzan login or configuration failure to a YouzanShopCallback through
 * onFallbackRequested, and is posted with runOnUiThread by YouzanLoginHelper. The result code only
 * decides which default text replaces an empty message.
 */
package app.core;

import app.checks.AppUtils;
import app.webview.YouzanShopCallback;

public final class LoginCallbackRunnable implements Runnable {
    public final int resultCode;
    public final YouzanShopCallback callback;
    public final String message;

    public LoginCallbackRunnable(YouzanShopCallback callback, String message, int resultCode) {
        this.resultCode = resultCode;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        int i = this.resultCode;
        String msg = this.message;
        YouzanShopCallback callback = this.callback;

        // Code 0, and any code other than 1, substitutes its own default text when the message is
        // empty. Code 1 passes the message through unchanged, even when it is empty, which is how
        // YouzanLoginHelper reports a false result.
        switch (i) {
            case 0:
                AppUtils.checkNotNullParameter(callback, "$callback");
                AppUtils.checkNotNullParameter(msg, "$msg");
                if (msg.length() == 0) msg = "获取有赞配置失败";
                callback.onFallbackRequested(msg);
                return;
            case 1:
                AppUtils.checkNotNullParameter(callback, "$callback");
                AppUtils.checkNotNullParameter(msg, "$msg");
                callback.onFallbackRequested(msg);
                return;
            default:
                AppUtils.checkNotNullParameter(callback, "$callback");
                AppUtils.checkNotNullParameter(msg, "$message");
                String failMsg = msg;
                if (failMsg.length() == 0) failMsg = "有赞登录失败";
                callback.onFallbackRequested(failMsg);
                return;
        }
    }
}
