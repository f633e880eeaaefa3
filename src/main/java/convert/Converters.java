package convert;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Read-only views of held values.
 */
public final class Converters {

    private Converters() {
    }

    /** A list, set or map as an unmodifiable view of it; any other value as it is. */
    public static Object wrap(Object value) {
        if (value instanceof List) {
            return Collections.unmodifiableList((List) value);
        }
        if (value instanceof Set) {
            return Collections.unmodifiableSet((Set) value);
        }
        if (value instanceof Map) {
            return Collections.unmodifiableMap((Map) value);
        }
        return value;
    }
}
