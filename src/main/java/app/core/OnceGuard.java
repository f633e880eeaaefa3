/*
 * Lets at most one caller win for the key held in pendingKey. tryConsume returns true only for the
 * first matching call, through an atomic compare-and-set.
 */
package app.core;

import app.checks.AppUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class OnceGuard {

    public static volatile String pendingKey = null;
    public static final AtomicBoolean consumed = new AtomicBoolean(false);

    public static boolean tryConsume(String key) {
        String current = pendingKey;
        if (current == null) return false;
        if (!AppUtils.objectsEqual(current, key)) return false;
        return consumed.compareAndSet(false, true);
    }
}
