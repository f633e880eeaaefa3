/*
 * Runs one deferred action, picked by an integer id fixed at construction, against a single target
 * object whose type depends on that id. Callers build the runnable with the target and id and hand
 * it to whatever runs it, such as a handler, timer or executor. run() casts target to the type its
 * case expects, so a mismatched pair fails with ClassCastException. Most cases hand the target to
 * a helper or finish, dismiss or cancel it. A few do the work inline: Lottie listener delivery,
 * analytics resend, tab alignment, picker styling and the play-progress state machine that reads
 * and writes the static fields of RecordProgressLocal.
 */
package androidx.constraintlayout.helper.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.customview.widget.ViewDragHelper;
import androidx.constraintlayout.motion.widget.DispatchRunnable;
import androidx.lifecycle.Observer;

import cc.youshu.gongdu.R;

import com.lorradex.nzh.SdkTask;
import com.lorradex.nzh.SdkTaskRunner;
import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.SplashActivity;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.activity.setting.UnRegisterActivity;
import com.cylatia.gongduhaoshu.activity.setting.VerifyActivity;
import com.cylatia.gongduhaoshu.activity.webview.YouzanShopActivity;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.MyWebView;
import com.cylatia.gongduhaoshu.view.TimePickerView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.sidesheet.SideSheetSettling;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.textfield.EndIconAccess;

import app.binding.BookshelfCollectBinding;
import app.binding.BulletWindowBinding;
import app.binding.StackPageBinding;

import com.airbnb.lottie.model.layer.CompositionLayer;

import app.checks.AppUtils;

import app.analytics.AnalyticsQueueItem;
import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker;
import app.analytics.SendResult;

import app.dialog.BulletWindowDialog;
import app.dialog.CaptchaDialog;
import app.dialog.IconDialog;
import app.dialog.SearchInputDialog;
import app.dialog.UpdateDialog;

import app.ui.PlayProgressEvent;

import app.config.url.AppContextHolder;
import app.core.LocationHelper;
import app.core.RecordProgressLocal;
import app.core.YuanPriceUtils;
import app.ui.listener.BookStackFragment;
import app.ui.listener.CollectFragment;
import app.player2.TimerTickTask;
import app.ad2.WebRepository;
import app.webview.TitleUpdater;

import logging.Logger;
import utils.StreamUtils;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieDrawableAccess;
import lottie.CompositionFactory;
import com.airbnb.lottie.LottieListener;
import lottie.ResultTask;
import lottie.TaskResult;


import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

import callback.CallbackScheduler;

/**
 * Runnable that performs one of several deferred actions on {@link #target}, chosen by {@link #actionId}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); it never changes, so one instance performs the same action
     * every time it is run.
     */
    public final int actionId;
    /**
     * Object the action works on; its runtime type must match what the case for actionId casts it
     * to, and many cases pass it to checkNotNullParameter or dereference it directly.
     */
    public final Object target;

    /**
     * Stores the pair without validation; a wrong id or target type only shows up when run()
     * executes.
     */
    public ActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Each case returns right after its work, so no case falls into the next; the instance keeps
     * no state between runs and can be posted again.
     */
    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                // Hands the carousel to CarouselAccess.runUpdateItemsStep, which performs the step
                // itself.
                CarouselAccess.runUpdateItemsStep((Carousel) this.target);
                return;
            case 1:
                InputStream inputStream = (InputStream) this.target;
                HashMap taskCache = CompositionFactory.taskCache;
                // Closes the stream through StreamUtils.closeQuietly.
                StreamUtils.closeQuietly(inputStream);
                return;
            case 2:
                LottieDrawable drawable = (LottieDrawable) this.target;
                // The drawable's semaphore keeps this progress update from overlapping other code
                // that takes the same permit.
                Semaphore semaphore = LottieDrawableAccess.progressSemaphore(drawable);
                CompositionLayer compositionLayer = LottieDrawableAccess.compositionLayer(drawable);
                // Nothing is updated until a composition layer exists.
                if (compositionLayer != null) {
                    try {
                        // If the thread is interrupted while waiting, the update is skipped and
                        // nothing is released, since no permit was taken.
                        semaphore.acquire();
                    } catch (InterruptedException ignored) {
                        return;
                    }
                    try {
                        // Applies the animator's absolute animated value as the layer progress;
                        // the finally block returns the permit even if setProgress throws.
                        compositionLayer.setProgress(LottieDrawableAccess.animator(drawable).getAnimatedValueAbsolute());
                    } finally {
                        semaphore.release();
                    }
                }
                return;
            case 3:
                ResultTask task = (ResultTask) this.target;
                // A task with no result yet has nothing to deliver, so neither listener list is
                // touched.
                TaskResult result = task.result;
                if (result != null) {
                    Object value = result.value;
                    if (value != null) {
                        synchronized (task) {
                            // Iterating a copy lets a listener add or remove listeners on the task
                            // during its callback without disturbing the loop; the task lock is
                            // held for the whole delivery.
                            Iterator it = new ArrayList(task.successListeners).iterator();
                            while (it.hasNext()) {
                                ((LottieListener) it.next()).onResult(value);
                            }
                        }
                        return;
                    }
                    // A result with a null value counts as a failure, and its exception goes to
                    // the failure listeners.
                    Throwable exception = result.exception;
                    synchronized (task) {
                        ArrayList<LottieListener> arrayList = new ArrayList<>(task.failureListeners);
                        if (arrayList.isEmpty()) {
                            // With no failure listener the error is only logged, not rethrown.
                            Logger.warning("Lottie encountered an error but no failure listener was added:", exception);
                            return;
                        }
                        for (LottieListener listener : arrayList) {
                            listener.onResult(exception);
                        }
                        return;
                    }
                }
                return;
            case 4:
                // Passes the task to SdkTaskRunner.runTask, which does the work.
                SdkTaskRunner.runTask((SdkTask) this.target);
                return;
            case 5:
                // Delegates to SplashActivity.navigateToMain with the splash activity as argument.
                SplashActivity.navigateToMain((SplashActivity) this.target);
                return;
            case 6:
                // Delegates to VideoPlayerActivity.runDelayedAction for this player instance.
                VideoPlayerActivity.runDelayedAction((VideoPlayerActivity) this.target);
                return;
            case 7:
                UnRegisterActivity unRegisterActivity = (UnRegisterActivity) this.target;
                AppUtils.checkNotNullParameter(unRegisterActivity, "this$0");
                // finish only asks for the activity to close; the system destroys it afterwards.
                unRegisterActivity.finish();
                return;
            case 8:
                VerifyActivity verifyActivity = (VerifyActivity) this.target;
                AppUtils.checkNotNullParameter(verifyActivity, "this$0");
                verifyActivity.finish();
                return;
            case 9:
                YouzanShopActivity youzanShopActivity = (YouzanShopActivity) this.target;
                AppUtils.checkNotNullParameter(youzanShopActivity, "this$0");
                View view = youzanShopActivity.getProgressBar();
                if (view != null) {
                    // 8 is View.GONE, so the progress bar is taken out of layout, not just made
                    // invisible.
                    view.setVisibility(8);
                    return;
                }
                return;
            case 10:
                AnalyticsQueueItem analyticsQueueItem = (AnalyticsQueueItem) this.target;
                ExecutorService executor = AnalyticsTracker.sendExecutor;
                AppUtils.checkNotNullParameter(analyticsQueueItem, "$item");
                ExecutorService sendExecutor = AnalyticsTracker.sendExecutor;
                // Sends synchronously on whichever thread runs this action; SendResult reports
                // success and, on failure, the item to keep.
                SendResult sendItem = AnalyticsTracker.sendItem(analyticsQueueItem);
                if (!sendItem.success) {
                    // Sending failed: put the item back into the persisted queue
                    AnalyticsTracker2 queueStore = AnalyticsTracker2.INSTANCE;
                    // On failure the item put back is the one SendResult returns, which is not
                    // necessarily the item that was sent.
                    AnalyticsQueueItem nextItem = sendItem.nextItem;
                    // Load, append and save run under the store's lock, so two failing sends in
                    // this branch cannot both read the old list and overwrite each other's
                    // addition.
                    synchronized (queueStore) {
                        AppUtils.checkNotNullParameter(nextItem, "item");
                        ArrayList<AnalyticsQueueItem> loadQueue = queueStore.loadQueue();
                        loadQueue.add(nextItem);
                        queueStore.saveQueue(loadQueue);
                    }
                } else {
                    // After a success the rest of the stored queue is sent.
                    AnalyticsTracker.drainQueue();
                }
                return;
            case 11:
                CaptchaDialog captchaDialog = (CaptchaDialog) this.target;
                AppUtils.checkNotNullParameter(captchaDialog, "this$0");
                captchaDialog.dismiss();
                return;
            case 12:
                BulletWindowDialog bulletWindowDialog = (BulletWindowDialog) this.target;
                int typeDefault = BulletWindowDialog.TYPE_DEFAULT;
                AppUtils.checkNotNullParameter(bulletWindowDialog, "this$0");
                BulletWindowBinding bulletWindowBinding = bulletWindowDialog.binding;
                float textSize = bulletWindowBinding.titleTxt.getTextSize();
                // Letter spacing is in ems: 0.3 dp converted to pixels, divided by the text size
                // in pixels. With density 3.0 that is 0.9 px, and with a 45 px title it becomes
                // 0.02 em.
                float letterSpacing = bulletWindowDialog.getContext().getResources().getDisplayMetrics().density * 0.30000001f;
                // A zero or negative text size would make the division meaningless, so spacing
                // falls back to 0.
                if (!(((double) textSize) <= 0.0d)) {
                    letterSpacing /= textSize;
                } else {
                    letterSpacing = 0.0f;
                }
                bulletWindowBinding.titleTxt.setLetterSpacing(letterSpacing);
                return;
            case 13:
                SearchInputDialog searchInputDialog = (SearchInputDialog) this.target;
                int defaultTheme = SearchInputDialog.DEFAULT_THEME;
                AppUtils.checkNotNullParameter(searchInputDialog, "this$0");
                View searchInput = searchInputDialog.searchInput;
                // The input view may not exist yet; then neither focus nor the keyboard is
                // requested.
                if (searchInput == null) {
                    return;
                }
                // Focus comes first because the input method manager only shows the keyboard for
                // the focused view; "input_method" is the input method service name.
                searchInput.requestFocus();
                ((InputMethodManager) searchInput.getContext().getSystemService("input_method")).showSoftInput(searchInput, 0);
                return;
            case 14:
                File file = (File) this.target;
                int defaultIndex = UpdateDialog.defaultIndex;
                Toast toast = YuanPriceUtils.currentToast;
                // Starts installing the given file through AppUtils.Companion.installApk.
                app.ui.AppUtils.Companion.installApk(file);
                return;
            case 15:
                IconDialog iconDialog = (IconDialog) this.target;
                int defaultType = IconDialog.DEFAULT_TYPE;
                AppUtils.checkNotNullParameter(iconDialog, "this$0");
                // observeForever registers the dialog's observer without a lifecycle owner, so it
                // stays registered until removeObserver is called with the same instance.
                WebRepository.articleInfo.observeForever(iconDialog.mObserver);
                return;
            case 16:
                CaptchaDialog observingDialog = (CaptchaDialog) this.target;
                int defaultMode = CaptchaDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(observingDialog, "this$0");
                // Same registration as the icon dialog case, but the observer is the dialog's
                // loadingIcon cast to Observer; a value of another type throws ClassCastException
                // here.
                WebRepository.articleInfo.observeForever((Observer) observingDialog.loadingIcon);
                return;
            case 17:
                CollectFragment collectListFragment = (CollectFragment) this.target;
                int invalidTab = CollectFragment.TAB_UNKNOWN;
                AppUtils.checkNotNullParameter(collectListFragment, "this$0");
                // Any exception during lookup or layout is swallowed, so an absent view or a
                // fragment with no activity only skips the alignment.
                try {
                    Activity activity = collectListFragment.getActivity();
                    TabLayout tabLayout = null;
                    if (activity != null) {
                        tabLayout = (TabLayout) activity.findViewById(R.id.tabLayout);
                    }
                    if (tabLayout != null) {
                        // The TabLayout's first child is taken as the strip holding one view per
                        // tab, indexed by tab position.
                        View tabStrip = tabLayout.getChildAt(0);
                        ViewGroup tabContainer = tabStrip instanceof ViewGroup ? (ViewGroup) tabStrip : null;
                        if (tabContainer != null) {
                            int selectedTabPosition = tabLayout.getSelectedTabPosition();
                            // Guards against no selection (-1) and against a position past the
                            // strip's children.
                            if (selectedTabPosition >= 0 && selectedTabPosition < tabContainer.getChildCount()) {
                                View selectedTab = tabContainer.getChildAt(selectedTabPosition);
                                if (selectedTab != null) {
                                    BookshelfCollectBinding collectBinding = (BookshelfCollectBinding) collectListFragment.binding;
                                    View collectTab;
                                    // The container that moves is the parent of the binding's
                                    // collectTab, and only when that parent is a LinearLayout.
                                    ViewParent parent = (collectBinding == null || (collectTab = collectBinding.collectTab) == null) ? null : collectTab.getParent();
                                    LinearLayout linearLayout = parent instanceof LinearLayout ? (LinearLayout) parent : null;
                                    if (linearLayout != null) {
                                        // Align the vertical center of the container with the selected tab
                                        int[] tabLocation = new int[2];
                                        int[] containerLocation = new int[2];
                                        selectedTab.getLocationOnScreen(tabLocation);
                                        linearLayout.getLocationOnScreen(containerLocation);
                                        // Centers are in screen coordinates: the top on screen
                                        // plus half the height.
                                        int tabCenter = (selectedTab.getHeight() / 2) + tabLocation[1];
                                        int containerCenter = (linearLayout.getHeight() / 2) + containerLocation[1];
                                        Toast currentToast = YuanPriceUtils.currentToast;
                                        // Offset is how far the container center must move to sit
                                        // dpToPx(49f) below the tab center. Example: tab top 300,
                                        // height 100 gives center 350; container top 400, height
                                        // 200 gives 500; if dpToPx returns 98, offset is 98 + 350
                                        // - 500 = -52.
                                        int offset = (app.ui.AppUtils.dpToPx(49.0f) + tabCenter) - containerCenter;
                                        // Differences of one pixel or less are ignored, so
                                        // rounding noise does not cause another layout pass.
                                        if (Math.abs(offset) > 1) {
                                            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                                            LinearLayout.LayoutParams linearParams = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
                                            if (linearParams != null) {
                                                // The offset is added to the current top margin and
                                                // clamped at 0. With margin 30 and offset -52, the
                                                // result -22 becomes 0, so the container can end up
                                                // short of full alignment.
                                                int topMargin = linearParams.topMargin + offset;
                                                if (topMargin < 0) {
                                                    topMargin = 0;
                                                }
                                                linearParams.topMargin = topMargin;
                                                // Setting the params back requests a new layout with
                                                // the changed margin.
                                                linearLayout.setLayoutParams(linearParams);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 18:
                StackPageBinding stackPageBinding = (StackPageBinding) this.target;
                int defaultTab = BookStackFragment.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(stackPageBinding, "$this_apply");
                // The first child of the tab layout is treated as the tab strip; clipping is
                // turned off only when it is a ViewGroup.
                View firstChild = stackPageBinding.tabLayout.getChildAt(0);
                ViewGroup tabGroup = firstChild instanceof ViewGroup ? (ViewGroup) firstChild : null;
                if (tabGroup != null) {
                    // With both clip flags off, children may draw outside their own bounds and
                    // into the strip's padding.
                    tabGroup.setClipToPadding(false);
                    tabGroup.setClipChildren(false);
                    return;
                }
                return;
            case 19:
                Toast shownToast = (Toast) this.target;
                AppUtils.checkNotNullParameter(shownToast, "$toast");
                shownToast.cancel();
                return;
            case 20:
                LocationHelper locationHelper = (LocationHelper) this.target;
                // resultSent guards against a second delivery: an empty JSON object is sent only
                // if no result went out before this action ran.
                if (!locationHelper.resultSent) {
                    locationHelper.finish(new JSONObject());
                    return;
                }
                return;
            case 21:
                PlayProgressEvent playProgressEvent = (PlayProgressEvent) this.target;
                Timer timer = RecordProgressLocal.timer;
                AppUtils.checkNotNullParameter(playProgressEvent, "$event");
                // Snapshot of whether tracking was active before this event; the branches below
                // compare against it after flag is rewritten.
                boolean wasPlaying = RecordProgressLocal.flag;
                String buildVideoKey = RecordProgressLocal.buildVideoKey(playProgressEvent.video);
                long currentTimeMillis = System.currentTimeMillis();
                // isImage is 1 only when videoType is 0 and isMediaImg() is true. Such items get
                // tracking state and a delayed flush, but no per-second timer or progress record.
                int isImage = (playProgressEvent.videoType != 0 || !playProgressEvent.video.isMediaImg()) ? 0 : 1;
                Context context = App.appContext;
                // Without a login token every tracking field is reset and both the pending flush
                // and the timer are cancelled, whatever the event says.
                if (TextUtils.isEmpty(AppContextHolder.getToken())) {
                    RecordProgressLocal.flag = false;
                    RecordProgressLocal.currentKey = "";
                    RecordProgressLocal.currentVideo = null;
                    RecordProgressLocal.playStateCode = 0;
                    RecordProgressLocal.bufferCode = 0;
                    RecordProgressLocal.lastSeekTime = 0;
                    RecordProgressLocal.lastSyncTime = 0;
                    RecordProgressLocal.lastKey = "";
                    RecordProgressLocal.lastUpdateTime = 0;
                    RecordProgressLocal.cancelPendingFlush();
                    RecordProgressLocal.cancelTimer();
                } else if (playProgressEvent.playing) {
                    if (isImage != 0) {
                        // Compared before currentKey is overwritten on the following lines.
                        boolean keyChanged = !AppUtils.areEqual(buildVideoKey, RecordProgressLocal.currentKey);
                        RecordProgressLocal.flag = true;
                        RecordProgressLocal.currentKey = buildVideoKey;
                        RecordProgressLocal.currentVideo = playProgressEvent.video;
                        RecordProgressLocal.playStateCode = playProgressEvent.videoType;
                        RecordProgressLocal.bufferCode = playProgressEvent.screenMode;
                        RecordProgressLocal.lastSeekTime = playProgressEvent.position;
                        // A new key restarts the flush bookkeeping: pendingUserId takes the key
                        // and flushing is cleared.
                        if (keyChanged) {
                            RecordProgressLocal.pendingUserId = buildVideoKey;
                            RecordProgressLocal.flushing = false;
                        }
                        // Only a new item or a start after a stop schedules a flush; repeated play
                        // events for the same item leave the pending flush alone.
                        if (keyChanged || !wasPlaying) {
                            VideoBean videoBean = playProgressEvent.video;
                            RecordProgressLocal.cancelPendingFlush();
                            if (!RecordProgressLocal.flushing) {
                                String flushKey = RecordProgressLocal.buildVideoKey(videoBean);
                                // DispatchRunnable action 20 runs on mainHandler after 5000 ms
                                // with the key and video; cancelPendingFlush just above drops the
                                // runnable previously stored in pendingFlush.
                                DispatchRunnable dispatchRunnable = new DispatchRunnable(20, flushKey, videoBean);
                                RecordProgressLocal.pendingFlush = dispatchRunnable;
                                RecordProgressLocal.mainHandler.postDelayed(dispatchRunnable, 5000);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // A different video started while one was playing: record the previous one first
                    if (wasPlaying && RecordProgressLocal.currentKey.length() > 0 && !AppUtils.areEqual(buildVideoKey, RecordProgressLocal.currentKey)) {
                        // The tracked video's last position and duration become learning and total
                        // progress, and a stop event rebuilt from the stored fields, with playing
                        // false, is recorded for it.
                        VideoBean previousVideo = RecordProgressLocal.currentVideo;
                        if (previousVideo != null) {
                            RecordProgressLocal.learningProgress = RecordProgressLocal.lastSeekTime;
                            if (RecordProgressLocal.lastSyncTime > 0) {
                                RecordProgressLocal.totalProgress = RecordProgressLocal.lastSyncTime;
                            }
                            RecordProgressLocal.cancelTimer();
                            RecordProgressLocal.recordPlayProgress(new PlayProgressEvent(previousVideo, RecordProgressLocal.lastSeekTime, RecordProgressLocal.lastSyncTime, false, RecordProgressLocal.playStateCode, RecordProgressLocal.bufferCode));
                        } else {
                            // With no stored video there is nothing to record, so only the timer
                            // is stopped and pendingSeconds cleared.
                            RecordProgressLocal.cancelTimer();
                            RecordProgressLocal.pendingSeconds = 0;
                        }
                        // lastKey and lastUpdateTime = now + 800 ms make the stop branch below
                        // ignore a stop event for this new key that arrives within 800 ms, unless
                        // pendingSeconds is above 1.
                        RecordProgressLocal.lastKey = buildVideoKey;
                        RecordProgressLocal.lastUpdateTime = currentTimeMillis + 800;
                    }
                    // currentKey still holds the previous key here even if the block above ran, so
                    // switching items still counts as a change.
                    boolean sourceChanged = !AppUtils.areEqual(buildVideoKey, RecordProgressLocal.currentKey);
                    RecordProgressLocal.flag = true;
                    RecordProgressLocal.currentKey = buildVideoKey;
                    RecordProgressLocal.currentVideo = playProgressEvent.video;
                    RecordProgressLocal.playStateCode = playProgressEvent.videoType;
                    RecordProgressLocal.bufferCode = playProgressEvent.screenMode;
                    RecordProgressLocal.lastSeekTime = playProgressEvent.position;
                    // A duration of 0 or less keeps the previously known duration.
                    long syncTotal = playProgressEvent.duration;
                    if (syncTotal > 0) {
                        RecordProgressLocal.lastSyncTime = syncTotal;
                    }
                    if (sourceChanged) {
                        RecordProgressLocal.pendingUserId = buildVideoKey;
                        RecordProgressLocal.flushing = false;
                    }
                    if (sourceChanged || !wasPlaying) {
                        VideoBean playingVideo = playProgressEvent.video;
                        RecordProgressLocal.cancelPendingFlush();
                        if (!RecordProgressLocal.flushing) {
                            String playingKey = RecordProgressLocal.buildVideoKey(playingVideo);
                            DispatchRunnable flushRunnable = new DispatchRunnable(20, playingKey, playingVideo);
                            RecordProgressLocal.pendingFlush = flushRunnable;
                            RecordProgressLocal.mainHandler.postDelayed(flushRunnable, 5000);
                        }
                    }
                    // totalProgress follows the same rule: only a positive duration replaces it.
                    long eventTotal = playProgressEvent.duration;
                    if (eventTotal > 0) {
                        RecordProgressLocal.totalProgress = eventTotal;
                    }
                    // On a new item or a restart, the start position and the start time in whole
                    // seconds are stored and the timer is replaced. cancelTimer drops the old one,
                    // and the new TimerTickTask runs at once and then every 1000 ms.
                    if (sourceChanged || !wasPlaying) {
                        RecordProgressLocal.startProgress = playProgressEvent.position;
                        RecordProgressLocal.lastRecordTime = currentTimeMillis / 1000;
                        RecordProgressLocal.cancelTimer();
                        Timer progressTimer = new Timer();
                        RecordProgressLocal.timer = progressTimer;
                        progressTimer.schedule(new TimerTickTask(playProgressEvent, 1), 0, 1000);
                        return;
                    }
                    return;
                } else if (isImage != 0) {
                    // Stopping an image item clears tracking but neither records progress nor
                    // cancels the timer.
                    RecordProgressLocal.cancelPendingFlush();
                    RecordProgressLocal.flag = false;
                    RecordProgressLocal.currentKey = "";
                    RecordProgressLocal.currentVideo = null;
                    RecordProgressLocal.playStateCode = 0;
                    RecordProgressLocal.bufferCode = 0;
                    RecordProgressLocal.lastSeekTime = 0;
                    RecordProgressLocal.lastSyncTime = 0;
                } else if (!AppUtils.areEqual(buildVideoKey, RecordProgressLocal.lastKey) || currentTimeMillis >= RecordProgressLocal.lastUpdateTime || RecordProgressLocal.pendingSeconds > 1) {
                    RecordProgressLocal.cancelPendingFlush();
                    // Duration comes from the event when positive and otherwise from the last
                    // synced value, so a stop event without a duration still records the known
                    // total.
                    long stopTotal = playProgressEvent.duration;
                    if (stopTotal > 0) {
                        RecordProgressLocal.totalProgress = stopTotal;
                        RecordProgressLocal.lastSyncTime = stopTotal;
                    } else if (RecordProgressLocal.lastSyncTime > 0) {
                        RecordProgressLocal.totalProgress = RecordProgressLocal.lastSyncTime;
                    }
                    // The recorded position is the event's own when nothing is tracked or the
                    // event is for the tracked item; for any other item the tracked item's last
                    // position is used.
                    RecordProgressLocal.learningProgress = (RecordProgressLocal.currentKey.length() <= 0 || AppUtils.areEqual(buildVideoKey, RecordProgressLocal.currentKey)) ? playProgressEvent.position : RecordProgressLocal.lastSeekTime;
                    RecordProgressLocal.lastSeekTime = RecordProgressLocal.learningProgress;
                    RecordProgressLocal.flag = false;
                    RecordProgressLocal.currentKey = "";
                    RecordProgressLocal.currentVideo = null;
                    RecordProgressLocal.cancelTimer();
                    // Tracking is cleared and the timer stopped before the event itself is passed
                    // to recordPlayProgress.
                    RecordProgressLocal.recordPlayProgress(playProgressEvent);
                    return;
                }
                return;
            case 22:
                MyWebView myWebView = (MyWebView) this.target;
                AppUtils.checkNotNullParameter(myWebView, "this$0");
                TitleUpdater titleUpdater = myWebView.pageListener;
                if (titleUpdater != null) {
                    // The page listener applies the web view's title only when no title is set;
                    // with no listener nothing happens.
                    titleUpdater.setTitleIfEmpty(myWebView.title);
                    return;
                }
                return;
            case 23:
                TimePickerView timePickerView = (TimePickerView) this.target;
                int defaultValue = TimePickerView.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(timePickerView, "this$0");
                TimePicker timePicker = timePickerView.binding.timePicker;
                AppUtils.requireNotNull(timePicker, "timerPicker");
                ArrayList numberPickers = new ArrayList();
                // collectNumberPickers fills the list with the NumberPickers it finds under the
                // TimePicker; an empty list leaves the picker unstyled.
                TimePickerView.collectNumberPickers(timePicker, numberPickers);
                if (!numberPickers.isEmpty()) {
                    // The color is parsed once and reused for each picker.
                    int parseColor = Color.parseColor("#666666");
                    Iterator iterator = numberPickers.iterator();
                    while (iterator.hasNext()) {
                        NumberPicker numberPicker = (NumberPicker) iterator.next();
                        // Recolor the wheel via its private paint field
                        try {
                            // Reading the private field can fail when the field is absent or
                            // access is restricted; catching Throwable skips only the wheel paint,
                            // and the text styling below still runs.
                            Field declaredField = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
                            declaredField.setAccessible(true);
                            Object wheelPaint = declaredField.get(numberPicker);
                            Paint paint = wheelPaint instanceof Paint ? (Paint) wheelPaint : null;
                            if (paint != null) {
                                paint.setColor(parseColor);
                            }
                            if (paint != null) {
                                paint.setAntiAlias(true);
                            }
                            numberPicker.invalidate();
                        } catch (Throwable ignored) {
                        }
                        AppUtils.checkNotNull(numberPicker);
                        int childCount = numberPicker.getChildCount();
                        // Each EditText child shows the picker's value; it gets the same color and
                        // a 20 sp text size.
                        for (int index = 0; index < childCount; index++) {
                            View pickerChild = numberPicker.getChildAt(index);
                            if (pickerChild instanceof EditText) {
                                EditText pickerInput = (EditText) pickerChild;
                                pickerInput.setTextColor(parseColor);
                                pickerInput.setTextSize(20.0f);
                            }
                        }
                        // Redraws the picker after its text changes.
                        numberPicker.invalidate();
                    }
                    return;
                }
                return;
            case 25:
                Object settlingTracker = this.target;
                // The posted flag is cleared first so a later settle request can post this tracker
                // again.
                SideSheetSettling.setTrackerRunnablePosted(settlingTracker, false);
                SideSheetBehavior sideSheetBehavior = SideSheetSettling.trackerBehavior(settlingTracker);
                ViewDragHelper viewDragHelper = SideSheetSettling.viewDragHelper(sideSheetBehavior);
                // While the drag helper still reports movement, settling continues toward the
                // tracker's target state. Once it stops, the state is set to the target only if
                // the behavior is still in state 2.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    if (sideSheetBehavior.getState() == 2) {
                        SideSheetSettling.setStateInternal(sideSheetBehavior, SideSheetSettling.trackerTargetState(settlingTracker));
                        return;
                    }
                    return;
                }
                SideSheetSettling.trackerContinueSettlingTo(settlingTracker, SideSheetSettling.trackerTargetState(settlingTracker));
                return;
            case 26:
                // Calls animateClearIcon with true for this end icon delegate.
                EndIconAccess.animateClearIcon(this.target, true);
                return;
            case 27:
                Object dropdownIconDelegate = this.target;
                // The checked state and the dirty flag both follow whether the dropdown popup is
                // showing at this moment.
                boolean isPopupShowing = EndIconAccess.autoCompleteTextView(dropdownIconDelegate).isPopupShowing();
                EndIconAccess.setEndIconChecked(dropdownIconDelegate, isPopupShowing);
                EndIconAccess.setDropdownPopupDirty(dropdownIconDelegate, isPopupShowing);
                return;
            default:
                // Reached by id 24 and by every id above 27 or below 0, so for those ids target
                // must be a Function0.
                Function0 callback = (Function0) this.target;
                int mode = CallbackScheduler.mode;
                AppUtils.checkNotNullParameter(callback, "$callback");
                callback.invoke();
                return;
        }
    }
}
