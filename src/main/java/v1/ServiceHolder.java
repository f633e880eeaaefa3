/*
 * Holds a registry of string values by name; resolve gives the stored value, or null when the name
 * is absent.
 */
package v1;

import java.util.HashMap;
import java.util.Map;

public final class ServiceHolder {
    public final Registry registry = new Registry();

    public static final class Registry {
        public final Map<String, String> values = new HashMap<>();

        public String resolve(String name) {
            return values.get(name);
        }
    }
}
