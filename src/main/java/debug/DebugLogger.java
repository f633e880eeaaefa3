package debug;

import android.util.Log;

/**
 * Debug log of a message built from its parts.
 */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void log(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.d("DebugLogger", sb.toString());
    }
}
