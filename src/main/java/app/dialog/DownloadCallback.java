/*
 * Receives download events for UpdateDialog and writes the dialog's progress, downloading flag and
 * apk file. It posts all view work to the dialog's main-looper handler, so buttons are only
 * touched on the main thread.
 */
package app.dialog;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import app.ui.MathUtils;

import java.io.File;

public final class DownloadCallback {
    public final UpdateDialog dialog;

    public DownloadCallback(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    public final void onDownloadProgress(int percent) {
        // Out-of-range reports are clamped, so -5 shows as 0 and 130 as 100.
        int clamped = MathUtils.clamp(percent, 0, 100);
        UpdateDialog updateDialog = this.dialog;
        updateDialog.progress = clamped;
        updateDialog.mainHandler.post(new ButtonTextUpdater(updateDialog, 1));
    }

    public final void onDownloadFailed() {
        UpdateDialog updateDialog = this.dialog;
        // Clearing downloading lets the next startDownload call begin a new attempt.
        updateDialog.downloading = false;
        updateDialog.mainHandler.post(new ButtonTextUpdater(updateDialog, 0));
    }

    public final void onDownloadComplete(File apkFile) {
        UpdateDialog updateDialog = this.dialog;
        updateDialog.downloading = false;
        updateDialog.apkFile = apkFile;
        // Forcing progress to 100 makes startDownload and refreshButtons, which require progress
        // >= 100 along with a non-empty file, treat this file as ready.
        updateDialog.progress = 100;
        updateDialog.mainHandler.post(new DispatchRunnable(13, updateDialog, apkFile));
    }
}
