package app.compare;

import java.util.HashMap;

/**
 * Process-wide cache of the activation report's values.
 */
public abstract class GroupVisibilityInvoker {
    public static final HashMap cache = new HashMap();
}
