package logging;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's log: warnings always go out; the detailed log(...) lines only while enabled is on.
 */
public final class Logger {
    private static final String TAG = "Logger";
    /** Log priorities by level: 0 info, 1 debug, 2 warn, 3 error, 4 verbose. */
    private static final int[] PRIORITIES = {Log.INFO, Log.DEBUG, Log.WARN, Log.ERROR, Log.VERBOSE};

    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static void warning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    /** Writes the arguments, separated by spaces, under tag at the given level. */
    public static void log(int level, String tag, Object... args) {
        if (!enabled.get()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object arg : args) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(arg);
        }
        int priority = level >= 0 && level < PRIORITIES.length ? PRIORITIES[level] : Log.DEBUG;
        Log.println(priority, tag, text.toString());
    }
}
