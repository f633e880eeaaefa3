/*
 * Static entry point for running BackgroundTasks. execute registers a task in runningTasks,
 * refusing one already present, and submits it to the io executor that getExecutorService caches
 * in serviceMap. cancel changes a task's state to 4, interrupts its thread and queues a
 * UiTaskRunnable for it on the shared Dispatcher. ResultDispatcher removes entries from
 * runningTasks after delivering a result.
 */
package thread.pool;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui2.UiTaskRunnable;
import dispatch.Dispatcher;

public abstract class ThreadUtils {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static final ConcurrentHashMap runningTasks = new ConcurrentHashMap();
    public static final HashMap serviceMap = new HashMap();
    public static Dispatcher sharedExecutor;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        new Timer();
    }

    public static void cancel(BackgroundTask task) {
        if (task == null) {
            return;
        }
        AtomicInteger state = task.state;
        // Locking on state serializes concurrent cancel calls on one task, and the compareAndSet
        // loop retries if runTask changes the state between the read and the swap.
        synchronized (state) {
            int current;
            do {
                current = state.get();
                // A state above 1 (result, error, or already cancelled) makes cancel a no-op;
                // state 0 or 1 becomes 4, so runTask neither starts nor delivers.
                if (current > 1) {
                    return;
                }
            } while (!state.compareAndSet(current, 4));
        }
        // runner is set only once runTask starts, so a task cancelled before starting has no
        // thread to interrupt.
        if (task.runner != null) {
            task.runner.interrupt();
        }
        BackgroundTask.getDefaultExecutor().execute(new UiTaskRunnable(task, 27));
    }

    public static void execute(BackgroundTask task) {
        Executor en = getExecutorService();
        ConcurrentHashMap running = runningTasks;
        // The lookup and the put share one lock, so two threads cannot both register the same
        // task.
        synchronized (running) {
            if (running.get(task) != null) {
                Log.e("ThreadUtils", "Task can only be executed once.");
                return;
            }
            running.put(task, en);
        }
        en.execute(task);
    }

    /* Returns the cached io executor, creating it when it is missing. */
    public static ExecutorService getExecutorService() {
        ExecutorService service;
        HashMap services = serviceMap;
        synchronized (services) {
            // The cache is nested: key -4 holds a map from 5 to the executor, both built on the
            // first call, and later calls return that same executor.
            Map priorityMap = (Map) services.get(-4);
            if (priorityMap == null) {
                ConcurrentHashMap map = new ConcurrentHashMap();
                service = ManagedExecutor.createIoExecutor();
                map.put(5, service);
                services.put(-4, map);
            } else {
                service = (ExecutorService) priorityMap.get(5);
                // Builds a new executor when the inner map exists but has no entry for key 5.
                if (service == null) {
                    service = ManagedExecutor.createIoExecutor();
                    priorityMap.put(5, service);
                }
            }
        }
        return service;
    }
}
