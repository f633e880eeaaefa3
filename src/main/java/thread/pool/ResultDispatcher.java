/*
 * Runnable that BackgroundTask.runTask queues to deliver a result. It calls onResult with the
 * stored value, and in any mode other than 0 it also removes the task from
 * ThreadUtils.runningTasks.
 */
package thread.pool;

public final class ResultDispatcher implements Runnable {
    public final int mode;
    public final BackgroundTask task;
    public final Object result;

    public ResultDispatcher(BackgroundTask task, Object result, int mode) {
        this.mode = mode;
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                task.onResult(result);
                break;
            default:
                task.onResult(result);
                task.unregister();
                break;
        }
    }
}
