package sets;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds the fixed sets the trackers and caches look values up in (page names, actions, task ids,
 * pins), keeping the order the elements are given in.
 */
public final class BundleDumpKt {

    private BundleDumpKt() {
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        LinkedHashSet<T> set = new LinkedHashSet<>(elements.length * 2);
        Collections.addAll(set, elements);
        return set;
    }

    @SafeVarargs
    public static <T> Set<T> setOfAll(T... elements) {
        return setOf(elements);
    }

    public static Set<String> stringSetOf(String... elements) {
        return setOf(elements);
    }

    public static <T> Set<T> singletonSet(T element) {
        return Collections.singleton(element);
    }
}
