/*
 * Handles the positive button of a JavaScript dialog. It confirms the pending result, if there is
 * one, and dismisses the dialog.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final JsResult result;

    public JsDialogClickListener(JsResult result, int type) {
        this.type = type;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Types 0 and 1 behave the same and confirm the result as a plain JsResult. Any other type
        // requires the result to be a JsPromptResult or null, because the cast below would throw
        // otherwise.
        switch (type) {
        case 0:
            if (result != null) {
                result.confirm();
            }
            // The dialog is dismissed even when there is no result to confirm.
            dialog.dismiss();
            break;

        case 1:
            if (result != null) {
                result.confirm();
            }
            dialog.dismiss();
            break;

        default:
            JsPromptResult promptResult = (JsPromptResult) result;

            if (promptResult != null) {
                promptResult.confirm();
            }
            dialog.dismiss();
            break;
        }
    }
}
