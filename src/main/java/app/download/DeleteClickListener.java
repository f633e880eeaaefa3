/*
 * Click handler for a download dialog whose behaviour is fixed at construction by action and
 * deleteFile. It either calls DownloadTaskDeleteActivity.a, or pauses the download and schedules a
 * resume through ActionRunnable. Each path then finishes the activity.
 */
package app.download;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    /**
     * In action 0, true gates the call to a. In any other action, true picks the pause-and-resume
     * path and false picks the call to a.
     */
    public final boolean deleteFile;
    public final DownloadInfo downloadInfo;
    public final int downloadId;

    public final int action;
    public final DownloadTaskDeleteActivity activity;

    public DeleteClickListener(DownloadTaskDeleteActivity activity, boolean deleteFile, DownloadInfo downloadInfo, int downloadId, int action) {
        this.action = action;
        this.activity = activity;
        this.deleteFile = deleteFile;
        this.downloadInfo = downloadInfo;
        this.downloadId = downloadId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Action 0 has its own case; every other action value takes the default branch.
        switch (action) {
            case 0:
                if (deleteFile) {
                    DownloadTaskDeleteActivity.a(activity, downloadInfo, downloadId);
                }
                activity.finish();
                break;
            default:
                if (deleteFile) {
                    // The Wi-Fi-only flag is set on the info before the pause. ActionRunnable type
                    // 0 then resumes the same id on the main looper 100 ms later.
                    downloadInfo.setOnlyWifi(true);
                    Downloader.getInstance(activity).pause(downloadInfo.getId());

                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 0), 100);
                } else {
                    DownloadTaskDeleteActivity.a(activity, downloadInfo, downloadId);
                }
                // The activity is finished right away, before the delayed resume runs; that
                // runnable holds this listener and so reaches the activity through it.
                activity.finish();
                break;
        }
    }

}
