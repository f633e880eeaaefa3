package ads.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import logging.Logger;

/**
 * The ad adapters' worker pool: SDK calls that must not block the caller run here; post puts work
 * on the main thread. register and finish log which loader step ran for which app.
 */
public final class AdThreadPool {
    private static final ExecutorService pool = Executors.newFixedThreadPool(2);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdThreadPool() {
    }

    public static void execute(Runnable task) {
        pool.execute(task);
    }

    public static Future submit(Callable task) {
        return pool.submit(task);
    }

    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    /** An SDK has been set up by the named step. */
    public static void register(String step, Context context) {
        Logger.log(1, "AdThreadPool", step + " init done for " + context.getPackageName() + " on " + Thread.currentThread().getName());
    }

    /** The named step has issued its request. */
    public static void finish(String step, Context context) {
        Logger.log(1, "AdThreadPool", step + " request sent for " + context.getPackageName() + " on " + Thread.currentThread().getName());
    }
}
