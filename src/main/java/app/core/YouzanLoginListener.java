/*
 * Receives the Youzan SDK login result and moves it onto activity's UI thread. A failure message
 * goes to a LoginCallbackRunnable built with 2. A token goes to an ActionRunnable built with 8,
 * together with webView and callback. Null arguments stop at AppUtils.checkNotNullParameter before
 * anything is posted.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdkx5.YouzanBrowser;

import app.checks.AppUtils;
import app.player2.ActionRunnable;
import app.webview.YouzanShopCallback;

public final class YouzanLoginListener implements YzLoginCallback {
    public final FragmentActivity activity;
    public final YouzanBrowser webView;
    public final YouzanShopCallback callback;

    public YouzanLoginListener(FragmentActivity activity, YouzanBrowser webView, YouzanShopCallback callback) {
        this.activity = activity;
        this.webView = webView;
        this.callback = callback;
    }

    public void onFail(String message) {
        AppUtils.checkNotNullParameter(message, "message");
        FragmentActivity fragmentActivity = this.activity;

        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise.
        fragmentActivity.runOnUiThread(new LoginCallbackRunnable(this.callback, message, 2));
    }

    public void onSuccess(YouzanToken data) {
        AppUtils.checkNotNullParameter(data, "data");
        FragmentActivity fragmentActivity = this.activity;
        YouzanBrowser webView = this.webView;

        fragmentActivity.runOnUiThread(new ActionRunnable(8, webView, data, this.callback));
    }
}
