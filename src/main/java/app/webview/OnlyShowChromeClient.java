/*
 * Keeps WebViewOnlyShowActivity's progress bar in step with page loading. The bar is hidden from
 * 100 up, shown below that with its value set against a max of 100, and left alone when the
 * activity has no bar.
 */
package app.webview;

import android.widget.ProgressBar;

import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public final class OnlyShowChromeClient extends WebChromeClient {
    public final WebViewOnlyShowActivity activity;

    public OnlyShowChromeClient(WebViewOnlyShowActivity webViewOnlyShowActivity) {
        this.activity = webViewOnlyShowActivity;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        ProgressBar progressBar = this.activity.progressBar;
        if (progressBar == null) {
            return;
        }
        // For example, 30 shows the bar at 30 of 100. The max is set on every call, so the bar
        // needs no setup beforehand.
        progressBar.setVisibility(i >= 100 ? 8 : 0);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(i);
    }
}
