/*
 * Decides whether to emit an appEnd event once the app has gone to the background, carrying the
 * time of that change. Mode 0 only reposts the work as mode 1 onto AnalyticsTracker.sendExecutor,
 * so the check runs on the analytics send thread after anything already queued there. Mode 1 emits
 * nothing if lastActivityMs has changed since.
 */
package app.analytics;

import app.core.CommonUtils;
import collections.MapUtils;

import app.tuple.KeyValuePair;

import java.util.concurrent.ExecutorService;

public final class BackgroundEndTask implements Runnable {
    public final int mode;
    public final long bgEndMillis;

    public BackgroundEndTask(long bgEndMillis, int mode) {
        this.mode = mode;
        this.bgEndMillis = bgEndMillis;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                BackgroundEndTask task = new BackgroundEndTask(bgEndMillis, 1);
                AnalyticsTracker.sendExecutor.execute(task);
                return;
            }
            default: {
                long endMillis = bgEndMillis;
                ExecutorService executorService = AnalyticsTracker.sendExecutor;
                // Only report when no newer activity happened since the task was scheduled.
                if (AnalyticsTracker.lastActivityMs == endMillis) {
                    // When neither CommonUtils flag is set, the end is marked eligible, appEnd is
                    // enqueued at the saved time, and the session is closed. Otherwise the attempt
                    // is marked sent but not eligible, and the session keeps running.
                    if (!CommonUtils.shareEnabled && !CommonUtils.cacheReady) {
                        AnalyticsTracker.saveBoolean("analytics_last_bg_end_eligible", true);
                        AnalyticsTracker.saveBoolean("analytics_last_bg_end_sent", true);
                        Integer supplemenReport = 0;
                        AnalyticsTracker.enqueueEvent("appEnd", 3, MapUtils.mapOf(new KeyValuePair("supplemen_report", supplemenReport)), endMillis, null);
                        AnalyticsTracker.endSession();
                    } else {
                        AnalyticsTracker.saveBoolean("analytics_last_bg_end_eligible", false);
                        AnalyticsTracker.saveBoolean("analytics_last_bg_end_sent", true);
                    }
                }
                return;
            }
        }
    }
}
