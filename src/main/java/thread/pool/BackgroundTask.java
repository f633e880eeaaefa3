/*
 * Base class for one-shot background jobs, with the lifecycle kept in the atomic state. The states
 * are 0 before start, 1 while running, 3 after a result, 2 after an error, 4 once cancel is
 * requested and 5 after an interrupted cancel. runTask runs doInBackground on the calling thread
 * and queues the outcome on the shared Dispatcher. ThreadUtils.cancel moves state 0 or 1 to 4 and
 * interrupts runner.
 */
package thread.pool;

import java.util.concurrent.atomic.AtomicInteger;

import app.task.DispatchTask;
import dispatch.Dispatcher;

public abstract class BackgroundTask implements Runnable {
    public final AtomicInteger state = new AtomicInteger(0);
    public volatile Thread runner;

    public abstract Object doInBackground();

    public abstract void onResult(Object obj);

    public abstract void onCancel();

    public static Dispatcher getDefaultExecutor() {
        // The Dispatcher is created with argument 2 on first use and then cached in
        // ThreadUtils.sharedExecutor.
        if (ThreadUtils.sharedExecutor == null) {
            ThreadUtils.sharedExecutor = new Dispatcher(2);
        }
        return ThreadUtils.sharedExecutor;
    }

    public final void unregister() {
        ThreadUtils.runningTasks.remove(this);
    }

    @Override
    public final void run() {
        runTask();
    }

    public final void runTask() {
        // Only the first call can move 0 to 1, so a repeated call, or a task already cancelled to
        // 4, returns without doing any work.
        if (!this.state.compareAndSet(0, 1)) return;

        this.runner = Thread.currentThread();
        try {
            // Lets the InterruptedException catch below compile; doInBackground may still throw it
            if (false) {
                throw (InterruptedException) null;
            }

            Object result = doInBackground();

            // If cancel changed the state to 4 during doInBackground, the result is dropped and
            // onResult is never queued.
            if (!this.state.compareAndSet(1, 3)) return;

            // ResultDispatcher in mode 1 calls onResult and then removes the task from
            // ThreadUtils.runningTasks.
            getDefaultExecutor().execute(new ResultDispatcher(this, result, 1));
        } catch (InterruptedException e) {
            this.state.compareAndSet(4, 5);
        } catch (Throwable e) {
            // An error is reported only while the task is still in state 1; a cancelled task drops
            // it.
            if (!this.state.compareAndSet(1, 2)) return;

            getDefaultExecutor().execute(new DispatchTask(16, this, e));
        }
    }
}
