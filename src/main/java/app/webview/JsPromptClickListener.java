/*
 * Answers a JavaScript prompt when a dialog button is clicked. In either mode, a non-null result
 * is confirmed and then the dialog is dismissed.
 */
package app.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;

public final class JsPromptClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final JsPromptResult result;

    public JsPromptClickListener(JsPromptResult jsPromptResult, int i) {
        this.mode = i;
        this.result = jsPromptResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Both branches call confirm() with no argument, so no text from the dialog is passed back
        // here. A null result only skips the confirm, and the dialog still closes.
        switch (this.mode) {
            case 0:
                JsPromptResult result = this.result;
                if (result != null) {
                    result.confirm();
                }
                dialog.dismiss();
                break;
            default:
                JsPromptResult result2 = this.result;
                if (result2 != null) {
                    result2.confirm();
                }
                dialog.dismiss();
                break;
        }
    }
}
