package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

/**
 * Stand-in for the Pangle download library's activity that asks whether to delete an ad's app
 * download. The stand-in ad SDKs download no apps, so a() (delete the task) finds no task of its
 * own to remove and leaves the app's downloads as they are.
 */
public class DownloadTaskDeleteActivity extends Activity {
    public static void a(DownloadTaskDeleteActivity activity, Object downloadInfo, int downloadId) {
    }
}
