/*
 * Holds one process-wide, unsynchronized, raw-typed map reachable through a static field.
 */
package app.cache;

import java.util.HashMap;

public abstract class SharedCache {
    public static final HashMap entries = new HashMap();
}
