/*
 * Runnable that DownloadCallback posts to the main thread to refresh UpdateDialog's active
 * download button. Kind 0, after a failed download, makes the button clickable again with a
 * re-download label (重新下载). Any other kind disables the button and shows the current progress.
 */
package app.dialog;

import android.widget.TextView;

import app.checks.AppUtils;

public final class ButtonTextUpdater implements Runnable {
    public final int kind;
    public final UpdateDialog dialog;

    public ButtonTextUpdater(UpdateDialog updateDialog, int kind) {
        this.kind = kind;
        this.dialog = updateDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        UpdateDialog updateDialog = this.dialog;
        switch (kind) {
            case 0:
                AppUtils.checkNotNullParameter(updateDialog, "this$0");
                int index = UpdateDialog.defaultIndex;
                // currentButton() returns null until UpdateDialog.onCreate has found the views,
                // and the update is skipped in that case.
                TextView currentButton = updateDialog.currentButton();
                if (currentButton != null) {
                    currentButton.setClickable(true);
                    currentButton.setText("重新下载");
                    return;
                }
                return;
            default:
                AppUtils.checkNotNullParameter(updateDialog, "this$0");
                int defaultIndex = UpdateDialog.defaultIndex;
                TextView progressButton = updateDialog.currentButton();
                if (progressButton != null) {
                    // The button stays unclickable while the download runs. For a progress of 42
                    // the label reads 下载:42%.
                    progressButton.setClickable(false);
                    progressButton.setText("下载:" + updateDialog.progress + "%");
                    return;
                }
                return;
        }
    }
}
