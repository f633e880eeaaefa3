/*
 * Runs a task on the main thread: at once when the caller is already there, otherwise posted
 * through the shared main-looper handler.
 */
package app.config.url;

import android.os.Handler;
import android.os.Looper;

public final class NativeAdHolder {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void dispatch(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
