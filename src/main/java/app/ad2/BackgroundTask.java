/*
 * Runs one of several small jobs, chosen by the integer given to the constructor: registering the
 * device push id with the server, draining or ticking analytics, retrying pending media-action
 * reports, restarting the app, and showing or cancelling toasts. Case 3 does not tick itself but
 * submits case 4 to AnalyticsTracker.sendExecutor. Cases 4 and 5 read and write static state on
 * AnalyticsTracker and MediaActionTracker. Case 5 holds MediaActionTracker.queueLock only while
 * copying and merging the pending list.
 */
package app.ad2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.CreatePushInfoResultBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.analytics.AnalyticsTracker;
import app.analytics.MediaActionTracker;
import app.analytics.PendingItem;
import app.collections.CollectionUtils2;
import collections.MapUtils;
import app.config.url.AppContextHolder;
import app.core.AppLog;
import app.core.PreferenceStore;
import app.core.CommonUtils;
import app.core.YuanPriceUtils;
import logging.LogBuilder;
import app.network2.ApiClient;
import app.push2.CreatePushInfoCallback;
import app.push2.EventTracker;
import app.push2.PushHelper;
import app.push2.PushInfo2;
import app.text.StringUtils;
import app.tuple.KeyValuePair;
import app.ui.AppConfig;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run; values 0 to 8 have their own cases, and any other value falls to
     * default, which shows a toast.
     */
    public final int taskId;

    public BackgroundTask(int i) {
        this.taskId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                Object eventAnalytics = EventTracker.instance;
                Context context = App.appContext;
                String uid = AppContextHolder.getUserId();
                // An empty uid is only logged, in debug builds; the request still goes out, and
                // the callback receives the same empty uid.
                if (StringUtils.isEmpty(uid)) {
                    if (AppConfig.isDebug()) {
                        Log.e("GDHS_PUSH", "CreatePushInfo uid_empty scene=CreateEquipment_1s will_try_anonymous");
                    }
                }

                PushInfo2 pushInfo = PushHelper.selectPushRegistration();
                if (pushInfo != null) {
                    String pushId = pushInfo.pushId;
                    if (!StringUtils.isEmpty(pushId)) {
                        int pushType = pushInfo.type;
                        // Key in the form type:id, for example 2:abc, handed to
                        // CreatePushInfoCallback along with the scene name and uid.
                        String key = pushType + ":" + pushId;
                        SharedPreferences sp = PreferenceStore.prefs;
                        boolean switchYMode = PreferenceStore.getBooleanOr("switch_setting_young_mode_entry", true);

                        // status is 1 when the young-mode entry preference is true or unset, and 2
                        // when it is stored as false.
                        int defaultSwitch = switchYMode ? 1 : 2;

                        LinkedHashMap apiParams = MapUtils.toLinkedMap(new KeyValuePair[]{
                                new KeyValuePair("push_id", pushId),
                                new KeyValuePair("push_type", Integer.valueOf(pushType)),
                                new KeyValuePair("status", Integer.valueOf(defaultSwitch))});

                        StringBuilder sb = new StringBuilder();
                        sb.append("CreatePushInfo request scene=CreateEquipment_1s uid=");
                        sb.append(uid);
                        sb.append(" push=");
                        sb.append(pushType);
                        sb.append(':');

                        // Outside debug builds, long push ids are shortened before logging.
                        String pushIdLog;
                        if (AppConfig.isDebug() || pushId.length() <= 12) {
                            pushIdLog = pushId;
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            int prefixLen = 6;
                            LogBuilder.appendPrefix(prefixLen, pushId, sb2, "...");
                            pushIdLog = LogBuilder.buildPrefix(prefixLen, pushId, sb2);
                        }

                        LogBuilder.log(sb, pushIdLog, "msg", "GDHS_PUSH");

                        // Returning after the post means the skip log below runs only when no
                        // registration or an empty push id was found.
                        ApiClient.instance.post("/api/v1/App/CreatePushInfo", apiParams, CreatePushInfoResultBean.class, new CreatePushInfoCallback(pushType, key, pushId, "CreateEquipment_1s", 0, uid));
                        return;
                    }
                }

                if (AppConfig.isDebug()) {
                    String skipMsg = "CreatePushInfo skip scene=CreateEquipment_1s reason=push_id_empty uid=".concat(uid);
                    Log.e("GDHS_PUSH", skipMsg);
                }
                return;

            case 1:
                final ExecutorService executorService = AnalyticsTracker.sendExecutor;
                AnalyticsTracker.drainQueue();
                return;

            case 2:
                final ExecutorService executorService2 = AnalyticsTracker.sendExecutor;
                AnalyticsTracker.drainQueue();
                return;

            case 3:
                // Case 3 only schedules case 4 on the analytics send executor, so the tick runs
                // there rather than on the caller's thread.
                AnalyticsTracker.sendExecutor.execute(new BackgroundTask(4));
                return;

            case 4:
                final ExecutorService executorService3 = AnalyticsTracker.sendExecutor;
                if (AnalyticsTracker.enabled) {
                    long now = System.currentTimeMillis();
                    // True when either CommonUtils playback flag is set.
                    boolean hasUser = !CommonUtils.shareEnabled
                            && !CommonUtils.cacheReady
                            ? false : true;
                    // alive means the app is in the background with a CommonUtils flag set; active
                    // means it is in the foreground or a flag is set. For example, background with
                    // cacheReady true makes both alive and active true.
                    boolean alive = !AnalyticsTracker.inForeground && hasUser;
                    boolean active = AnalyticsTracker.inForeground || hasUser;
                    // Starting a session falls through to the rest of the tick, but ending one
                    // returns at once, so that run counts no active seconds.
                    if (active && !AnalyticsTracker.sessionActive) {
                        AnalyticsTracker.startSession(now);
                    } else if (!active && AnalyticsTracker.sessionActive) {
                        AnalyticsTracker.endSession();
                        return;
                    }
                    if (AnalyticsTracker.sessionActive) {
                        if (alive) {
                            // The saveLong call and the reset of sessionStartMs happen at most
                            // once per 3000 ms; between those, the timestamp is written straight
                            // to preferences and any error is ignored.
                            if (now - AnalyticsTracker.sessionStartMs >= 3000L) {
                                AnalyticsTracker.saveLong(now, "analytics_last_alive_ms");
                                AnalyticsTracker.sessionStartMs = now;
                            } else {
                                try {
                                    PreferenceStore.prefs.edit().putLong("analytics_last_alive_ms", now).apply();
                                } catch (Throwable unused) {
                                }
                            }
                        }
                        // Counts one per tick while a session is active. At 60 the counter resets,
                        // one appUserActive event with active_time 60 is queued, and the stored
                        // analytics_active_sent_sec total grows by 60, for example from 120 to
                        // 180.
                        AnalyticsTracker.activeSeconds++;

                        if (AnalyticsTracker.activeSeconds >= 60) {
                            AnalyticsTracker.activeSeconds = 0;
                            Map activeData = MapUtils.toMap(new KeyValuePair[]{
                                    new KeyValuePair("active_time", Integer.valueOf(60)),
                                    new KeyValuePair("supplemen_report", Integer.valueOf(0))});

                            AnalyticsTracker.enqueueEvent("appUserActive", 3, activeData, now, null);
                            AnalyticsTracker.saveLong(PreferenceStore.getLongValue("analytics_active_sent_sec") + 60L, "analytics_active_sent_sec");
                        }
                    }
                }
                return;

            case 5:
                Object objLock = MediaActionTracker.lock;
                List<PendingItem> listSnapshot;
                // Copying under the lock lets the sends below run without holding queueLock.
                synchronized (MediaActionTracker.queueLock) {
                    listSnapshot = CollectionUtils2.toList(MediaActionTracker.pendingEvents);
                }
                if (listSnapshot.isEmpty()) {
                    return;
                }

                long currentNow = System.currentTimeMillis();
                List<PendingItem> remaining = new ArrayList<>(listSnapshot.size());
                for (PendingItem pendingItem : listSnapshot) {
                    // Items older than 30 seconds are dropped.
                    if (currentNow - pendingItem.createdAtMs >= 30000L) {
                        continue;
                    }
                    long retryDuration = MediaActionTracker.getCachedDurationSeconds(0L, pendingItem.mediaKey);
                    // A cached duration above zero means the item can now be sent; otherwise it is
                    // kept for a later pass.
                    if (retryDuration > 0L) {
                        MediaActionTracker.sendMediaAction(pendingItem.video, pendingItem.videoType, pendingItem.playMode, pendingItem.actionName, pendingItem.eventTimeMs, retryDuration, pendingItem.touchMoveStartSec, pendingItem.touchMoveEndSec);
                        continue;
                    }
                    remaining.add(pendingItem);
                }
                synchronized (MediaActionTracker.queueLock) {
                    ArrayList pendingEvents = MediaActionTracker.pendingEvents;
                    // Removing the whole snapshot and reinserting the kept items at index 0 puts
                    // those older items ahead of any added during the loop.
                    pendingEvents.removeAll(listSnapshot);
                    pendingEvents.addAll(0, remaining);
                    // When nothing is left, reporting stops, and the scheduled report task is
                    // cancelled without interrupting a run already in progress.
                    if (pendingEvents.isEmpty()) {
                        MediaActionTracker.reportingActive = false;
                        Future reportFuture = MediaActionTracker.reportTask;
                        if (reportFuture != null) {
                            reportFuture.cancel(false);
                        }
                        MediaActionTracker.reportTask = null;
                    }
                }
                return;

            case 6:
                AppLog.logError("restart app-------------------");
                Toast restartToast = YuanPriceUtils.currentToast;
                Context ctx = App.appContext;
                // Restarts with the context from AppContextHolder; the toast and context locals
                // read just before are not used.
                AppUtils.restartApp(AppContextHolder.getContext());
                return;

            case 7:
                Toast currentToast = YuanPriceUtils.currentToast;
                // Shows a fixed message through AppUtils; case 8 cancels the current toast
                // instead.
                AppUtils.showToastText("网络环境异常，请切换网络重试！");
                return;

            case 8:
                Toast currentToast2 = YuanPriceUtils.currentToast;
                AppUtils.cancelToast();
                return;

            default:
                int i = SuperShortVideoView.DEFAULT_MODE;
                Toast currentToast3 = YuanPriceUtils.currentToast;
                // Any taskId outside 0 to 8 shows this fixed toast message.
                AppUtils.showToastText("网络未连接，请检查设置");
                return;
        }
    }
}
