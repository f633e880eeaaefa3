/*
 * Handles page UI requests from the web engine for MyWebView. Alerts, confirms and prompts become
 * native dialogs, queued on the activity's UI thread while the activity is alive. When the
 * activity is gone, the JavaScript result is cancelled instead. Alerts use AlertRunnable mode 1,
 * confirms mode 0, and prompts DispatchRunnable. Page load progress drives the view's progress
 * bar. Both file chooser entry points go to MyWebView.rejectFileChooser.
 */
package app.shortvideo;

import android.app.Activity;

import app.api.DispatchRunnable;

import com.cylatia.gongduhaoshu.view.MyWebView;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public final class WebChromeHandler extends WebChromeClient {
    public final MyWebView myWebView;

    public WebChromeHandler(MyWebView myWebView) {
        this.myWebView = myWebView;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        MyWebView myWebView = this.myWebView;
        Activity activity = myWebView.getActivity();
        // Returning true in both paths tells the engine the dialog is handled, so it never shows
        // its own.
        if (activity != null && MyWebView.isActivityAlive(myWebView)) {
            activity.runOnUiThread(new AlertRunnable(this.myWebView, result, activity, message, 1));
            return true;
        }
        JsResult jsResult = result;
        if (jsResult != null) {
            jsResult.cancel();
        }
        return true;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        MyWebView myWebView = this.myWebView;
        Activity activity = myWebView.getActivity();
        if (activity != null && MyWebView.isActivityAlive(myWebView)) {
            // Mode 0 makes AlertRunnable build the confirm dialog, which gives its listener a
            // different code than the alert dialog.
            activity.runOnUiThread(new AlertRunnable(this.myWebView, result, activity, message, 0));
            return true;
        }
        JsResult jsResult = result;
        if (jsResult != null) {
            jsResult.cancel();
        }
        return true;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final void onProgressChanged(WebView view, int newProgress) {
        MyWebView myWebView = this.myWebView;
        // 8 is View.GONE and 0 is View.VISIBLE. At 45 the bar shows 45; at 100 or more it is
        // hidden.
        myWebView.progressBar.setVisibility(newProgress >= 100 ? 8 : 0);
        // The bar is switched to determinate mode so the numeric progress is drawn.
        myWebView.progressBar.setIndeterminate(false);
        myWebView.progressBar.setProgress(newProgress);
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        MyWebView myWebView = this.myWebView;
        Activity activity = myWebView.getActivity();
        if (activity != null && MyWebView.isActivityAlive(myWebView)) {
            // Prompts use a separate runnable because they resolve a JsPromptResult rather than a
            // plain JsResult.
            activity.runOnUiThread(new DispatchRunnable(myWebView, result, activity, message));
            return true;
        }
        JsPromptResult jsPromptResult = result;
        if (jsPromptResult != null) {
            jsPromptResult.cancel();
        }
        return true;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final boolean onShowFileChooser(WebView view, ValueCallback filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // rejectFileChooser never returns normally
        MyWebView.rejectFileChooser(this.myWebView);
        throw null;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final void openFileChooser(ValueCallback value, String acceptType, String capture) {
        // This is the chooser entry point without FileChooserParams, and it gets the same
        // rejection as onShowFileChooser.
        MyWebView.rejectFileChooser(this.myWebView);
        throw null;
    }
}
