/*
 * Runnable that AdTaskScheduler posts to its Handler. When it fires, it removes its key from the
 * owner's pending map and then invokes the block. Removing first means a block that schedules the
 * same key again keeps its new entry instead of losing it.
 */
package app.ad;

import app.checks.AppUtils;

import kotlin.jvm.functions.Function0;

public final class ScheduledTask implements Runnable {
    public final int kind;
    public final AdTaskScheduler owner;
    public final AdTimeoutType key;
    public final Function0 block;

    public ScheduledTask(AdTaskScheduler adTaskScheduler, AdTimeoutType adTimeoutType, Function0 block, int kind) {
        this.kind = kind;
        this.owner = adTaskScheduler;
        this.key = adTimeoutType;
        this.block = block;
    }

    @Override
    public final void run() {
        // Both kind values run the same steps; the scheduler creates tasks with kind 1.
        switch (this.kind) {
            case 0:
            {
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                AppUtils.checkNotNullParameter(this.key, "$key");
                AppUtils.checkNotNullParameter(this.block, "$block");
                this.owner.pendingTasks.remove(this.key);
                this.block.invoke();
                return;
            }
            default:
            {
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                AppUtils.checkNotNullParameter(this.key, "$key");
                AppUtils.checkNotNullParameter(this.block, "$block");
                this.owner.pendingTasks.remove(this.key);
                this.block.invoke();
                return;
            }
        }
    }
}
