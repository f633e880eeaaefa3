/*
 * Thread pool that counts tasks in activeCount, raised in execute and lowered in afterExecute or
 * when submission fails. It links itself into its TaskQueue at construction so the queue can read
 * the pool size. createIoExecutor sets the core and maximum sizes to twice the CPU count plus one,
 * so 4 CPUs give 9 threads, each kept alive for 30 seconds.
 */
package thread.pool;

import android.util.Log;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ManagedExecutor extends ThreadPoolExecutor {
    public final AtomicInteger activeCount = new AtomicInteger();
    public final TaskQueue taskQueue;

    public ManagedExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, TaskQueue taskQueue, NamedThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, taskQueue, threadFactory);
        // The queue needs this back-reference before any task is offered, because tryOffer reads
        // the pool size through it.
        taskQueue.executor = this;
        this.taskQueue = taskQueue;
    }

    public static ManagedExecutor createIoExecutor() {
        int i = (ThreadUtils.cpuCount * 2) + 1;
        return new ManagedExecutor(i, i, 30L, TimeUnit.SECONDS, new TaskQueue(), new NamedThreadFactory("io"));
    }

    @Override
    public final void afterExecute(Runnable runnable, Throwable th) {
        this.activeCount.decrementAndGet();
        super.afterExecute(runnable, th);
    }

    @Override
    public final void execute(Runnable cmd) {
        // Tasks that arrive after shutdown are dropped without being counted.
        if (isShutdown()) return;

        AtomicInteger count = this.activeCount;
        count.incrementAndGet();
        try {
            super.execute(cmd);
        } catch (RejectedExecutionException e) {
            Log.e("ThreadUtils", "This will not happen!");
            // On rejection the task goes straight into the queue and the count stays raised, for
            // afterExecute to lower once a worker runs the task.
            this.taskQueue.tryOffer(cmd);
        } catch (Throwable t) {
            // Any other failure means the task never entered the pool, so the increment is undone.
            count.decrementAndGet();
        }
    }
}
