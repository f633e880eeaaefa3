/*
 * Runs delayed tasks on a Handler and keeps at most one pending task per AdTimeoutType. Scheduling
 * a key cancels that key's previous task, and each task removes its own entry right before it
 * runs.
 */
package app.ad;

import android.os.Handler;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class AdTaskScheduler {
    public final Handler handler;
    public final LinkedHashMap pendingTasks;

    public final void cancel(AdTimeoutType key) {
        Runnable remove = (Runnable) this.pendingTasks.remove(key);
        if (remove != null) {
            this.handler.removeCallbacks(remove);
        }
    }

    /**
     * Example: scheduling NO_REWARD_FINISH_CHECK at 1500 ms and then at 4500 ms leaves only the
     * 4500 ms task.
     */
    public final void schedule(AdTimeoutType key, long delayMs, Function0 block) {
        cancel(key);
        Runnable runnable = new ScheduledTask(this, key, block, 1);
        this.pendingTasks.put(key, runnable);
        this.handler.postDelayed(runnable, delayMs);
    }

    public AdTaskScheduler(Handler handler) {
        Handler handler2 = handler;
        this.handler = handler2;
        this.pendingTasks = new LinkedHashMap();
    }
}
