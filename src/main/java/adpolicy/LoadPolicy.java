package adpolicy;

import android.os.Looper;

/**
 * Decides whether an ad load must be posted to the main thread: the ad SDKs are called on the
 * main thread, so a load asked for from any other thread is posted there, whatever the loader
 * or its config.
 */
public final class LoadPolicy {

    public static boolean shouldPostToMain(Object loader, Object config) {
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
