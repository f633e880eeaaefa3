package app.store;

import java.util.List;

/** The shared store of cached entries and of entries still waiting to be written. */
public final class CacheStore {
    public List entries;
    public List pendingEntries;
}
