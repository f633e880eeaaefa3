/*
 * Routes clicks on the share-copywriting dialog's buttons by option index. 0 closes the dialog, 1
 * reloads the poster, and 2, 3 and any other value select share types 1, 2 and 3.
 */
package app.dialog;

import android.view.View;

import app.checks.AppUtils;

public final class DialogOptionClickListener implements View.OnClickListener {
    public final int option;
    public final ShareCopywritingDialog dialog;

    public DialogOptionClickListener(ShareCopywritingDialog shareCopywritingDialog, int i) {
        this.option = i;
        this.dialog = shareCopywritingDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.option;
        ShareCopywritingDialog shareCopywritingDialog = this.dialog;
        switch (i) {
            case 0:
                AppUtils.checkNotNullParameter(shareCopywritingDialog, "this$0");
                shareCopywritingDialog.dismiss();
                return;
            case 1:
                AppUtils.checkNotNullParameter(shareCopywritingDialog, "this$0");
                // The loading flag stops a second poster request while one is in flight; taps
                // during loading are ignored and not tracked.
                if (!shareCopywritingDialog.loading) {
                    shareCopywritingDialog.trackShareClick("change", "");
                    shareCopywritingDialog.loadPoster();
                    return;
                }
                return;
            case 2:
                AppUtils.checkNotNullParameter(shareCopywritingDialog, "this$0");
                shareCopywritingDialog.selectShareType(1);
                return;
            case 3:
                AppUtils.checkNotNullParameter(shareCopywritingDialog, "this$0");
                shareCopywritingDialog.selectShareType(2);
                return;
            // Any option outside 0 to 3 lands here, so an unexpected index still selects share
            // type 3 rather than doing nothing.
            default:
                AppUtils.checkNotNullParameter(shareCopywritingDialog, "this$0");
                shareCopywritingDialog.selectShareType(3);
                return;
        }
    }
}
