/*
 * When run, shows a non-cancelable JavaScript message dialog for WebViewActivity using the
 * JsResult type imported here. If the activity cannot show JS dialogs, the result is cancelled so
 * the page does not keep waiting.
 */
package app.webview;

import android.app.AlertDialog;

import com.cylatia.gongduhaoshu.activity.webview.WebViewActivity;
import com.tencent.smtt.export.external.interfaces.JsResult;

public final class WebJsDialogRunnable implements Runnable {

    public final int type;
    public final WebViewActivity activity;
    public final JsResult result;
    public final String message;

    public WebJsDialogRunnable(WebViewActivity activity, JsResult result, String message, int type) {
        this.type = type;
        this.activity = activity;
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        // Type 0 passes 1 to JsResultClickListener, and every other type passes 0. Apart from
        // that, the two dialogs are identical.
        switch (type) {
            case 0:
                if (!activity.canShowJsDialog()) {
                    if (result != null) {
                        // A null result skips the cancel, and no dialog appears.
                        result.cancel();
                    }
                    return;
                }

                // The dialog cannot be cancelled, so the single button is the only way to close
                // it.
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", new JsResultClickListener(result, 1))
                        .setCancelable(false)
                        .create()
                        .show();
                break;

            default:
                if (!activity.canShowJsDialog()) {
                    if (result != null) {
                        result.cancel();
                    }
                    return;
                }

                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", new JsResultClickListener(result, 0))
                        .setCancelable(false)
                        .create()
                        .show();
                break;
        }
    }
}
