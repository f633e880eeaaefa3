/*
 * Polls for a push identifier three times from one Runnable and chooses the fetch routine by kind.
 * Kind 0 calls PushHelper.onOppoRegIdReceived, kind 1 calls PushRegistrar.fetchToken, and any
 * other value calls PushHelper.fetchXiaomiRegId, passing poll_1 to poll_3 as the reasons.
 */
package app.push2;

import android.app.Application;

import app.checks.AppUtils;

/** 推送令牌轮询任务：分别在 2s、6s、12s 后各拉取一次。 */
public final class PushPollTask implements Runnable {
    public final int kind;
    public final Application application;

    /**
     * The application is handed to each fetch call and must be non-null when the task runs.
     */
    public PushPollTask(Application application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Application app = this.application;
        // The sleeps block the running thread for about 12 seconds in total, so the task belongs
        // on a background thread, not the main thread.
        switch (kind) {
            case 0:
                AppUtils.checkNotNullParameter(app, "$application");
                try {
                    Thread.sleep(2000L);
                    PushHelper.onOppoRegIdReceived(app, "poll_1");
                    Thread.sleep(4000L);
                    PushHelper.onOppoRegIdReceived(app, "poll_2");
                    Thread.sleep(6000L);
                    PushHelper.onOppoRegIdReceived(app, "poll_3");
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 1:
                AppUtils.checkNotNullParameter(app, "$application");
                try {
                    Thread.sleep(2000L);
                    PushRegistrar.fetchToken(app, "poll_1");
                    Thread.sleep(4000L);
                    PushRegistrar.fetchToken(app, "poll_2");
                    Thread.sleep(6000L);
                    PushRegistrar.fetchToken(app, "poll_3");
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            default:
                AppUtils.checkNotNullParameter(app, "$application");
                try {
                    Thread.sleep(2000L);
                    PushHelper.fetchXiaomiRegId(app, "poll_1");
                    Thread.sleep(4000L);
                    PushHelper.fetchXiaomiRegId(app, "poll_2");
                    Thread.sleep(6000L);
                    PushHelper.fetchXiaomiRegId(app, "poll_3");
                    return;
                } catch (Throwable ignored) {
                    return;
                }
        }
    }
}
