package app.click;

import android.os.SystemClock;

/**
 * Drops repeated taps: one timestamp shared by all callers.
 */
public final class ClickGuard {
    private static long lastClickTime;

    /** True when the last accepted click was less than period ms ago; otherwise this click counts. */
    public static synchronized boolean isFastClick(int period) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < period) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
