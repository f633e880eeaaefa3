package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * List helpers: the element at an index or null when the index is outside the list, copies and
 * snapshots that can be iterated while the original changes, sorting, distinct and joining.
 */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static <T> T getOrNull(int index, List<? extends T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> T getItem(int index, List<? extends T> list) {
        return getOrNull(index, list);
    }

    public static <T> T getItemAt(int index, List<? extends T> list) {
        return getOrNull(index, list);
    }

    public static <T> T getItemOrNull(int index, List<? extends T> list) {
        return getOrNull(index, list);
    }

    public static <T> T getElementOrNull(int index, List<? extends T> list) {
        return getOrNull(index, list);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    public static <T> List<T> toMutableList(Iterable<? extends T> items) {
        return toList(items);
    }

    public static <T> List<T> copyList(Iterable<? extends T> items) {
        return toList(items);
    }

    public static <T> List<T> toSnapshot(Iterable<? extends T> items) {
        return toList(items);
    }

    public static <T extends Comparable<? super T>> List<T> sortedList(Iterable<? extends T> items) {
        List<T> list = toList(items);
        Collections.sort(list);
        return list;
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        List<T> list = toList(items);
        Collections.sort(list, comparator);
        return list;
    }

    public static <T> List<T> distinctList(Iterable<? extends T> items) {
        LinkedHashSet<T> set = new LinkedHashSet<>();
        for (T item : items) {
            set.add(item);
        }
        return new ArrayList<>(set);
    }

    /** The first count elements, or all of them when there are fewer. */
    public static <T> List<T> take(Iterable<? extends T> items, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        ArrayList<T> list = new ArrayList<>();
        Iterator<? extends T> it = items.iterator();
        while (list.size() < count && it.hasNext()) {
            list.add(it.next());
        }
        return list;
    }

    /**
     * Joins the elements, each written by transform (or as its string), between prefix and
     * postfix. Bits of mask mark the arguments left at their defaults: 1 separator (", "),
     * 2 prefix and 4 postfix (""), 32 transform.
     */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder(prefix);
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                sb.append(separator);
            }
            sb.append(transform != null ? transform.invoke(item) : item);
        }
        return sb.append(postfix).toString();
    }
}
