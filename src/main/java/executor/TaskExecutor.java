package executor;

import java.util.concurrent.RejectedExecutionException;

import app.executor.ExecutorHolder;

/**
 * Runs work on the shared background pool. The pool keeps no queue, so when every thread is busy
 * the work gets a thread of its own.
 */
public final class TaskExecutor {

    public static void execute(Runnable task) {
        try {
            ExecutorHolder.executor.execute(task);
        } catch (RejectedExecutionException e) {
            new Thread(task).start();
        }
    }
}
