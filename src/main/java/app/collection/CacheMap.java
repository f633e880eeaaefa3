package app.collection;

import java.util.HashMap;

/** A map that answers fallback for keys it does not hold. */
public final class CacheMap extends HashMap {
    public Object fallback;

    public CacheMap(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public Object get(Object key) {
        Object value = super.get(key);
        return value != null || containsKey(key) ? value : fallback;
    }
}
