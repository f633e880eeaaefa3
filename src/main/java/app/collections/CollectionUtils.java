package app.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Small list helpers: a capacity guess for copies, safe lookups and a set view of a list.
 */
public final class CollectionUtils {

    /** The size of a collection, or 10 when the iterable does not know its size. */
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    /** The elements in their iteration order, without repeats. */
    public static Set toSet(Iterable iterable) {
        Set set = new LinkedHashSet();
        for (Object item : iterable) {
            set.add(item);
        }
        return set;
    }

    /** The element at index, or null when index is outside the list. */
    public static Object getOrNull(int index, List list) {
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /** The first element, or null for an empty list. */
    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
