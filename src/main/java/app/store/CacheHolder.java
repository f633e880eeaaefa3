/*
 * Builds one shared CacheStore, with empty entry and pending lists, when the class loads.
 */
package app.store;

import java.util.ArrayList;

public abstract class CacheHolder {
    public static final CacheStore store;

    static {
        CacheStore cache = new CacheStore();
        cache.entries = new ArrayList<>();
        cache.pendingEntries = new ArrayList<>();
        store = cache;
    }

}
