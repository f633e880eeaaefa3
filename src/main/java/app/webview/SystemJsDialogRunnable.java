/*
 * When run, shows a non-cancelable JavaScript message dialog for SystemWebViewActivity with one
 * confirm button. If the activity reports it cannot show JS dialogs, the pending JsResult is
 * cancelled instead, so the page is not left waiting on an unanswered result.
 */
package app.webview;

import android.app.AlertDialog;
import android.webkit.JsResult;

import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity;

public final class SystemJsDialogRunnable implements Runnable {

    public final int type;
    public final SystemWebViewActivity activity;
    public final JsResult result;
    public final String message;

    public SystemJsDialogRunnable(SystemWebViewActivity activity, JsResult result, String message, int type) {
        this.type = type;
        this.activity = activity;
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        // Type 0 gives the click listener type 0, and every other type gives it 1. Both branches
        // otherwise build the same dialog.
        switch (type) {
            case 0:
                if (!activity.canShowJsDialog()) {
                    if (result != null) {
                        // A null result means nothing is cancelled, but no dialog is shown either.
                        result.cancel();
                    }
                    return;
                }

                // Because the dialog cannot be cancelled, back or outside taps do nothing. The
                // button, which confirms the result, is the only way out.
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", new JsDialogClickListener(result, 0))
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
                        .setPositiveButton("确定", new JsDialogClickListener(result, 1))
                        .setCancelable(false)
                        .create()
                        .show();
                break;
        }
    }
}
