/*
 * Handles a fallback request from the shop page. It hides the activity's loading indicator and
 * progress bar before calling openSystemFallback, so no loading UI stays over the fallback.
 */
package app.webview;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.webview.YouzanShopActivity;
import com.youzan.androidsdkx5.YouzanBrowser;

public final class YouzanShopCallback {

    public final YouzanShopActivity activity;
    public final YouzanBrowser webView;

    public YouzanShopCallback(YouzanShopActivity activity, YouzanBrowser webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public final void onFallbackRequested(String reason) {
        activity.hiddenLoading();
        // The progress bar may be absent, and in that case only the loading indicator is hidden.
        if (activity.getProgressBar() != null) {
            activity.getProgressBar().setVisibility(View.GONE);
        }
        // 调用 YouzanShopActivity 的 openSystemFallback 方法
        activity.openSystemFallback();
    }
}
