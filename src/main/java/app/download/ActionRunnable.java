/*
 * Dispatches deferred work posted to a handler: the int type picks a branch, and the Object target
 * is cast to the class that branch expects, so callers must pair them correctly or run() throws
 * ClassCastException. Branches resume a paused download and flip a video holder's foreground flag
 * while notifying its listeners. Others report a background transition and possibly queue an exit
 * event, scan a data directory on a shared executor, or flush accumulated identifier counters to a
 * content provider and zero them. The rest dismiss or show a popup, or make a default handler
 * call.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import analytics.Base64Utils;
import analytics.ColorScheme;
import analytics.ExitEventHelper;

import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.umeng.commonsdk.config.FieldManager;
import com.umeng.commonsdk.debug.UMRTLog;
import com.umeng.commonsdk.framework.UMWorkDispatch;

import ads.adapter.AppDialogClickListener;
import app.ads.config.AppConfigListener;
import app.compare.ForegroundTracker;
import app.compare.SuperShortVideoHolder;
import app.compare.VideoPlayerListener;
import app.local.DbStatus;
import app.local.DbSyncRequest;
import analytics.AnalyticsStore;
import app.local.TaskExecutors;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.ui.MathUtils;

import razerdp.basepopup.BasePopupWindow;

// Runs one of several deferred actions on the target, selected by type.
public final class ActionRunnable implements Runnable {
    /**
     * Picks the branch in run(); values 0 to 6 have their own cases and any other value falls to
     * the default branch.
     */
    public final int type;
    /**
     * Cast inside run() per branch: DeleteClickListener for 0, SuperShortVideoHolder for 1,
     * ForegroundTracker for 2, DbSyncRequest for 3, the identifier task for 4, a popup state for
     * 5, a PendingShow for 6, and the actions holder otherwise.
     */
    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Loop index for the callback walk in case 2, whose for loop has no initializer of its
        // own.
        int i = 0;
        switch (type) {
            case 0:
                DeleteClickListener listener = (DeleteClickListener) target;
                // Resumes the download by id; DeleteClickListener posts this branch 100 ms after
                // it pauses the same download.
                Downloader download = Downloader.getInstance(listener.activity);
                download.resume(listener.downloadInfo.getId());
                break;
            case 1:
                SuperShortVideoHolder holder = (SuperShortVideoHolder) target;
                // A nonzero foregroundCount means foreground; the inForeground flag lets each
                // transition notify listeners once, so repeated runs in the same state do nothing.
                if (holder.foregroundCount != 0) {
                    // Application entering foreground
                    if (!holder.inForeground) {
                        holder.inForeground = true;
                        for (VideoPlayerListener videoPlayerListener : (ArrayList<VideoPlayerListener>) holder.listeners) {
                            try {
                                videoPlayerListener.onSwitchForeground();
                            } catch (Throwable error) {
                                UMRTLog.e("MobclickRT", "[ncc]: Error in onSwitchForeground callback: " + error.getMessage());
                            }
                        }
                    }
                } else if (holder.inForeground) {
                    // Application entering background
                    holder.inForeground = false;
                    for (VideoPlayerListener videoPlayerListener : (ArrayList<VideoPlayerListener>) holder.listeners) {
                        try {
                            videoPlayerListener.delegate.getClass();
                            // Logs the background switch once per registered listener, each inside
                            // its own try block.
                            UMRTLog.i("MobclickRT", "[ncc]: App switched to background");
                        } catch (Throwable error) {
                            UMRTLog.e("MobclickRT", "[ncc]: Error in onSwitchBackground callback: " + error.getMessage());
                        }
                    }
                }
                break;
            case 2:
                ForegroundTracker tracker = (ForegroundTracker) target;
                // Still flagged as foreground while paused: the app went to background
                if (tracker.resumedOnce && tracker.paused) {
                    // Clearing resumedOnce means a repeated run in the same state takes the
                    // still-foreground branch instead of reporting the transition again.
                    tracker.resumedOnce = false;
                    // App went to background
                    UMRTLog.i("MobclickRT", "--->>> went background.");

                    // Notify all callbacks
                    for (; i < tracker.callbacks.size(); i++) {
                        ((ColorScheme) tracker.callbacks.get(i)).getClass();
                        UMRTLog.i("MobclickRT", "--->>> onIntoBackground triggered.");
                        String value = analytics.DataMessageTask.value;
                        // The exit send needs FieldManager.b() to be true and the
                        // header_ekv_send_on_exit field to be allowed. If the first is false
                        // nothing is logged; if only the second fails, a disabled notice is
                        // logged.
                        if (FieldManager.b()) {
                            if (FieldManager.allow("header_ekv_send_on_exit")) {
                                // Send only if no exit event is queued yet
                                if (!UMWorkDispatch.eventHasExist(8210)) {
                                    UMRTLog.i("MobclickRT", "--->>> 退出时发送策略 被触发！");
                                    Context context = ColorScheme.context;
                                    ExitEventHelper.prepare(context);
                                    // ExitEventHelper.prepare runs on the same context just before
                                    // event 8210 is queued with the Base64Utils callback.
                                    UMWorkDispatch.sendEvent(context, 8210, Base64Utils.callback, null);
                                }
                            } else {
                                UMRTLog.i("MobclickRT", "--->>> 退出发送策略: 云控控制字关闭。功能不生效");
                            }
                        }

                    }
                } else {
                    // App still in foreground
                    UMRTLog.i("MobclickRT", "--->>> still foreground.");
                }
                break;
            case 3:
                UMRTLog.i("MobclickRT", "--->>> call processDBToMain start.");
                // The store is obtained for the request's context, but the directory path below is
                // built from the store's own context.
                AnalyticsStore listener2 = AnalyticsStore.getInstance(((DbSyncRequest) target).context);
                listener2.getClass();

                // Any exception from building the path or submitting the scan is caught and
                // dropped, ending case 3 without a report.
                try {
                    int status = DbStatus.value;
                    // The path is the app directory joined with a fixed sub-directory name; it is
                    // scanned only if it exists and is a directory.
                    String str = app.checks.AppLog.getAppDirectory(listener2.context) + app.local.ColorScheme.subDir;
                    // Both listeners wrap the same store and are passed to the scan task together
                    // with the directory.
                    AppConfigListener appConfigListener = new AppConfigListener(listener2);
                    AppDialogClickListener appDialogClickListener = new AppDialogClickListener(listener2);
                    ExecutorService executor = TaskExecutors.executor;
                    File file = new File(str);
                    if (file.exists() && file.isDirectory()) {
                        app.local.DataMessageTask dataMessageTask = new app.local.DataMessageTask(file, appConfigListener, appDialogClickListener);
                        // The scan runs on the shared executor, so run() returns before any file
                        // is processed.
                        TaskExecutors.executor.execute(dataMessageTask);
                    }
                } catch (Exception e) {
                }

                break;
            case 4:
                identifier.DataMessageTask task = (identifier.DataMessageTask) target;
                // Sums all twelve counters; a zero total skips both the insert and the reset. For
                // example, two oaid counts and one vaid count total 3, so one row is written.
                int count = identifier.DataMessageTask.oaidFirstCount + identifier.DataMessageTask.oaidSecondCount + identifier.DataMessageTask.oaidThirdCount + identifier.DataMessageTask.oaidFourthCount + (identifier.DataMessageTask.vaidFirstCount + identifier.DataMessageTask.vaidSecondCount + identifier.DataMessageTask.vaidThirdCount + identifier.DataMessageTask.vaidFourthCount) + (identifier.DataMessageTask.aaidFirstCount + identifier.DataMessageTask.aaidSecondCount + identifier.DataMessageTask.aaidThirdCount + identifier.DataMessageTask.aaidFourthCount);
                if (count > 0) {
                    // One row is bulk-inserted, with one column for each identifier kind.
                    ContentValues[] values = new ContentValues[1];
                    ContentValues identificationValues = new ContentValues();

                    // Each column's text comes from formatCounts over that kind's four counters.
                    identificationValues.put("oaid", identifier.DataMessageTask.formatCounts(task, identifier.DataMessageTask.oaidFirstCount, identifier.DataMessageTask.oaidSecondCount, identifier.DataMessageTask.oaidThirdCount, identifier.DataMessageTask.oaidFourthCount));
                    identificationValues.put("vaid", identifier.DataMessageTask.formatCounts(task, identifier.DataMessageTask.vaidFirstCount, identifier.DataMessageTask.vaidSecondCount, identifier.DataMessageTask.vaidThirdCount, identifier.DataMessageTask.vaidFourthCount));
                    identificationValues.put("aaid", identifier.DataMessageTask.formatCounts(task, identifier.DataMessageTask.aaidFirstCount, identifier.DataMessageTask.aaidSecondCount, identifier.DataMessageTask.aaidThirdCount, identifier.DataMessageTask.aaidFourthCount));

                    values[0] = identificationValues;
                    idstore.DataMessageTask identification = identifier.DataMessageTask.store;
                    identification.getClass();

                    // The target is a fixed content URI. An insert failure is only logged and does
                    // not stop the counter reset below.
                    Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                    if (uri != null) {
                        try {
                            Log.d("VMS_SDK_DB", "insert:" + identification.context.getContentResolver().bulkInsert(uri, values));
                        } catch (Exception e) {
                            Log.e("VMS_SDK_DB", "return insert is error");
                        }
                    }

                    // All twelve counters are zeroed after the insert attempt, whether it
                    // succeeded or failed, so the next run starts from a fresh total.
                    identifier.DataMessageTask.oaidFirstCount = 0;
                    identifier.DataMessageTask.oaidSecondCount = 0;
                    identifier.DataMessageTask.vaidFirstCount = 0;
                    identifier.DataMessageTask.vaidSecondCount = 0;
                    identifier.DataMessageTask.aaidFirstCount = 0;
                    identifier.DataMessageTask.aaidSecondCount = 0;
                    identifier.DataMessageTask.oaidThirdCount = 0;
                    identifier.DataMessageTask.oaidFourthCount = 0;
                    identifier.DataMessageTask.vaidThirdCount = 0;
                    identifier.DataMessageTask.vaidFourthCount = 0;
                    identifier.DataMessageTask.aaidThirdCount = 0;
                    identifier.DataMessageTask.aaidFourthCount = 0;
                }
                break;
            case 5:
                Object popupState = target;
                // The mask is the complement of 8388608 (bit 23); it clears only that flag bit and
                // keeps all others before the dismiss.
                int flags = razerdp.basepopup.BasePopupAccess.flag(popupState) & -8388609;
                razerdp.basepopup.BasePopupAccess.setFlag(popupState, flags);
                BasePopupWindow basePopupWindow = razerdp.basepopup.BasePopupAccess.popupWindow(popupState);
                // With no popup window attached, only the flag change takes effect.
                if (basePopupWindow != null) {
                    razerdp.basepopup.BasePopupAccess.superDismiss(basePopupWindow);
                    break;
                }
                break;
            case 6:
                razerdp.basepopup.PendingShow popupAction = (razerdp.basepopup.PendingShow) target;
                // Shows the popup using the anchor and position mode captured in the pending-show
                // record.
                razerdp.basepopup.BasePopupAccess.tryToShowPopup(popupAction.popup, popupAction.anchor, popupAction.positionMode);
                break;
            default:
                // Default branch: passes the holder's stored value back to the holder's own handle
                // method.
                actions.ColorScheme holder2 = (actions.ColorScheme) target;
                holder2.handle(holder2.value);
                break;
        }
    }

}
