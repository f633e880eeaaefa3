/*
 * Button listener for JavaScript alert and confirm dialogs, holding the page's pending JsResult
 * and a mode number. In every mode (0, 1, 2 or any other) a click confirms the result if there is
 * one and then dismisses the dialog, so the waiting script resumes.
 */
package app.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

public final class JsResultClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final JsResult result;

    public JsResultClickListener(JsResult jsResult, int i) {
        this.mode = i;
        this.result = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // All four branches behave the same, and the which argument is never read, so neither the
        // mode nor the button pressed changes the outcome.
        switch (this.mode) {
            case 0:
                JsResult result = this.result;
                if (result != null) {
                    result.confirm();
                }
                dialog.dismiss();
                break;
            case 1:
                JsResult result2 = this.result;
                if (result2 != null) {
                    result2.confirm();
                }
                dialog.dismiss();
                break;
            case 2:
                JsResult result3 = this.result;
                if (result3 != null) {
                    result3.confirm();
                }
                dialog.dismiss();
                break;
            default:
                JsResult result4 = this.result;
                if (result4 != null) {
                    result4.confirm();
                }
                dialog.dismiss();
                break;
        }
    }
}
