package sorting;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders (registrar class name, priority) entries by priority, lowest first.
 */
public final class PriorityComparator implements Comparator<Map.Entry<String, Integer>> {
    @Override
    public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
        return Integer.compare(a.getValue(), b.getValue());
    }
}
