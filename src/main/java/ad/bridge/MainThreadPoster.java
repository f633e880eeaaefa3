package ad.bridge;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts ad loads to the main thread, where the ad SDKs expect to be called.
 */
public final class MainThreadPoster {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
