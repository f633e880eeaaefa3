/*
 * Reacts to event-bus events for the coin reward view, with `mode` choosing which event type
 * `accept` expects. Mode 0 follows play progress and pauses, resumes or hides the progress
 * animator, saving local state on pauses. Mode 1 clears pending multi-stage claim keys for a
 * matching task, then refetches benefit data. Mode 2 refetches unconditionally. Any other mode
 * refetches on a task refresh whose task id matches. Shared state comes from `App.coinProgress`,
 * `App.isInBackground` and fields on the view.
 */
package app.shortvideo;

import android.animation.Animator;
import android.text.TextUtils;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.CoinReceiveView;

import app.checks.AppUtils;
import app.config.url.AppContextHolder;
import app.core.AppLog;
import app.core.PreferenceStore;
import app.core.TaskCoinCache;
import app.event.Callback2;
import logging.LogBuilder;
import app.ui.PlayProgressEvent;
import app.ui.SessionEvent;
import app.ui.TaskRefreshEvent;

public final class CoinEventListener implements Callback2 {
    public final int mode;
    public final CoinReceiveView coinView;

    public CoinEventListener(CoinReceiveView coinReceiveView, int mode) {
        this.mode = mode;
        this.coinView = coinReceiveView;
    }

    @Override
    public final void accept(Object obj) {
        CoinReceiveView coinReceiveView = this.coinView;
        // The cast in each branch assumes the subscriber registered for that mode's event type; a
        // different object type throws ClassCastException.
        switch (this.mode) {
            case 0: {
                PlayProgressEvent playProgressEvent = (PlayProgressEvent) obj;
                AppUtils.checkNotNullParameter(coinReceiveView, "this$0");
                AppUtils.checkNotNullParameter(playProgressEvent, "event");
                // With no base URL configured, progress events are ignored entirely.
                if (TextUtils.isEmpty(AppContextHolder.getBaseUrl())) {
                    return;
                }
                // Only events for this view's video type count, and only while the view is VISIBLE
                // (0).
                if (coinReceiveView.videoType != playProgressEvent.videoType || coinReceiveView.getVisibility() != 0) {
                    return;
                }
                VideoBean videoBean = playProgressEvent.video;
                // For media that is neither audio nor video, progress is paused and saved. The
                // `isPlaying` guard makes repeated such events save only once.
                if (!videoBean.isMediaAudio() && !videoBean.isMediaVideo()) {
                    if (coinReceiveView.isPlaying) {
                        coinReceiveView.isPlaying = false;
                        Animator animator = coinReceiveView.progressAnimator;
                        if (animator != null) {
                            animator.pause();
                        }
                        coinReceiveView.saveLocalParam();
                    }
                    return;
                }
                boolean z = playProgressEvent.playing;
                coinReceiveView.isPlaying = z;

                // Task "14" for a non-VIP user hides the view (8 is GONE) and freezes the
                // animator, whatever the play state.
                if (AppUtils.objectsEqual(coinReceiveView.taskId, "14") && !AppContextHolder.isVip()) {
                    coinReceiveView.setVisibility(8);
                    Animator animator = coinReceiveView.progressAnimator;
                    if (animator != null) {
                        animator.pause();
                    }
                } else if (z) {
                    // Resuming requires both a progress object and `stateApplied`. If no animator
                    // exists yet, `refreshCoinView` is called instead of resuming.
                    if (App.coinProgress != null && coinReceiveView.stateApplied) {
                        Animator animator = coinReceiveView.progressAnimator;
                        if (animator == null) {
                            coinReceiveView.refreshCoinView();
                        } else {
                            animator.resume();
                        }
                    }
                } else {
                    // A stopped player pauses the animator and persists local state so progress
                    // survives.
                    Animator animator = coinReceiveView.progressAnimator;
                    if (animator != null) {
                        animator.pause();
                    }
                    coinReceiveView.saveLocalParam();
                }
                return;
            }
            case 1: {
                SessionEvent taskClearEvent = (SessionEvent) obj;
                AppUtils.checkNotNullParameter(coinReceiveView, "this$0");
                AppUtils.checkNotNullParameter(taskClearEvent, "event");
                String taskId = coinReceiveView.taskId;
                if (TaskCoinCache.isMultiStageTask(taskId) && AppUtils.objectsEqual(taskClearEvent.taskId, taskId)) {
                    AppUtils.checkNotNullParameter(taskId, "taskId");
                    // Clear the pending claim state stored for this task
                    if (TaskCoinCache.isMultiStageTask(taskId)) {
                        // The pending count is read before the keys are removed, so the log shows
                        // the value that was cleared.
                        int pendingCount = TaskCoinCache.getPendingCoin(taskId);
                        PreferenceStore.removeKey(TaskCoinCache.getPendingKey(taskId));
                        PreferenceStore.removeKey(TaskCoinCache.getBizDayKey(taskId));
                        AppLog.logError(LogBuilder.start("Task14Sync 待领取清空 taskId=", taskId, " uid=")
                                .append(PreferenceStore.getStringValue("id")).append(" 原待领取=").append(pendingCount).toString());
                    }
                }
                // The refetch runs regardless of whether the task matched, but only while progress
                // exists and the app is in the foreground.
                if (App.coinProgress != null && !App.isInBackground) {
                    coinReceiveView.getReadBookBenefitData();
                }
                return;
            }
            case 2: {
                AppUtils.checkNotNullParameter(coinReceiveView, "this$0");
                coinReceiveView.getReadBookBenefitData();
                return;
            }
            default: {
                TaskRefreshEvent taskRefreshEvent = (TaskRefreshEvent) obj;
                AppUtils.checkNotNullParameter(coinReceiveView, "this$0");
                AppUtils.checkNotNullParameter(taskRefreshEvent, "event");
                if (!App.isInBackground) {
                    String eventTaskId = taskRefreshEvent.taskId;
                    // An empty task id on either side acts as a wildcard. For example, event ""
                    // refreshes any view, event "14" refreshes a view with "14" or "", and event
                    // "14" skips a view with "7".
                    if (eventTaskId.length() <= 0 || coinReceiveView.taskId.length() <= 0 || AppUtils.objectsEqual(eventTaskId, coinReceiveView.taskId)) {
                        StringBuilder builder = new StringBuilder("ADBTaskTurnConfig refreshEvent taskId=");
                        LogBuilder.appendParts(builder, coinReceiveView.taskId, " eventTaskId=", eventTaskId, " videoType=");
                        AppLog.logError(builder.append(coinReceiveView.videoType).toString());
                        coinReceiveView.getReadBookBenefitData();
                    }
                }
                return;
            }
        }
    }
}
