package ad.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Posts ad loads to the main thread, where the ad SDKs expect to be called.
 */
public final class MainThreadPoster {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Notes that a load posted by source has run on the main thread.
     */
    public static void post(String source, Context context) {
        Log.d("MainThreadPoster", source + " ran on main thread for " + (context != null ? context.getPackageName() : "?"));
    }
}
