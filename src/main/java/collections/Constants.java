package collections;

import java.util.Collections;
import java.util.Map;

/**
 * Shared constant values.
 */
public final class Constants {
    /** An empty map that cannot be changed, used where no parameters are given. */
    public static final Map EMPTY_MAP = Collections.emptyMap();
}
