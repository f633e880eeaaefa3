package util;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

import app.text.StringUtils;

/**
 * Small helpers of the share and push code: running a block on a new thread, and picking the
 * first filled-in value among candidate fields.
 */
public final class AdUtils {

    private AdUtils() {
    }

    /**
     * Runs block on a new (non-daemon, unnamed) thread, started at once when start is true. mask
     * marks the thread options left at their defaults.
     */
    public static Thread runAsync(boolean start, Function0<Unit> block, int mask) {
        return ThreadsKt.thread(start, false, null, null, -1, block);
    }

    /** The first candidate that is not null or blank, or null when there is none. */
    public static String firstNonBlank(String... candidates) {
        for (String candidate : candidates) {
            if (!StringUtils.isBlank(candidate)) {
                return candidate;
            }
        }
        return null;
    }
}
