/*
 * Writes info lines under the fixed tag DebugLog, warnings under the caller's tag.
 */
package util;

import android.util.Log;

/** Debug log lines. */
public final class DebugLog {
    public static void i(String msg) {
        Log.i("DebugLog", msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
