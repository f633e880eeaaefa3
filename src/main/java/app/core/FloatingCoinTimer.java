/*
 * Tracks coin progress for a floating window on the main thread. beginTicking loads the current
 * progress, turns its stored lastTime percentage into pendingCoin (milliseconds into the current
 * interval) and posts the ticker after one second. stopTicking turns pendingCoin back into a
 * percentage and saves it. setTracking and destroy drive these two: keepTracking remembers whether
 * tracking is wanted, and destroyed blocks any later start. Multi-stage tasks are read and written
 * through TaskCoinCache and other tasks through PreferenceStore, with App.coinProgress and
 * App.coinsGot kept in step.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;

import app.ui.MathUtils;
import app.ui2.UiTaskRunnable;
import tasks.RefreshCallback;

public final class FloatingCoinTimer {

    /**
     * Bound to the main looper, so the ticker always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final UiTaskRunnable ticker = new UiTaskRunnable(this, 12);
    /**
     * tracking is true from the moment beginTicking posts the ticker until it is stopped or
     * cancelled. It keeps beginTicking from posting twice and lets stopTicking return early when
     * idle.
     */
    public boolean tracking;
    public boolean destroyed;
    public boolean keepTracking;
    public boolean syncing;
    public int pendingCoin;

    public static int getIntervalMs(LocalCoinProgressBean bean) {
        // A multi-stage bean whose one turn lasts 30 seconds gives 30000 ms. Every other task uses
        // a fixed 15000 ms.
        return TaskCoinCache.isMultiStageTask(bean.getTaskId()) ? TaskCoinCache.getOneTurnSeconds(bean) * 1_000 : 15000;
    }

    /**
     * If the cache or preferences have no progress, this falls back to App.coinProgress. Whatever
     * is found is written back to App so that coinsGot matches its earned coins.
     */
    public static LocalCoinProgressBean loadCurrentProgress() {
        LocalCoinProgressBean progress = App.coinProgress;
        String taskId = progress != null ? progress.getTaskId() : null;
        // Multi-stage tasks take their active stage from TaskCoinCache. Other tasks read the
        // single record stored under coin_progress.
        LocalCoinProgressBean nps = TaskCoinCache.isMultiStageTask(taskId) ? TaskCoinCache.getActiveProgress(taskId) : PreferenceStore.getCoinProgress("coin_progress");
        if (nps == null) {
            nps = App.coinProgress;
        }

        if (nps != null) {
            App.coinProgress = nps;
            if (App.coinsGot != nps.getGetCoin()) {
                App.coinsGot = nps.getGetCoin();
            }
        }
        return nps;
    }

    public static void saveProgress(LocalCoinProgressBean bean) {
        App.coinProgress = bean;
        App.coinsGot = bean.getGetCoin();
        if (TaskCoinCache.isMultiStageTask(bean.getTaskId())) {
            TaskCoinCache.saveProgress(bean);
        } else {
            // Single-stage progress is stored field by field, and the last four arguments are
            // fixed values.
            PreferenceStore.saveCoinProgress(bean.getLastTime(), bean.getTime(), bean.getGetCoin(), bean.getCoin(), bean.getType(), bean.getTaskId(), 0, 0, 0, 960);
        }
    }

    public static int computeCoin(int lastPercent, LocalCoinProgressBean bean) {
        // With a 15000 ms interval, lastPercent 40 gives 15000 * 40 / 100 = 6000. Out-of-range
        // input is clamped first, so 150 gives 15000 and -5 gives 0.
        int valByRange = MathUtils.clamp(lastPercent, 0, 100);
        return getIntervalMs(bean) * valByRange / 100;
    }

    public final void beginTicking() {
        LocalCoinProgressBean current = loadCurrentProgress();
        if (current == null) {
            return;
        } else if (current.getGetCoin() >= current.getCoin()) {
            App.coinsGot = current.getGetCoin();
            return;
        } else {
            // pendingCoin is refreshed even when a ticker is already running, so it continues from
            // the reloaded percentage.
            pendingCoin = computeCoin(current.getLastTime(), current);
            if (tracking) return;
            tracking = true;
            // Removing any queued ticker before posting keeps at most one tick pending on the
            // handler.
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, 1_000L);
            return;
        }
    }

    // 暂停时把已走的时间折算回百分比并保存
    public final void stopTicking() {
        if (!tracking) {
            return;
        }
        LocalCoinProgressBean current = loadCurrentProgress();
        if (current != null) {
            int elapsedMs = pendingCoin;
            int intervalMs = getIntervalMs(current);
            // Clamping to intervalMs - 1 keeps the saved percentage below 100. With a 15000 ms
            // interval, pendingCoin 15000 becomes 14999 * 100 / 15000 = 99.99, truncated to 99.
            // pendingCoin 6000 gives 40.
            current.setLastTime((int) (MathUtils.clamp(elapsedMs, 0, intervalMs - 1) * 100.0F / intervalMs));
            saveProgress(current);
        }
        // The flag and the queued ticker are cleared even when no progress could be loaded to
        // save.
        tracking = false;
        handler.removeCallbacks(ticker);
    }

    public final void setTracking(boolean enabled) {
        if (destroyed) {
            return;
        }
        // keepTracking is stored before starting or stopping, so CoinStageCallback reads the
        // latest request when a sync completes.
        keepTracking = enabled;
        if (enabled) {
            beginTicking();
        } else {
            stopTicking();
        }
    }

    public final void destroy() {
        if (destroyed) {
            return;
        }
        // Progress is saved before destroyed is set. The removal that follows also covers the case
        // where stopTicking returned early because tracking was already false.
        stopTicking();
        destroyed = true;
        handler.removeCallbacks(ticker);
    }

    public final void onExpired(LocalCoinProgressBean progress, String reason) {
        String detail = "ADBTaskBizDay floatingRefreshAfterExpired taskId=" + progress.getTaskId() + " scene=" + reason + " shouldKeepTracking=" + keepTracking;
        AppLog.logWarning(detail);

        // This method itself only logs; the task info request is handed to TaskCoinCache with a
        // RefreshCallback bound to this timer.
        TaskCoinCache.requestTaskInfo(new RefreshCallback(this, 0));
    }

    /**
     * Unlike stopTicking, this stops without saving progress and leaves keepTracking and destroyed
     * untouched.
     */
    public final void cancelTicking() {
        tracking = false;
        handler.removeCallbacks(ticker);
    }
}
