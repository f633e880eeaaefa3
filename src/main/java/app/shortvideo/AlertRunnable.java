/*
 * Shows a JavaScript alert or confirm message from the web page as a native dialog, and is meant
 * to be run on the UI thread. WebChromeHandler creates it with mode 1 for alerts and mode 0 for
 * confirms. When it runs, it checks again that the host activity is alive and cancels the JsResult
 * if it is not. Otherwise it shows a dialog that cannot be dismissed, whose single button passes
 * the result to JsResultClickListener.
 */
package app.shortvideo;

import android.app.Activity;
import android.app.AlertDialog;

import app.webview.JsResultClickListener;

import com.cylatia.gongduhaoshu.view.MyWebView;
import com.tencent.smtt.export.external.interfaces.JsResult;

public final class AlertRunnable implements Runnable {
    public final Activity activity;
    /**
     * 0 selects the confirm dialog; any other value takes the default branch, which builds the
     * alert dialog.
     */
    public final int mode;
    public final String message;
    public final JsResult result;
    public final MyWebView webView;

    public AlertRunnable(MyWebView webView, JsResult result, Activity activity, String message, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.result = result;
        this.activity = activity;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // The check is repeated because the runnable runs later than it was queued, and
                // the activity may have finished in between. Cancelling lets the page's dialog
                // call return instead of waiting.
                if (!MyWebView.isActivityAlive(this.webView)) {
                    JsResult jsResult = this.result;
                    if (jsResult != null) {
                        jsResult.cancel();
                        return;
                    }
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("提示");
                builder.setMessage(this.message);
                // The confirm dialog passes code 3 to JsResultClickListener; the alert branch
                // below passes 2.
                builder.setPositiveButton("确定", new JsResultClickListener(this.result, 3));
                // Back or outside taps cannot close the dialog, so the button is the only way the
                // JsResult gets resolved.
                builder.setCancelable(false);
                builder.create().show();
                return;
            default:
                if (!MyWebView.isActivityAlive(this.webView)) {
                    JsResult jsResult2 = this.result;
                    if (jsResult2 != null) {
                        jsResult2.cancel();
                        return;
                    }
                    return;
                }
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
                builder2.setTitle("提示");
                builder2.setMessage(this.message);
                builder2.setPositiveButton("确定", new JsResultClickListener(this.result, 2));
                builder2.setCancelable(false);
                builder2.create().show();
                return;
        }
    }
}
