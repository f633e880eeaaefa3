/*
 * Routes the SDK's JavaScript dialog, page progress and file-chooser callbacks to the owning
 * WebViewActivity. Each dialog callback first asks the activity whether a dialog may be shown. If
 * not, it cancels the pending result so the page's script is not left waiting; otherwise it posts
 * a runnable to the UI thread that builds the dialog. Progress values drive the activity's
 * progress bar. File-chooser requests open the activity's image chooser and hand it the callback
 * that must later receive the picked files.
 */
package app.webview;

import android.net.Uri;
import android.widget.ProgressBar;

import app.player2.ActionRunnable;

import com.cylatia.gongduhaoshu.activity.webview.WebViewActivity;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public ActivityWebChromeClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        WebViewActivity webViewActivity = this.activity;
        // Every branch returns true, which tells the WebView the alert is handled here and no
        // default dialog is shown. When dialogs are blocked, a non-null result is cancelled rather
        // than confirmed.
        if (!webViewActivity.canShowJsDialog()) {
            if (jsResult == null) {
                return true;
            }
            jsResult.cancel();
            return true;
        }
        // The runnable gets mode 0 here and mode 1 in onJsConfirm; the same runnable class builds
        // both kinds of dialog on the UI thread.
        webViewActivity.runOnUiThread(new WebJsDialogRunnable(webViewActivity, jsResult, message, 0));
        return true;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        WebViewActivity webViewActivity = this.activity;
        if (!webViewActivity.canShowJsDialog()) {
            if (jsResult == null) {
                return true;
            }
            jsResult.cancel();
            return true;
        }
        webViewActivity.runOnUiThread(new WebJsDialogRunnable(webViewActivity, jsResult, message, 1));
        return true;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        WebViewActivity webViewActivity = this.activity;
        if (!webViewActivity.canShowJsDialog()) {
            if (jsPromptResult == null) {
                return true;
            }
            jsPromptResult.cancel();
            return true;
        }
        // Prompts use ActionRunnable with 2 instead of WebJsDialogRunnable, and it is given the
        // prompt result and message but not defaultValue.
        webViewActivity.runOnUiThread(new ActionRunnable(2, webViewActivity, jsPromptResult, message));
        return true;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        ProgressBar progressBar = this.activity.progressBar;
        if (progressBar == null) {
            return;
        }
        // A value of 100 or more hides the bar (8 is View.GONE) and anything lower shows it (0 is
        // View.VISIBLE). For example, 45 shows a bar filled to 45 of the fixed max of 100.
        progressBar.setVisibility(i >= 100 ? 8 : 0);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(i);
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The chooser is started before the callback is stored; returning true tells the WebView
        // that the app will answer through valueCallback.
        this.activity.openImageChooserActivity();
        this.activity.setUploadMessage(valueCallback);
        return true;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // This is the single-Uri form of the same flow, and it stores its callback through a
        // separate setter.
        this.activity.openImageChooserActivity();
        this.activity.setMUploadMessage(valueCallback);
    }
}
