/*
 * Routes WebView alerts, confirms, load progress and titles to SystemWebViewActivity. Both dialog
 * kinds go through showDialog, which passes type 0 for alert and 1 for confirm. showDialog cancels
 * the JS result at once when the activity cannot show a dialog, and otherwise hands the result to
 * a SystemJsDialogRunnable on the UI thread. It returns true on both paths, so WebView leaves the
 * answer to this client.
 */
package chrome;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity;

import app.webview.SystemJsDialogRunnable;

/**
 * Chrome client of the system WebView page: JS alerts and confirms as dialogs (cancelled while
 * the page cannot show one), the load progress in the page's bar and the page title in its top
 * bar.
 */
public final class SystemWebChromeClient extends WebChromeClient {
    public final SystemWebViewActivity activity;
    public final int kind;

    public SystemWebChromeClient(SystemWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        return showDialog(jsResult, message, 0);
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        return showDialog(jsResult, message, 1);
    }

    private boolean showDialog(JsResult jsResult, String message, int type) {
        // Cancelling answers the script's call as dismissed, so a confirm sees false and the
        // script is not left waiting.
        if (!this.activity.canShowJsDialog()) {
            if (jsResult != null) {
                jsResult.cancel();
            }
            return true;
        }
        this.activity.runOnUiThread(new SystemJsDialogRunnable(this.activity, jsResult, message, type));
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        ProgressBar progressBar = this.activity.progressBar;
        if (progressBar == null) {
            return;
        }
        // 8 and 0 are GONE and VISIBLE. The bar hides at 100 and shows again for any lower value,
        // for example when the next page starts loading.
        progressBar.setVisibility(i >= 100 ? 8 : 0);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(i);
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        // A null title is ignored, so the top bar keeps its last title.
        if (title != null) {
            this.activity.updateTitle(title);
        }
    }
}
