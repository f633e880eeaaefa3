/*
 * Holds a static lock and an insertion-ordered String-to-Long map, with no behaviour of its own.
 */
package app.push2;

import java.util.LinkedHashMap;

public abstract class PushStateHolder {
    public static final Object lock = new Object();
    public static final LinkedHashMap<String, Long> dedupeCache = new LinkedHashMap<>();
}
