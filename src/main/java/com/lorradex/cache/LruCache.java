/*
 * Keeps a size-bounded map that drops its eldest entry: after each insertion LinkedHashMap asks
 * removeEldestEntry whether to evict, and with access order on, the eldest is the least recently
 * used entry.
 */
package com.lorradex.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU Cache base on <code>LinkedHashMap</code>
 */
public class LruCache<K, T> extends LinkedHashMap<K, T> {

    public int maxSize;

    public LruCache() {
        this(4, 4);
    }

    public LruCache(int initMaxSize, int maxSize) {
        this(initMaxSize, maxSize, true);
    }

    public LruCache(int initMaxSize, int maxSize, boolean isAccessOrder) {
        super(initMaxSize, 0.75F, isAccessOrder);
        setMaxSize(maxSize);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, T> eldest) {
        // With maxSize 4, a fifth key makes size 5, so one eldest entry is removed; since only one
        // goes per insertion, lowering maxSize later does not shrink the map at once.
        return size() > maxSize;
    }
}
