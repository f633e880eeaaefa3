/*
 * Sends app messages to Android's Log under one fixed tag, picking the Log call from the level and
 * staying silent while the static enabled switch is off. The level wrappers check msg with
 * AppUtils.checkNotNullParameter and pass the current enabled value to printLog. w uses the
 * caller's own tag instead.
 */
package app.core;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.checks.AppUtils;

/* 核心-应用日志 */
public abstract class AppLog {
    public static boolean enabled = true;
    /** The ad SDK's debug switch, as its init config gives it. */
    public static Boolean debugFlag = Boolean.FALSE;
    /**
     * A single-thread pool built during class initialisation; nothing in this class submits work
     * to it.
     */
    public static final ExecutorService executor;

    static {
        executor = Executors.newFixedThreadPool(1);
        Environment.getExternalStorageDirectory().toString();
        String separator = File.separator;
    }

    /**
     * level must be one of the Log priority constants; any other value, such as Log.ASSERT,
     * matches no case and logs nothing. The argument decides, not the field, so a caller can
     * switch one message off.
     */
    public static void printLog(final int level, final String msg, boolean enabled) {
        if (!enabled) {
            return;
        }

        switch (level) {
            case Log.DEBUG:
                Log.d("GDHS", msg);
                break;
            case Log.INFO:
                Log.i("GDHS", msg);
                break;
            case Log.WARN:
                Log.w("GDHS", msg);
                break;
            case Log.ERROR:
                Log.e("GDHS", msg);
                break;
            case Log.VERBOSE:
                Log.v("GDHS", msg);
                break;
        }
    }

    public static void logDebug(String msg) {
        AppUtils.checkNotNullParameter(msg, "msg");
        printLog(Log.DEBUG, msg, enabled);
    }

    public static void logInfo(String msg) {
        AppUtils.checkNotNullParameter(msg, "msg");
        printLog(Log.INFO, msg, enabled);
    }

    public static void logWarning(String msg) {
        AppUtils.checkNotNullParameter(msg, "msg");
        printLog(Log.WARN, msg, enabled);
    }

    public static void logError(String msg) {
        AppUtils.checkNotNullParameter(msg, "msg");
        printLog(Log.ERROR, msg, enabled);
    }

    /** A warning under the caller's own tag. */
    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    /**
     * Unlike logDebug, msg skips the null check and goes straight to printLog.
     */
    public static void log(String msg) {
        printLog(Log.DEBUG, msg, enabled);
    }
}
