package app.picker;

import java.util.ArrayList;

/**
 * Runs queued tasks in order, one batch at a time.
 */
public final class TaskRunnerImpl {
    public static final Object defaultLock = new Object();

    public void dispatch(ArrayList tasks) {
        synchronized (defaultLock) {
            for (Object task : tasks) {
                ((Runnable) task).run();
            }
        }
    }
}
