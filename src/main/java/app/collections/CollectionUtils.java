package app.collections;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Small collection helpers: a capacity guess for copies and the set of a list's elements.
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
}
