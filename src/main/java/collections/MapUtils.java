/*
 * Builds LinkedHashMaps from KeyValuePair varargs. mapOf does the work, and every other factory
 * delegates to it unchanged, so all of them behave the same. Each key keeps the position where it
 * first appeared.
 */
package collections;

import java.util.LinkedHashMap;

import app.tuple.KeyValuePair;

/**
 * Builds the insertion-ordered parameter maps that requests and log events carry, from key/value
 * pairs; a later pair with the same key replaces the earlier value.
 */
public final class MapUtils {

    private MapUtils() {
    }

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> mapOf(KeyValuePair<? extends K, ? extends V>... pairs) {
        // The capacity is twice the pair count, so filling the map never triggers a resize at the
        // 0.75 load factor. For example, 3 pairs ask for capacity 6, which rounds up to 8 buckets.
        // Zero pairs give an empty map, and a null array throws here.
        LinkedHashMap<K, V> map = new LinkedHashMap<>(pairs.length * 2);
        for (KeyValuePair<? extends K, ? extends V> pair : pairs) {
            // A repeated key overwrites the earlier value but keeps its original position. Null
            // keys and values are stored as given.
            map.put(pair.first, pair.second);
        }
        return map;
    }

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> toMap(KeyValuePair<? extends K, ? extends V>... pairs) {
        return mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> toLinkedMap(KeyValuePair<? extends K, ? extends V>... pairs) {
        return mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> linkedMapOf(KeyValuePair<? extends K, ? extends V>... pairs) {
        return mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> mutableMapOf(KeyValuePair<? extends K, ? extends V>... pairs) {
        return mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> buildMap(KeyValuePair<? extends K, ? extends V>... pairs) {
        return mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> buildMapFromArray(KeyValuePair<? extends K, ? extends V>... pairs) {
        return mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> fromPairs(KeyValuePair<? extends K, ? extends V>... pairs) {
        return mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> of(KeyValuePair<? extends K, ? extends V>... pairs) {
        return mapOf(pairs);
    }
}
