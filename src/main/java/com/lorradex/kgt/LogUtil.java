package com.lorradex.kgt;

import android.util.Log;

/**
 * Debug log of the ad delegate screens.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
