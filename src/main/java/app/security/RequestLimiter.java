/*
 * Keeps a shared queue of request timestamps and a counter, both guarded by lock. countSince
 * counts the entries inside a time window, and reset clears the queue and zeroes the count
 * together under the lock.
 */
package app.security;

import java.util.ArrayDeque;
import java.util.Iterator;

import app.checks.AppUtils;

public abstract class RequestLimiter {
    public static int count = 0;
    public static final Object lock = new Object();
    public static final ArrayDeque<Long> timestamps = new ArrayDeque<>();

    // Counts the stored timestamps that are not older than j - j2
    public static int countSince(long j, long j2) {
        // The cutoff is inclusive: with j = 10000 and j2 = 3000, timestamps of 7000 or more are
        // counted and 6999 is not.
        long j3 = j - j2;
        Iterator it = timestamps.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            AppUtils.checkNotNull(next);
            if (((Number) next).longValue() >= j3) {
                i++;
            }
        }
        return i;
    }

    public static final void reset() {
        Object obj = lock;
        synchronized (obj) {
            timestamps.clear();
            count = 0;
        }
    }
}
